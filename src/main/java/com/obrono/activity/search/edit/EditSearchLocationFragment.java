/*
 * Lets the user choose one location for a UserSearch, editing that search object in place. When
 * the view is created, doCreateView records how many options there are and each option's selected
 * flag, then builds rows from search.searchOptions, split into recommended and custom groups.
 * Tapping a row only changes selectedOption. Apply copies the choice into search.location and the
 * selected flags, while any other exit makes onDestroyView drop options appended since entry and
 * restore the flags. Custom city and local rows open a popup whose choice rewrites that option's
 * range and display text and then rebuilds the rows.
 */
package com.obrono.activity.search.edit;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.transition.Slide;

import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.server.data.Account;
import com.obrono.server.data.LocationSearchOption;
import com.obrono.server.data.LocationType;
import com.obrono.server.data.UserSearch;
import com.obrono.util.FragmentUtil;
import com.obrono.util.LocationRangeUtil;
import com.obrono.util.SystemBarInsetUtil;
import com.obrono.util.UserOperation;

import java.util.ArrayList;
import java.util.List;

public class EditSearchLocationFragment extends ObronoFragment {
    private UserSearch search;
    private EditSearchFragment editSearch;
    /**
     * Option count at entry; restoreEntrySnapshot trims the list back to this length, which
     * removes every option appended while the screen was open.
     */
    private int entryOptionsCount;
    /**
     * Selected flags at entry, by index, matching search.searchOptions as it was when the snapshot
     * was taken.
     */
    private final List<Boolean> entrySelectedFlags = new ArrayList<>();
    /**
     * Pending choice that is not yet written to the search; it may be search.location itself even
     * when no list entry equals it.
     */
    private LocationSearchOption selectedOption;
    /**
     * Set only by Apply, and checked in onDestroyView to decide whether the entry snapshot is put
     * back.
     */
    private boolean didConfirmSelection;
    private LinearLayout recommendedOptions;
    private LinearLayout customOptions;
    private PopupWindow rangePopup;
    /**
     * Every option row currently shown, each tagged with its option, so selectOption can rebind
     * them all without inflating them again.
     */
    private final List<View> optionRows = new ArrayList<>();

    /**
     * The search object is held by reference and changed directly, which is why the snapshot and
     * restore logic exists.
     */
    public static EditSearchLocationFragment newInstance(UserSearch search, EditSearchFragment editSearch) {
        EditSearchLocationFragment frag = new EditSearchLocationFragment();
        Slide enterTransition = new Slide(Gravity.RIGHT);
        frag.setEnterTransition(enterTransition);
        frag.editSearch = editSearch;
        frag.search = search;
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_edit_search_location_list_group;
    }

    /**
     * Appends the option, makes it the pending choice and rebuilds the rows. reloadOptionRows uses
     * the row containers, so this must run after doCreateView; the appended option sits past
     * entryOptionsCount and is removed again on cancel.
     */
    public void addOneOption(LocationSearchOption option) {
        if (search.searchOptions == null) {
            search.searchOptions = new ArrayList<>();
        }
        search.searchOptions.add(option);
        selectedOption = option;
        reloadOptionRows();
    }

    @Override
    public void doCreateView() {
        // The snapshot must be taken before anything can change the option list, or a cancel could
        // not undo the changes.
        saveEntrySnapshot();
        selectedOption = resolveInitialSelection();

        Toolbar toolbar = root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });

        TextView title = root.findViewById(R.id.dark_tool_bar_title);
        if (title != null) {
            title.setText(R.string.search_location_title);
        }

        recommendedOptions = root.findViewById(R.id.recommended_options);
        customOptions = root.findViewById(R.id.custom_options);
        updateCurrentLocationSubtitle();
        reloadOptionRows();

        // The range popup is dismissed first so that it does not stay on screen over the picker
        // fragment.
        root.findViewById(R.id.search_location_custom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissRangePopup();
                FragmentUtil.addFragment(
                        SearchLocationPickerFragment.newInstance(EditSearchLocationFragment.this),
                        getActivity().getSupportFragmentManager(),
                        R.id.dashboard_fragment_container,
                        true);
            }
        });

        Button apply = root.findViewById(R.id.edit_apply);
        SystemBarInsetUtil.applyNavigationBarBottomMargin(apply);
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no options and no existing location there is nothing to apply, so the
                // button does nothing.
                if (selectedOption == null) {
                    return;
                }
                dismissRangePopup();
                commitSelection();
                // The flag is set before onCancel closes the screen, so that onDestroyView keeps
                // the committed changes instead of reverting them.
                didConfirmSelection = true;
                if (editSearch != null) {
                    editSearch.invalidateListView();
                }
                onCancel();
            }
        });
    }

    @Override
    public void onDestroyView() {
        dismissRangePopup();
        // Any exit other than Apply, such as back navigation or the toolbar up arrow, reverts the
        // changes made to the list.
        if (!didConfirmSelection) {
            restoreEntrySnapshot();
        }
        super.onDestroyView();
    }

    private void saveEntrySnapshot() {
        entrySelectedFlags.clear();
        entryOptionsCount = search.searchOptions == null ? 0 : search.searchOptions.size();
        if (search.searchOptions != null) {
            for (LocationSearchOption option : search.searchOptions) {
                entrySelectedFlags.add(option.selected);
            }
        }
    }

    /**
     * Drops options added past the entry count, then restores flags by index over the shorter of
     * the two lengths. For example, entry flags [false, true] and a list grown to 3 gives a list
     * of 2 with flags false and true again.
     */
    private void restoreEntrySnapshot() {
        if (search.searchOptions == null) {
            return;
        }
        while (search.searchOptions.size() > entryOptionsCount) {
            search.searchOptions.remove(search.searchOptions.size() - 1);
        }
        for (int i = 0; i < Math.min(search.searchOptions.size(), entrySelectedFlags.size()); i++) {
            search.searchOptions.get(i).selected = entrySelectedFlags.get(i);
        }
    }

    /**
     * Priority order: first, a list entry equal to search.location; then search.location itself if
     * none matches; then the first option flagged selected; then the first option. It returns null
     * only when there is no location and the list is null or empty.
     */
    private LocationSearchOption resolveInitialSelection() {
        if (search.location != null && search.searchOptions != null) {
            for (LocationSearchOption option : search.searchOptions) {
                if (option.equalTo(search.location)) {
                    return option;
                }
            }
            return search.location;
        }

        if (search.searchOptions != null) {
            for (LocationSearchOption option : search.searchOptions) {
                if (option.selected) {
                    return option;
                }
            }
            if (!search.searchOptions.isEmpty()) {
                return search.searchOptions.get(0);
            }
        }

        return null;
    }

    /**
     * Clears every selected flag so that exactly the chosen option ends up flagged, then records
     * that option as the search location.
     */
    private void commitSelection() {
        if (search.searchOptions != null) {
            for (LocationSearchOption option : search.searchOptions) {
                option.selected = false;
            }
        }

        if (selectedOption != null) {
            selectedOption.selected = true;
            search.location = selectedOption;
        }
    }

    /**
     * Hides the subtitle when there is no account, or the account location is null or empty;
     * otherwise it shows that location in a formatted string.
     */
    private void updateCurrentLocationSubtitle() {
        TextView subtitle = root.findViewById(R.id.current_location_subtitle);
        Account account = UserOperation.getAccount(getContext());
        if (account == null || account.location == null || account.location.isEmpty()) {
            subtitle.setVisibility(View.GONE);
            subtitle.setText(null);
            return;
        }
        subtitle.setVisibility(View.VISIBLE);
        subtitle.setText(getString(R.string.search_location_based_on_current, account.location));
    }

    /**
     * Clears both containers and optionRows before rebuilding, so that rows are never duplicated.
     * Options are split by their custom flag, and each group keeps list order.
     */
    private void reloadOptionRows() {
        recommendedOptions.removeAllViews();
        customOptions.removeAllViews();
        optionRows.clear();

        if (search.searchOptions == null || search.searchOptions.isEmpty()) {
            return;
        }

        List<LocationSearchOption> recommended = new ArrayList<>();
        List<LocationSearchOption> custom = new ArrayList<>();
        for (LocationSearchOption option : search.searchOptions) {
            if (option.custom) {
                custom.add(option);
            } else {
                recommended.add(option);
            }
        }

        populateOptionRows(recommendedOptions, recommended, false);
        populateOptionRows(customOptions, custom, true);
    }

    /**
     * Only CITY and LOCAL location types may show the range control.
     */
    private boolean optionSupportsRangeEditing(LocationSearchOption option) {
        LocationType type = LocationType.from(option.locationType);
        return type == LocationType.CITY || type == LocationType.LOCAL;
    }

    private void populateOptionRows(LinearLayout parent,
                                    List<LocationSearchOption> options,
                                    boolean rangeEditable) {
        for (int i = 0; i < options.size(); i++) {
            LocationSearchOption option = options.get(i);
            // Range editing needs both a custom-group row and a supported type, so recommended
            // rows never show it.
            boolean withRange = rangeEditable && optionSupportsRangeEditing(option);
            View row = createOptionRow(option, optionMatchesSelection(option), withRange);
            parent.addView(row);
            optionRows.add(row);
            // Separators go only between rows, so three options give three rows and two
            // separators.
            if (i < options.size() - 1) {
                parent.addView(inflater.inflate(R.layout.item_search_location_separator, parent, false));
            }
        }
    }

    private View createOptionRow(LocationSearchOption option,
                                 boolean selected,
                                 boolean showRange) {
        // recommendedOptions is passed only to supply layout params, and attachToRoot is false;
        // populateOptionRows adds the row to its actual container.
        View row = inflater.inflate(R.layout.item_search_location_option, recommendedOptions, false);
        row.setTag(option);
        bindOptionRow(row, option, selected, showRange);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOption(option);
            }
        });
        return row;
    }

    private void bindOptionRow(View row,
                               LocationSearchOption option,
                               boolean selected,
                               boolean showRange) {
        View highlight = row.findViewById(R.id.option_highlight);
        ImageView icon = row.findViewById(R.id.option_icon);
        TextView title = row.findViewById(R.id.option_title);
        View rangeTrigger = row.findViewById(R.id.option_range_trigger);
        TextView rangeText = row.findViewById(R.id.option_range);
        View outerRing = row.findViewById(R.id.option_radio_outer);
        View innerDot = row.findViewById(R.id.option_radio_inner);

        // A range of 0 or less hides the range control even on an editable row. The title then
        // drops the range part of the display text and shows the city name parsed from it.
        if (showRange && option.range > 0) {
            String cityName = LocationRangeUtil.parseCityName(option.display);
            title.setText(cityName);
            rangeText.setText(LocationRangeUtil.rangeMenuLabel(getContext(), option.range));
            rangeTrigger.setVisibility(View.VISIBLE);
            rangeTrigger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRangeMenu(option, rangeTrigger);
                }
            });
        } else {
            LocationType type = LocationType.from(option.locationType);
            // METRO rows also show only the parsed city name; other types show the full display
            // text.
            if (type == LocationType.METRO) {
                title.setText(LocationRangeUtil.parseCityName(option.display));
            } else {
                title.setText(option.display);
            }
            rangeTrigger.setVisibility(View.GONE);
            rangeTrigger.setOnClickListener(null);
        }

        icon.setImageResource(LocationType.iconResFor(option.locationType));
        if (icon.getDrawable() != null) {
            // mutate keeps the tint from affecting other rows that share the same icon drawable.
            Drawable wrapped = DrawableCompat.wrap(icon.getDrawable().mutate());
            DrawableCompat.setTint(wrapped, LocationType.tintFor(option.locationType));
        }

        highlight.setVisibility(selected ? View.VISIBLE : View.GONE);
        row.setBackground(null);

        innerDot.setVisibility(selected ? View.VISIBLE : View.GONE);
        // The radio ring background must be a GradientDrawable; mutate keeps each row's stroke
        // colour separate.
        GradientDrawable ring = (GradientDrawable) outerRing.getBackground().mutate();
        ring.setStroke(dp(1.5f),
                ContextCompat.getColor(requireContext(),
                        selected ? R.color.primaryAccent : R.color.text_gray));
        outerRing.setBackground(ring);
    }

    /**
     * With no pending choice, the option's stored flag decides; otherwise equalTo against the
     * pending choice does.
     */
    private boolean optionMatchesSelection(LocationSearchOption option) {
        if (selectedOption == null) {
            return option.selected;
        }
        return option.equalTo(selectedOption);
    }

    private void selectOption(LocationSearchOption option) {
        selectedOption = option;
        for (View row : optionRows) {
            LocationSearchOption rowOption = (LocationSearchOption) row.getTag();
            boolean selected = optionMatchesSelection(rowOption);
            // The showRange rule repeats populateOptionRows' rule (custom and a CITY or LOCAL
            // type), so rebinding does not change which rows show the range control.
            bindOptionRow(row, rowOption, selected,
                    rowOption.custom && optionSupportsRangeEditing(rowOption));
        }
    }

    /**
     * Builds a vertical list with one entry per value in RANGE_OPTIONS_MILES, and highlights the
     * entry equal to the option's current range. Choosing an entry applies it and closes the
     * popup.
     */
    private void showRangeMenu(final LocationSearchOption option, View anchor) {
        // Only one popup is kept at a time; any earlier one is closed first.
        dismissRangePopup();

        LinearLayout popupLayout = new LinearLayout(getContext());
        popupLayout.setOrientation(LinearLayout.VERTICAL);
        popupLayout.setBackgroundColor(Color.WHITE);
        int pad = dp(8);
        popupLayout.setPadding(0, pad, 0, pad);

        for (final int range : LocationRangeUtil.RANGE_OPTIONS_MILES) {
            TextView item = new TextView(getContext());
            item.setText(LocationRangeUtil.rangeMenuLabel(getContext(), range));
            item.setTextSize(16);
            item.setTextColor(ContextCompat.getColor(requireContext(), R.color.light_black));
            item.setPadding(dp(16), dp(12), dp(16), dp(12));
            if (range == option.range) {
                item.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gold_background));
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateRange(option, range);
                    dismissRangePopup();
                }
            });
            popupLayout.addView(item, new LinearLayout.LayoutParams(-1, -2));
        }

        // The popup is 200dp wide and focusable, so it takes touches while open; outside touches
        // dismiss it.
        rangePopup = new PopupWindow(popupLayout, dp(200), LinearLayout.LayoutParams.WRAP_CONTENT, true);
        rangePopup.setOutsideTouchable(true);
        rangePopup.setElevation(dp(8));
        rangePopup.showAsDropDown(anchor, 0, dp(4));
    }

    /**
     * Safe to call repeatedly; clearing the reference lets later calls skip dismiss.
     */
    private void dismissRangePopup() {
        if (rangePopup != null && rangePopup.isShowing()) {
            rangePopup.dismiss();
        }
        rangePopup = null;
    }

    /**
     * Applies a range to the first custom option whose location compares == to the given option's
     * location. It rebuilds that option's display text from the parsed city name and the new
     * range, then redraws the rows.
     */
    private void updateRange(LocationSearchOption option, int range) {
        if (search.searchOptions == null) {
            return;
        }

        LocationSearchOption matched = null;
        for (LocationSearchOption candidate : search.searchOptions) {
            if (candidate.custom && candidate.location == option.location) {
                matched = candidate;
                break;
            }
        }

        if (matched == null) {
            return;
        }

        // A null display is treated as empty text before the city name is parsed.
        String cityName = LocationRangeUtil.parseCityName(matched.display == null ? "" : matched.display);
        matched.range = range;
        matched.display = LocationRangeUtil.fullDisplay(getContext(), cityName, range);

        // Keeps the pending choice pointing at the updated option when it refers to the same
        // custom location.
        if (selectedOption != null && selectedOption.location == matched.location && selectedOption.custom) {
            selectedOption = matched;
        }

        reloadOptionRows();
    }

    /**
     * Converts dp to pixels with rounding; for example, at density 2.0, dp(1.5f) gives 3 and dp(8)
     * gives 16.
     */
    private int dp(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
