// Stand-in for the angads25 LabeledSwitch (not served): an Android Switch with the on/off state
// and toggle listener under the library's names.
package com.github.angads25.toggle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class LabeledSwitch extends Switch {
    public interface OnToggledListener {
        void onSwitched(LabeledSwitch view, boolean isOn);
    }

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isOn() {
        return isChecked();
    }

    public void setOn(boolean on) {
        setChecked(on);
    }

    public void setOnToggledListener(OnToggledListener listener) {
        setOnCheckedChangeListener(listener == null ? null : (b, on) -> listener.onSwitched(this, on));
    }
}
