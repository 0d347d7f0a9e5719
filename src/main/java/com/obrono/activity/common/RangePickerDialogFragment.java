/*
 * Shows a plain list of range labels in a dialog and reports the tapped row's index to the
 * adapter. The labels and the adapter are stored by newInstance and read when the dialog is built.
 */
package com.obrono.activity.common;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.obrono.R;

public class RangePickerDialogFragment extends DialogFragment {

    interface RangePickerAdapter {
        void onRangeSelect(int position);
    }

    String[] ranges;
    RangePickerAdapter adapter;

    static RangePickerDialogFragment newInstance(String[] ranges,
                                                 RangePickerAdapter adapter) {
        RangePickerDialogFragment fragment = new RangePickerDialogFragment();
        fragment.adapter = adapter;
        fragment.ranges = ranges;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.city_picker_select_range_title)
                .setItems(ranges, (dialog, which) -> adapter.onRangeSelect(which));
        return builder.create();
    }
}
