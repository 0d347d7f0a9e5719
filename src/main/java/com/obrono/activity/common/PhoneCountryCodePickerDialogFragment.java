/*
 * Shows a single-choice list of countries with their dialing codes and preselects the row whose
 * region code matches the given item. The tapped item is reported to the listener, and then the
 * dialog is dismissed. Rows are built from PhoneUtil.getCountryPhoneList in order, so a row index
 * maps straight back to its item.
 */
package com.obrono.activity.common;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.util.DialogUtil;
import com.obrono.util.PhoneUtil;

import java.util.List;

public class PhoneCountryCodePickerDialogFragment extends DialogFragment {

    public interface OnCountryPhoneSelectListener {
        void onCountryPhoneSelect(PhoneUtil.CountryPhoneItem selectedItem);
    }

    private PhoneUtil.CountryPhoneItem selectedItem;

    private OnCountryPhoneSelectListener listener;

    public static PhoneCountryCodePickerDialogFragment newInstance(PhoneUtil.CountryPhoneItem selectedItem,
                                                                   OnCountryPhoneSelectListener listener) {
        PhoneCountryCodePickerDialogFragment fragment = new PhoneCountryCodePickerDialogFragment();
        fragment.selectedItem = selectedItem;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<PhoneUtil.CountryPhoneItem> itemList = PhoneUtil.getCountryPhoneList();
        String[] countries = new String[itemList.size()];

        // Stays 0, the first row, when no item is given or no region code matches.
        int selectedIndex = 0;
        for (int i = 0; i < itemList.size(); i++){
            PhoneUtil.CountryPhoneItem item = itemList.get(i);

            String countryName = ObronoApplication.getContext().getString(item.getCountry().getStringID());
            // Label is the localized country name and the dialing code, separated by a space.
            countries[i] = countryName + " " + item.getDialingCode();
            if (selectedItem != null && selectedItem.getRegionCode().equals(item.getRegionCode())) {
                selectedIndex = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.login_select_country_code)
                .setSingleChoiceItems(countries, selectedIndex, (dialog, which) -> {
                    if (listener != null) {
                        // which is the tapped row, used as an index into the same list the labels
                        // came from.
                        listener.onCountryPhoneSelect(itemList.get(which));
                    }
                    dialog.dismiss();
                });

        AlertDialog dialog = builder.create();
        DialogUtil.applyScrollableListDialogSize(dialog);
        return dialog;
    }
}
