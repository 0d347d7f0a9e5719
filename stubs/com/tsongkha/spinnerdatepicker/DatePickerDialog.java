// Stand-in for the spinner date picker's dialog (not served): an Android DatePickerDialog that
// reports the chosen date to the library's OnDateSetListener.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;

public class DatePickerDialog extends android.app.DatePickerDialog {
    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    DatePickerDialog(Context context, OnDateSetListener callback, int year, int monthOfYear, int dayOfMonth) {
        super(context, (view, y, m, d) -> {
            // Passes a new empty picker; the library passes its shown one.
            if (callback != null) callback.onDateSet(new DatePicker(context), y, m, d);
        }, year, monthOfYear, dayOfMonth);
    }
}
