// Stand-in for the aigestudio WheelPicker (not served): an Android NumberPicker wheel that shows
// a data list, keeps the selected position and reports the user's choice to its listener.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends NumberPicker {
    private List<?> data = new ArrayList<>();

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWrapSelectorWheel(false);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * An empty list still gives one blank row, unlike the real picker.
     */
    public void setData(List<?> data) {
        this.data = data;
        String[] labels = new String[Math.max(1, data.size())];
        for (int i = 0; i < labels.length; i++) labels[i] = i < data.size() ? String.valueOf(data.get(i)) : "";
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
    }

    public void setSelectedItemPosition(int position) {
        setValue(position);
    }

    public int getSelectedItemPosition() {
        return getValue();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        // Fires per step, not once scrolling stops as the real picker does.
        setOnValueChangedListener(listener == null ? null
                : (p, old, now) -> listener.onItemSelected(this, now < data.size() ? data.get(now) : null, now));
    }
}
