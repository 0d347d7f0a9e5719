/*
 * Builds a multi-choice alert dialog whose ticks are stored as bits of one long and passed to the
 * callback when the positive button is pressed. Both constructors read the starting bits into
 * checked flags and keep a working copy in currentValue that each tick sets or clears. They also
 * wire the two buttons; show must then be called to display the dialog. The first constructor uses
 * bit i for option i, and the second reads a bit number counted from 1 from each option pair.
 */
package com.obrono.activity.common;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.obrono.ObronoApplication;

public class MultiValueDialog {
    AlertDialog.Builder builder;
    /**
     * Working bit mask, changed by each tick and sent on confirm; the negative button leaves the
     * callback uncalled.
     */
    long currentValue;

    public MultiValueDialog(View view,
                            int titleId,
                            long currentValue,
                            int[] optionIds,
                            EditValueAdapter adapter) {

        builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle(ObronoApplication.getContext().getString(titleId));
        String[] OPTIONS = new String[optionIds.length];
        boolean[] checkedItems = new boolean[optionIds.length];

        long curValue = currentValue;
        // Reads the low bit, then shifts right: 5 (binary 101) checks options 0 and 2 and leaves
        // option 1 unchecked.
        for (int i = 0; i<optionIds.length; i++) {
            OPTIONS[i] = ObronoApplication.getContext().getString(optionIds[i]);
            checkedItems[i] = (curValue % 2 == 1);
            curValue /= 2;
        }
        this.currentValue = currentValue;

        builder.setMultiChoiceItems(OPTIONS, checkedItems, (dialogInterface, i, b) -> {
            if (b) {
                this.currentValue |= (1 << i);
            } else {
                // Unchecking only happens on a checked option, whose bit is set, so the
                // exclusive-or clears it.
                this.currentValue ^= (1 << i);
            }
        });

        // Only the positive button reports the mask; the negative one just closes the dialog.
        builder.setPositiveButton("\u786e\u5b9a", (dialog, which) -> adapter.applyValue(this.currentValue));
        builder.setNegativeButton("\u53d6\u6d88", (dialog, which) -> {
        });
    }

    public MultiValueDialog(View view,
                            int titleId,
                            long currentValue,
                            int[][] options,
                            EditValueAdapter adapter) {

        builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle(ObronoApplication.getContext().getString(titleId));

        String[] OPTIONS = new String[options.length];
        boolean[] checkedItems = new boolean[options.length];

        // options[i][0] is the label string id and options[i][1] a bit number counted from 1; an
        // option [label, 3] reads and writes mask 4.
        for (int i = 0; i < options.length; i++) {
            OPTIONS[i] = ObronoApplication.getContext().getString(options[i][0]);
            checkedItems[i] =  ((currentValue & (1 << (options[i][1] -1))) > 0);
        }
        this.currentValue = currentValue;

        builder.setMultiChoiceItems(OPTIONS, checkedItems, (dialogInterface, i, b) -> {
            if (b) {
                this.currentValue |= (1 << (options[i][1] - 1));
            } else {
                this.currentValue ^= (1 << (options[i][1] - 1));
            }
        });

        builder.setPositiveButton("\u786e\u5b9a", (dialog, which) -> adapter.applyValue(this.currentValue));
        builder.setNegativeButton("\u53d6\u6d88", (dialog, which) -> {
        });
    }


    public void show() {
        AlertDialog dialog = builder.create();
        // Sets a fixed window size in pixels before showing.
        dialog.getWindow().setLayout(600, 1000);
        // Styling waits for the show event, since the dialog's buttons and list are not available
        // before then.
        dialog.setOnShowListener(d -> {
            // Set Cancel button in grey color.
            Button cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            cancelButton.setTextColor(Color.parseColor("#606060"));

            // Remove highlighting in dropdown options in the Dialog.
            ListView v = dialog.getListView();
            if (v != null) {
                v.setSelector(android.R.color.transparent);
                v.clearFocus();
                // Clears the selection again after the pending layout, so no row starts out
                // highlighted.
                v.post(() -> {
                    v.setSelection(AdapterView.INVALID_POSITION);
                    v.clearFocus();
                });
            }
        });
        dialog.show();
    }
}
