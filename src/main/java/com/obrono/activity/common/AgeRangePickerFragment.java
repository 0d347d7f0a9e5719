/*
 * Lets the user pick a minimum and maximum age on two wheel pickers and passes the result to an
 * AgeRangeAdapter callback. Ages map to list positions: the minimum list starts with "unlimited"
 * followed by 18 to 80, and the maximum list holds 18 to 80 followed by "unlimited". Each picker's
 * listener pushes the other picker so that the minimum never exceeds the maximum. Apply converts
 * positions back to ages, with 0 meaning unlimited, and pops the fragment.
 */
package com.obrono.activity.common;

import android.os.Bundle;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.transition.Slide;

import com.aigestudio.wheelpicker.WheelPicker;
import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;

import java.util.ArrayList;
import java.util.List;

public class AgeRangePickerFragment extends ObronoFragment {

    int maxAge, minAge;
    final int minAgeLimit = 18;
    final int maxAgeLimit = 80;
    final int startingAge = 18;
    /**
     * Position of "unlimited" in the maximum list: 63 entries for ages 18 to 80 come before it.
     */
    final int ageRange = 63;
    AgeRangeAdapter adapter;

    WheelPicker minAgePicker, maxAgePicker;

    /**
     * min and max are ages, with 0 meaning unlimited at that end.
     */
    public static AgeRangePickerFragment newInstance(int min, int max, AgeRangeAdapter adapter) {

        AgeRangePickerFragment fragment = new AgeRangePickerFragment();
        fragment.setEnterTransition(new Slide(Gravity.RIGHT));
        fragment.adapter = adapter;
        fragment.minAge = min;
        fragment.maxAge = max;
        return fragment;
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_age_range_picker;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void doCreateView() {

        final Toolbar toolbar = root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener((R) -> onCancel());

        List<String> minAgeDataList = new ArrayList<>();
        List<String> maxAgeDataList = new ArrayList<>();

        // "unlimited" goes first in the minimum list and last in the maximum list, so the minimum
        // list is offset by one: minimum position p is age p + 17, maximum position q is age q +
        // 18.
        minAgeDataList.add(ObronoApplication.getContext().getString(R.string.unlimited));
        String yearOld = ObronoApplication.getContext().getString(R.string.year_old);

        for(int i = minAgeLimit; i <= maxAgeLimit; i++) {
            minAgeDataList.add(i + yearOld);
            maxAgeDataList.add(i + yearOld);
        }
        maxAgeDataList.add(ObronoApplication.getContext().getString(R.string.unlimited));

        minAgePicker = root.findViewById(R.id.min_age);
        minAgePicker.setData(minAgeDataList);

        // Age to minimum position, e.g. minAge 25 gives 25 - 17 = 8, whose entry is 18 + 7 = 25;
        // minAge 0 selects "unlimited" at position 0.
        int index = minAge != 0 ? minAge - (minAgeLimit - 1) : minAge;
        minAgePicker.setSelectedItemPosition(index);
        minAgePicker.setOnItemSelectedListener((picker, data, position) -> {
            picker.setSelectedItemPosition(position);
            // Maximum age q + 18 is below minimum age p + 17 exactly when q < p - 1; the maximum
            // then moves to p - 1, the same age. E.g. min at 10 (27) and max at 5 (23) moves max
            // to 9 (27).
            if(maxAgePicker.getSelectedItemPosition() < position - 1) {
                maxAgePicker.setSelectedItemPosition(position - 1);
            }
        });

        maxAgePicker = root.findViewById(R.id.max_age);
        maxAgePicker.setData(maxAgeDataList);
        // E.g. maxAge 30 gives position 12; maxAge 0 selects "unlimited" at 63.
        index = maxAge == 0 ? ageRange : maxAge - startingAge;
        maxAgePicker.setSelectedItemPosition(index);
        maxAgePicker.setOnItemSelectedListener((picker, data, position) -> {
            picker.setSelectedItemPosition(position);
            // Mirror of the rule above: if the minimum age is above the new maximum, the minimum
            // moves to q + 1, the same age.
            if(minAgePicker.getSelectedItemPosition() > position + 1) {
                minAgePicker.setSelectedItemPosition(position + 1);
            }
        });

        root.findViewById(R.id.edit_apply).setOnClickListener((v) -> {

            int min = minAgePicker.getSelectedItemPosition();
            // Position 0 stays 0 (unlimited); e.g. position 8 becomes 8 + 18 - 1 = 25.
            min = min == 0 ? min : min + minAgeLimit - 1;

            int max = maxAgePicker.getSelectedItemPosition();
            // Position 63 becomes 0 (unlimited); e.g. position 12 becomes 30.
            max = (max == ageRange) ? 0 : max + startingAge;
            adapter.applyValue(min, max);
            onCancel();
        });
    }

    public interface AgeRangeAdapter {

        void applyValue(int min, int max);
    }
}
