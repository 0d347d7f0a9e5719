/*
 * Shows a single-choice list of countries in an AlertDialog. onCreateDialog snapshots
 * Country.getList, turns each entry into its localized name, and maps the tapped index back to the
 * snapshot.
 */
package com.obrono.activity.common;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.util.Country;
import com.obrono.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * List of the countries in Country.getList(). A tap hands that same Country instance to the
 * listener and closes the dialog.
 */
public class CountryPickerDialogFragment extends DialogFragment {

    public interface OnCountrySelectListener {
        void onCountrySelect(Country country);
    }

    /**
     * Kept only in this field, not in the fragment's arguments.
     */
    private OnCountrySelectListener listener;

    public static CountryPickerDialogFragment newInstance(OnCountrySelectListener listener) {
        CountryPickerDialogFragment fragment = new CountryPickerDialogFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A copy taken under the list's lock, so "which" indexes the same order as the labels.
        List<Country> countries;
        synchronized (Country.getList()) {
            countries = new ArrayList<>(Country.getList());
        }
        String[] names = new String[countries.size()];
        for (int i = 0; i < countries.size(); i++) {
            // Names come from each country's string resource through the application context, in
            // list order, so names[i] labels countries.get(i).
            names[i] = ObronoApplication.getContext().getString(countries.get(i).getStringID());
        }

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.city_picker_select_country)
                .setItems(names, (d, which) -> {
                    // A missing listener is allowed; the dialog still closes.
                    if (listener != null) {
                        listener.onCountrySelect(countries.get(which));
                    }
                    d.dismiss();
                })
                .create();
        DialogUtil.applyScrollableListDialogSize(dialog);
        // The dialog is only built here; DialogFragment shows and owns it.
        return dialog;
    }
}
