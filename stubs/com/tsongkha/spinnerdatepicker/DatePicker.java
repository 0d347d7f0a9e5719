// Stand-in for the spinner date picker's DatePicker view (not served); the dialog stand-in hands
// one to OnDateSetListener with the chosen date.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.widget.FrameLayout;

public class DatePicker extends FrameLayout {
    public DatePicker(Context context) {
        super(context);
    }
}
