/*
 * Lets the user pick a location for a search criterion: a country chosen from a dialog, optionally
 * narrowed by typing a city or region that is looked up on the server. Each text change runs
 * onSearchChange, which starts an asynchronous city lookup tagged with a counter; a reply that is
 * still current rebuilds the shared rows list, grouped by location type, and the RecyclerView
 * adapter draws headers and items straight from that list. Tapping a result, or the confirm button
 * for the whole country, builds a LocationSearchOption, passes it to the menu fragment and closes
 * the picker. Whether the search term is empty decides if the confirm button and hint show and how
 * the results area is anchored.
 */
package com.obrono.activity.search.edit;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;

import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.activity.common.CountryPickerDialogFragment;
import com.obrono.server.LVServer;
import com.obrono.server.data.Account;
import com.obrono.server.data.Location;
import com.obrono.server.data.LocationSearchOption;
import com.obrono.server.data.LocationType;
import com.obrono.server.message.GetCityResponse;
import com.obrono.util.Country;
import com.obrono.util.LocationRangeUtil;
import com.obrono.util.SystemBarInsetUtil;
import com.obrono.util.UserOperation;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Location picker for a search criterion. Selection starts at country level; the user may
 * search for a city or region. City results get a range, except in China.
 */
public class SearchLocationPickerFragment extends ObronoFragment {

    /**
     * Radius in miles given to LOCAL and CITY picks when the current country allows ranges; the
     * same number is passed to LocationRangeUtil to build the display text.
     */
    private static final int CITY_RANGE_MILES = 50;

    /**
     * countryIndex points into this list, and the country dialog's choice is matched against these
     * entries by identity (==), not by code.
     */
    private final List<Country> countries = Country.getList();
    private int countryIndex;

    private TextView countryFlag;
    private TextView countryName;
    private EditText searchField;
    private ImageView searchClear;
    private TextView searchHint;
    private Button confirmButton;
    private View contentContainer;
    private RecyclerView resultsList;

    /** Menu that receives the chosen option. */
    private EditSearchLocationFragment locationMenu;

    /**
     * Mirrors the search field's text; it starts empty so the first updateSearchResultsChrome call
     * shows the confirm button and hint.
     */
    private String searchTerm = "";
    /**
     * Request generation counter. Every text change and every clearSearch raises it, and a
     * callback whose captured id no longer matches is dropped as stale. For example, typing "Pa"
     * then "Par" gives ids 2 and 3, so a late reply for id 2 is ignored.
     */
    private int cityChangeId;
    /**
     * Flat list of header and item rows, shared by buildRows and the adapter; every change to it
     * is followed by notifyDataSetChanged.
     */
    private final List<ResultRow> rows = new ArrayList<>();
    private ResultsAdapter adapter;

    /**
     * locationMenu is set only here; returnWithOption skips delivery when it is null.
     */
    public static SearchLocationPickerFragment newInstance(EditSearchLocationFragment locationMenu) {

        SearchLocationPickerFragment fragment = new SearchLocationPickerFragment();
        fragment.setEnterTransition(new Slide(Gravity.RIGHT));
        fragment.locationMenu = locationMenu;
        return fragment;
    }

    @Override
    protected int getRootResource() {

        return R.layout.fragment_search_location_picker;
    }

    @Override
    public void doCreateView() {

        // Resize mode makes the results list shrink above the soft keyboard instead of being
        // covered by it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Must run before updateCountryDisplay, which reads getCountry() and so needs a valid
        // index.
        countryIndex = initialCountryIndex();

        Toolbar bar = root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(bar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar's up arrow closes the picker without returning any option.
        bar.setNavigationOnClickListener((v) -> onCancel());
        TextView barTitle = root.findViewById(R.id.dark_tool_bar_title);
        // Skipped when the layout has no title view.
        if (barTitle != null) {
            barTitle.setText(R.string.search_location_add);
        }

        countryFlag = root.findViewById(R.id.country_flag);
        countryName = root.findViewById(R.id.country_name);
        searchField = root.findViewById(R.id.search_field);
        searchClear = root.findViewById(R.id.search_clear);
        searchHint = root.findViewById(R.id.search_hint);
        confirmButton = root.findViewById(R.id.edit_apply);
        SystemBarInsetUtil.applyNavigationBarBottomMargin(confirmButton);
        resultsList = root.findViewById(R.id.results_list);
        contentContainer = root.findViewById(R.id.picker_content);

        root.findViewById(R.id.country_button).setOnClickListener((v) -> showCountryPicker());
        updateCountryDisplay();

        searchClear.setOnClickListener((v) -> clearSearch());
        // Every edit goes through onSearchChange, including the programmatic setText("") in
        // clearSearch.
        searchField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // ignore
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                onSearchChange(s == null ? "" : s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

                // ignore
            }
        });

        // The adapter keeps no data of its own; it reads the outer rows list and searchTerm
        // directly.
        adapter = new ResultsAdapter();
        resultsList.setLayoutManager(new LinearLayoutManager(getContext()));
        resultsList.setAdapter(adapter);

        // The confirm button picks the whole country, with no city; it is visible only while the
        // search term is empty.
        confirmButton.setOnClickListener((v) -> onConfirmCountryOnly());

        // Applies the empty-term state: confirm button and hint shown, content anchored above the
        // button.
        updateSearchResultsChrome();
    }

    /**
     * Compares the account's current country code with each list entry, ignoring case. It falls
     * back to index 0 when there is no account, the code is null or empty, or nothing matches.
     */
    private int initialCountryIndex() {

        Account account = UserOperation.getAccount(getContext());
        if (account != null && account.currentCountryCode != null && !account.currentCountryCode.isEmpty()) {
            for (int index = 0; index < countries.size(); index++) {
                if (countries.get(index).getCode().equalsIgnoreCase(account.currentCountryCode)) {
                    return index;
                }
            }
        }
        return 0;
    }

    private Country getCountry() {

        return countries.get(countryIndex);
    }

    private void updateCountryDisplay() {

        Country country = getCountry();
        countryFlag.setText(flagEmoji(country.getCode()));
        countryName.setText(getString(country.getStringID()));
    }

    private void showCountryPicker() {

        hideKeyboard();
        // If the returned country is not in the list by identity, countryIndex stays as it was,
        // but the display is still refreshed and the search cleared.
        CountryPickerDialogFragment.newInstance((country) -> {
            for (int index = 0; index < countries.size(); index++) {
                if (countries.get(index) == country) {
                    countryIndex = index;
                    break;
                }
            }
            updateCountryDisplay();
            // Existing results belong to the previous country; clearing also raises cityChangeId,
            // so replies still in flight are thrown away.
            clearSearch();
        }).show(getActivity().getSupportFragmentManager(), "search_country_dialog");
    }

    /**
     * Runs on every keystroke. The counter is raised before the empty check, so clearing the field
     * also cancels any pending lookup's effect.
     */
    private void onSearchChange(String term) {

        searchTerm = term;

        searchClear.setVisibility(term.isEmpty() ? View.GONE : View.VISIBLE);
        updateSearchResultsChrome();

        final int currentId = ++cityChangeId;

        if (term.isEmpty()) {
            rows.clear();
            adapter.notifyDataSetChanged();
            return;
        }

        // The lookup is scoped to the current country's code; the other arguments are passed
        // through unchanged to LVServer.
        LVServer.getCitiesForSearch(getCountry().getCode(), term, 8, false, true)
                .enqueue(new Callback<GetCityResponse>() {

            @Override
            public void onResponse(@NonNull Call<GetCityResponse> call, @NonNull Response<GetCityResponse> response) {

                // Drops replies that a newer keystroke has replaced, and replies that arrive after
                // the fragment has detached, because later binding calls getString and touches
                // views.
                if (currentId != cityChangeId || !isAdded()) {
                    return;
                }
                // An unsuccessful HTTP status or an empty body counts as no results; a null cities
                // list is turned into an empty list on the next line.
                List<Location> cities = response.isSuccessful() && response.body() != null
                        ? response.body().cities : new ArrayList<>();
                rows.clear();
                rows.addAll(buildRows(cities == null ? new ArrayList<>() : cities));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(@NonNull Call<GetCityResponse> call, @NonNull Throwable throwable) {

                if (currentId != cityChangeId || !isAdded()) {
                    return;
                }
                // A failed request empties the list rather than leaving results for an older term
                // on screen.
                rows.clear();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Resets state before calling setText(""); the watcher then re-enters onSearchChange with an
     * empty term, which raises the counter again and re-applies the same empty state.
     */
    private void clearSearch() {

        searchTerm = "";
        cityChangeId++;
        rows.clear();
        searchField.setText("");
        searchClear.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        updateSearchResultsChrome();
    }

    /** While searching, hides the confirm button and hint and lets the results reach the bottom. */
    private void updateSearchResultsChrome() {

        // An empty term means the user is not searching, so the confirm button and hint return.
        final boolean emptySearch = searchTerm.isEmpty();

        confirmButton.setVisibility(emptySearch ? View.VISIBLE : View.GONE);
        searchHint.setVisibility(emptySearch ? View.VISIBLE : View.GONE);

        // Only changes the layout when the container exists and its parent is a RelativeLayout.
        if (contentContainer != null && contentContainer.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
            if (!emptySearch) {
                // Passing 0 as the anchor clears the ABOVE rule, so the results can stretch down
                // to the parent's bottom while the button is hidden.
                params.addRule(RelativeLayout.ABOVE, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            else {
                // Removes the bottom alignment and puts the content back above the confirm button
                // (edit_apply).
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                params.addRule(RelativeLayout.ABOVE, R.id.edit_apply);
            }
            // Setting the params again makes the view lay out with the changed rules.
            contentContainer.setLayoutParams(params);
        }
    }

    /**
     * Builds sections in LocationType.SEARCH_DISPLAY_ORDER: each type with matches gets a header
     * followed by its locations in server order, and types without matches get nothing. For
     * example, two results of one type and one of another become five rows: header, item, item,
     * header, item.
     */
    private List<ResultRow> buildRows(List<Location> results) {

        List<ResultRow> built = new ArrayList<>();
        for (LocationType type : LocationType.SEARCH_DISPLAY_ORDER) {
            List<Location> group = new ArrayList<>();
            for (Location location : results) {
                if (LocationType.resolved(location) == type) {
                    group.add(location);
                }
            }
            if (group.isEmpty()) {
                continue;
            }
            built.add(ResultRow.header(type));
            for (Location location : group) {
                built.add(ResultRow.item(location, type));
            }
        }

        // Locations whose resolved type is UNKNOWN form a trailing section, but only if the server
        // sent a non-empty raw locationType; UNKNOWN locations with no raw type are left out
        // entirely.
        List<Location> unknown = new ArrayList<>();
        for (Location location : results) {
            if (LocationType.resolved(location) == LocationType.UNKNOWN
                    && location.locationType != null && !location.locationType.isEmpty()) {
                unknown.add(location);
            }
        }
        if (!unknown.isEmpty()) {
            built.add(ResultRow.header(LocationType.UNKNOWN));
            for (Location location : unknown) {
                built.add(ResultRow.item(location, LocationType.UNKNOWN));
            }
        }
        return built;
    }

    /** User-facing title for a result row. */
    private String displayTitle(Location location, LocationType type, Country country) {

        // COUNTRY falls back to the app's name for the selected country, METRO prefers region over
        // city, and city-like types go through cityDisplayTitle. Every branch returns a non-null
        // string.
        switch (type) {
            case COUNTRY:
                return firstNonEmpty(location.country, getString(country.getStringID()));
            case GLOBAL:
                return getString(R.string.search_location_global);
            case STATE:
                // STATE shows the city field when it is non-empty and otherwise the region,
                // turning null into "".
                return location.city != null && !location.city.isEmpty() ? location.city
                        : nullToEmpty(location.region);
            case METRO:
                return firstNonEmpty(location.region, location.city);
            case LOCAL:
            case CITY:
            case UNKNOWN:
                return cityDisplayTitle(location, country);
            default:
                return firstNonEmpty(location.city, location.region);
        }
    }

    /** Text the search query should highlight for this row. */
    private String highlightText(Location location, LocationType type) {

        // City-like rows highlight only the bare city or region name, not the ", region" suffix
        // added by cityDisplayTitle. Other types highlight the whole title.
        switch (type) {
            case LOCAL:
            case CITY:
            case UNKNOWN:
                return firstNonEmpty(location.city, location.region);
            default:
                return displayTitle(location, type, getCountry());
        }
    }

    /**
     * Adds the region after the name for US and CA, and for CN and TW only when the region differs
     * from the name. For example, city "Austin" with region "TX" in the US gives "Austin, TX",
     * while a Chinese city whose region has the same name shows once. Other countries show the
     * name alone.
     */
    private String cityDisplayTitle(Location location, Country country) {

        String primary = firstNonEmpty(location.city, location.region);
        // Without a region and a non-null city there is nothing to append, so only the first
        // non-empty of city and region is shown.
        if (location.region == null || location.region.isEmpty() || location.city == null) {
            return primary;
        }
        if (country == Country.US || country == Country.CA) {
            return primary + ", " + location.region;
        }
        if (country == Country.CN || country == Country.TW) {
            if (!location.region.equals(primary)) {
                return primary + ", " + location.region;
            }
            return primary;
        }
        return primary;
    }

    /**
     * STATE and METRO reuse the row title. All other types, COUNTRY included, take city, then
     * region, and only then the title, so options carry no ", region" suffix.
     */
    private String optionDisplay(Location location, LocationType type) {

        String display = displayTitle(location, type, getCountry());
        switch (type) {
            case STATE:
            case METRO:
                return display;
            case LOCAL:
            case CITY:
            case UNKNOWN:
            default:
                return firstNonEmpty(location.city, location.region, display);
        }
    }

    /**
     * Only CN is excluded; every other country, TW included, gets ranges.
     */
    private boolean countrySupportsCityRange() {

        return getCountry() != Country.CN;
    }

    /**
     * Every option is marked selected and custom and carries the server location ID and the type's
     * value. Only the display text and range vary by type. For example, a CITY pick in the US gets
     * range 50 and a display from LocationRangeUtil.fullDisplay, while in CN it gets just the name
     * and no range is set.
     */
    private LocationSearchOption makeOption(Location location, LocationType type) {

        LocationSearchOption option = new LocationSearchOption();
        option.selected = true;
        option.custom = true;
        option.location = location.locationID;
        option.locationType = type.value;

        switch (type) {
            case COUNTRY:
                option.display = optionDisplay(location, type);
                break;
            case METRO:
                option.display = firstNonEmpty(location.city, location.region);
                // METRO keeps the server's own range, and only when it is positive and the country
                // allows ranges; otherwise option.range is left untouched.
                if (countrySupportsCityRange() && location.range > 0) {
                    option.range = location.range;
                }
                break;
            case LOCAL:
            case CITY:
                String cityName = firstNonEmpty(location.city, location.region);
                if (countrySupportsCityRange()) {
                    option.range = CITY_RANGE_MILES;
                    option.display = LocationRangeUtil.fullDisplay(
                            getContext(), cityName, CITY_RANGE_MILES);
                }
                else {
                    option.display = cityName;
                }
                break;
            case STATE:
            case UNKNOWN:
            default:
                option.display = optionDisplay(location, type);
                break;
        }
        return option;
    }

    /**
     * The picker closes through onCancel even when there is no menu to receive the option.
     */
    private void returnWithOption(LocationSearchOption option) {

        if (locationMenu != null) {
            locationMenu.addOneOption(option);
        }
        onCancel();
    }

    /**
     * Built from local Country data rather than a server result, and it sets no range.
     */
    private void onConfirmCountryOnly() {

        LocationSearchOption option = new LocationSearchOption();
        option.selected = true;
        option.custom = true;
        option.location = getCountry().getLocationID();
        option.locationType = LocationType.COUNTRY.value;
        option.display = getString(getCountry().getStringID());
        returnWithOption(option);
    }

    /** Builds a flag emoji from an ISO alpha-2 country code. */
    private static String flagEmoji(String countryCode) {

        // Each letter maps to a Unicode regional indicator symbol, and a pair of them renders as a
        // flag. For "us": uppercased to "US", 'U' is 20 past 'A', giving 0x1F1FA, and 'S' is 18
        // past 'A', giving 0x1F1F8. Codes that are not two characters long give "".
        if (countryCode == null || countryCode.length() != 2) {
            return "";
        }
        String code = countryCode.toUpperCase();
        int first = code.charAt(0) - 'A' + 0x1F1E6;
        int second = code.charAt(1) - 'A' + 0x1F1E6;
        return new String(Character.toChars(first)) + new String(Character.toChars(second));
    }

    /**
     * Returns the first argument that is neither null nor empty, and "" when none is, so callers
     * never get null.
     */
    private static String firstNonEmpty(String... values) {

        if (values == null) {
            return "";
        }
        for (String value : values) {
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return "";
    }

    private static String nullToEmpty(String value) {

        return value == null ? "" : value;
    }

    /** Bolds the portion of {@code title} matching the start of the search term. */
    private CharSequence highlightedTitle(String title, String highlightText, String term) {

        // Bolds text only when highlightText starts with the search term, ignoring case. It then
        // finds highlightText inside the title and bolds term-length characters from that point.
        // For example, title "Austin, TX", highlight "Austin" and term "aus" bold "Aus", while
        // term "tx" bolds nothing because "Austin" does not start with it.
        SpannableString spannable = new SpannableString(title == null ? "" : title);
        if (term == null || term.isEmpty() || highlightText == null || highlightText.isEmpty()) {
            return spannable;
        }
        if (!highlightText.regionMatches(true, 0, term, 0, term.length())) {
            return spannable;
        }
        int start = indexOfIgnoreCase(title, highlightText);
        if (start >= 0) {
            // Clamped so the span never runs past the end of the title.
            int end = Math.min(start + term.length(), spannable.length());
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    private static int indexOfIgnoreCase(String haystack, String needle) {

        if (haystack == null || needle == null) {
            return -1;
        }
        return haystack.toLowerCase().indexOf(needle.toLowerCase());
    }

    /**
     * Header rows carry a null location. Item rows keep the type they were grouped under, which
     * then drives their title, icon and the option built on click.
     */
    private static final class ResultRow {

        final boolean header;
        final LocationType type;
        final Location location;

        private ResultRow(boolean header, LocationType type, Location location) {

            this.header = header;
            this.type = type;
            this.location = location;
        }

        static ResultRow header(LocationType type) {

            return new ResultRow(true, type, null);
        }

        static ResultRow item(Location location, LocationType type) {

            return new ResultRow(false, type, location);
        }
    }

    private static class HeaderHolder extends RecyclerView.ViewHolder {

        final TextView title;

        HeaderHolder(View view) {

            super(view);
            title = view.findViewById(R.id.section_title);
        }
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {

        final ImageView icon;
        final TextView title;

        ItemHolder(View view) {

            super(view);
            icon = view.findViewById(R.id.result_icon);
            title = view.findViewById(R.id.result_title);
        }
    }

    private class ResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The adapter's two view types: section headers and location results.
         */
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_ITEM = 1;

        @Override
        public int getItemViewType(int position) {

            return rows.get(position).header ? TYPE_HEADER : TYPE_ITEM;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_HEADER) {
                return new HeaderHolder(inflater.inflate(
                        R.layout.item_search_location_section_header, parent, false));
            }
            return new ItemHolder(inflater.inflate(R.layout.item_search_location_result, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            ResultRow row = rows.get(position);
            // Headers show only their type's section title resource and take no click.
            if (holder instanceof HeaderHolder) {
                ((HeaderHolder) holder).title.setText(row.type.sectionTitleRes);
                return;
            }
            ItemHolder item = (ItemHolder) holder;
            // Reads the current country at bind time; a country change clears the rows, so bound
            // rows always match it.
            String title = displayTitle(row.location, row.type, getCountry());
            String target = highlightText(row.location, row.type);
            item.title.setText(highlightedTitle(title, target, searchTerm));
            item.icon.setImageResource(row.type.iconRes);
            // mutate() gives this row its own drawable state, so tinting one icon does not recolor
            // others loaded from the same resource.
            DrawableCompat.setTint(
                    DrawableCompat.wrap(item.icon.getDrawable().mutate()),
                    row.type.tintColor);
            // The option is built only when the row is tapped, from the row's location and grouped
            // type.
            item.itemView.setOnClickListener((v) -> returnWithOption(makeOption(row.location, row.type)));
        }

        @Override
        public int getItemCount() {

            return rows.size();
        }
    }
}
