/*
 * Shows two wheels for choosing a height range in centimetres, passes the chosen pair to the
 * caller's callback, then closes. newInstance stores the starting bounds and the callback.
 * doCreateView builds both wheel lists and maps the bounds to wheel positions. It also links the
 * wheels so the maximum never sits below the minimum, and maps positions back to centimetres on
 * apply. A value of 0 means unlimited on either side, both coming in and going out.
 */
package com.obrono.activity.common;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.transition.Slide;

import com.aigestudio.wheelpicker.WheelPicker;
import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;

import java.util.ArrayList;
import java.util.List;

public class HeightRangePickerFragment extends ObronoFragment {

    /**
     * Receives the chosen range; either bound is 0 when its wheel is on the unlimited entry.
     */
    public interface HeightRangeAdapter {
        void applyValue(int minHeight, int maxHeight);
    }

    WheelPicker minHeightPicker;
    WheelPicker maxHeightPicker;
    /**
     * First centimetre value; with heightRange entries the wheels cover 120cm to 220cm inclusive.
     */
    int startingHeight = 120;
    int heightRange = 101;

    HeightRangeAdapter adapter;
    int minHeight, maxHeight;

    public static HeightRangePickerFragment newInstance(int minHeight, int maxHeight, HeightRangeAdapter adapter) {
        HeightRangePickerFragment fragment = new HeightRangePickerFragment();
        fragment.setEnterTransition(new Slide(Gravity.RIGHT));
        fragment.adapter = adapter;
        fragment.minHeight = minHeight;
        fragment.maxHeight = maxHeight;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_height_range_picker;
    }

    @Override
    public void doCreateView() {

        Toolbar tb = root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(tb);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        tb.setNavigationOnClickListener(v -> onCancel());

        List<String> minHeightList = new ArrayList<>();
        List<String> maxHeightList = new ArrayList<>();

        minHeightList.add(ObronoApplication.getContext().getString(R.string.unlimited));
        for (int i = startingHeight; i < startingHeight + heightRange; i++) {
            minHeightList.add(i + "cm");
            maxHeightList.add(i + "cm");
        }
        maxHeightList.add(ObronoApplication.getContext().getString(R.string.unlimited));

        minHeightPicker = root.findViewById(R.id.min_height);
        minHeightPicker.setData(minHeightList);
        // The minimum list has the unlimited entry first, so centimetre values sit one place
        // later: 150 maps to 150 - 120 + 1 = 31, and 0 maps to 0.
        int minHeightIndex = (minHeight != 0) ? minHeight - startingHeight + 1 : minHeight;
        minHeightPicker.setSelectedItemPosition(minHeightIndex);
        minHeightPicker.setOnItemSelectedListener((picker, data, position) -> {
            picker.setSelectedItemPosition(position);
            // Minimum position p and maximum position p - 1 show the same height (119 + p cm), so
            // this lifts the maximum to at least the minimum. For example, minimum 31 (150cm) with
            // maximum 20 (140cm) moves the maximum to 30. With the minimum on unlimited (0) the
            // test is never true.
            if (maxHeightPicker.getSelectedItemPosition() < position - 1) {
                maxHeightPicker.setSelectedItemPosition(position - 1);
            }
        });


        maxHeightPicker = root.findViewById(R.id.max_height);
        maxHeightPicker.setData(maxHeightList);
        // The maximum list has unlimited last, at index 101; otherwise 180 maps to 180 - 120 = 60.
        int maxHeightIndex = (maxHeight == 0) ? heightRange : maxHeight - startingHeight;
        maxHeightPicker.setSelectedItemPosition(maxHeightIndex);
        maxHeightPicker.setOnItemSelectedListener((picker, data, position) -> {
            picker.setSelectedItemPosition(position);
            // Mirror of the rule above: the minimum is pulled down to the maximum's height. With
            // the maximum on unlimited (101) the bound is 102, which the minimum can never exceed.
            if (minHeightPicker.getSelectedItemPosition() > position + 1) {
                minHeightPicker.setSelectedItemPosition(position + 1);
            }
        });


        Button apply = root.findViewById(R.id.edit_apply);
        apply.setOnClickListener(v -> {
            int minHeight = minHeightPicker.getSelectedItemPosition();
            // Reverses the index mapping: position 31 gives 31 + 119 = 150, and position 0 stays 0
            // for unlimited.
            minHeight = (minHeight != 0) ? minHeight + (startingHeight - 1) : minHeight;

            int maxHeight = maxHeightPicker.getSelectedItemPosition();
            // Position 101 gives 0 for unlimited; position 60 gives 60 + 120 = 180.
            maxHeight = (maxHeight == heightRange) ? 0 : maxHeight + startingHeight;

            adapter.applyValue(minHeight, maxHeight);
            onCancel();
        });

    }
}
