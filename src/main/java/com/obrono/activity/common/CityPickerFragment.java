/*
 * Runs a city search screen. doCreateView settles the country (the account's country, then the
 * argument, then US) and wires the toolbar, country button, search field and current-city button.
 * It also attaches CityAdapter to the results list. Each keystroke goes through onSearchChange,
 * which bumps cityChangeId and asks LVServer for matches in the chosen country; replies for older
 * terms, or arriving after the fragment is detached, are dropped. Tapping a row, or a successful
 * current-city lookup, goes through returnCity, which calls the listener once and closes the
 * screen.
 */
package com.obrono.activity.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.server.LVServer;
import com.obrono.server.data.Account;
import com.obrono.server.data.Location;
import com.obrono.server.data.LocationType;
import com.obrono.server.message.GetCityResponse;
import com.obrono.util.Country;
import com.obrono.util.DialogUtil;
import com.obrono.util.UserOperation;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picks one city: the user chooses a country, types and taps a match, or takes the city the
 * server places them in. The listener gets a non-null Location and the screen closes.
 */
public class CityPickerFragment extends ObronoFragment {

    public interface CityPickerListener {
        /**
         * currentLocation is true when the city came from the server's current-city lookup.
         */
        void onCityPicked(Location city, Country country, boolean currentLocation);
    }

    /**
     * Country used for the flag, the name and the searches; replaced by the account's country in
     * doCreateView and by any pick from CountryPickerDialogFragment.
     */
    private Country country;
    private boolean cityOnly;
    /**
     * Held only in this field; when it is null, a pick just closes the screen.
     */
    private CityPickerListener listener;

    private TextView countryFlag;
    private TextView countryName;
    private EditText searchField;
    private ImageView searchClear;
    private TextView searchHint;
    private Button currentCityButton;

    /**
     * Backing list of CityAdapter; it is cleared and refilled in place, never replaced, and every
     * change is followed by notifyDataSetChanged.
     */
    private final List<Location> cities = new ArrayList<>();
    private CityAdapter adapter;
    /**
     * Generation counter: only the reply to the latest term is shown.
     */
    private int cityChangeId;

    /**
     * country is the starting country unless the account has one of its own; cityOnly leaves
     * states and metros out of the matches.
     */
    public static CityPickerFragment newInstance(Country country, boolean cityOnly, CityPickerListener listener) {
        CityPickerFragment fragment = new CityPickerFragment();
        fragment.country = country;
        fragment.cityOnly = cityOnly;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_city_picker;
    }

    @Override
    protected String getGAScreenName() {
        return "city_picker";
    }

    @Override
    public void doCreateView() {
        // ADJUST_RESIZE shrinks the window above the soft keyboard so the results list stays
        // visible while typing; it sets the mode for the whole activity window.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // An account code that Country.getCountry recognises after uppercasing wins over the
        // argument; an unknown code or no account keeps the argument, and a null argument falls
        // back to US.
        Account account = UserOperation.getAccount(getContext());
        if (account != null && account.currentCountryCode != null
                && Country.getCountry(account.currentCountryCode.toUpperCase()) != null) {
            country = Country.getCountry(account.currentCountryCode.toUpperCase());
        }
        if (country == null) {
            country = Country.US;
        }

        Toolbar bar = root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(bar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        bar.setNavigationOnClickListener(v -> onCancel());
        ((TextView) root.findViewById(R.id.dark_tool_bar_title)).setText(R.string.city_picker_title);

        countryFlag = root.findViewById(R.id.country_flag);
        countryName = root.findViewById(R.id.country_name);
        searchField = root.findViewById(R.id.search_field);
        searchClear = root.findViewById(R.id.search_clear);
        searchHint = root.findViewById(R.id.search_hint);
        // The hint wording depends on cityOnly, matching what the search will return.
        searchHint.setText(cityOnly ? R.string.city_picker_select_city : R.string.city_picker_select_city_or_state);
        // The layout's edit_apply button is reused as the use-current-location button.
        currentCityButton = root.findViewById(R.id.edit_apply);
        currentCityButton.setText(R.string.city_picker_use_current_location);
        currentCityButton.setOnClickListener(v -> pickCurrentCity());

        root.findViewById(R.id.country_button).setOnClickListener(v -> {
            // The keyboard is hidden before the dialog opens; a picked country updates the header
            // and clears the search, since matches from the old country no longer apply.
            hideKeyboard();
            CountryPickerDialogFragment.newInstance(picked -> {
                country = picked;
                updateCountryDisplay();
                clearSearch();
            }).show(getActivity().getSupportFragmentManager(), "city_country_dialog");
        });
        updateCountryDisplay();

        searchClear.setOnClickListener(v -> clearSearch());
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Null text counts as empty and surrounding spaces are trimmed, so a field holding
                // only spaces behaves like an empty one and sends no request.
                onSearchChange(s == null ? "" : s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        RecyclerView resultsList = root.findViewById(R.id.results_list);
        adapter = new CityAdapter();
        resultsList.setLayoutManager(new LinearLayoutManager(getContext()));
        resultsList.setAdapter(adapter);
        // Starts in the empty state: hint and current-city button shown, clear icon hidden.
        updateSearchChrome(true);
    }

    private void updateCountryDisplay() {
        countryFlag.setText(flagEmoji(country.getCode()));
        countryName.setText(getString(country.getStringID()));
    }

    private void onSearchChange(String term) {
        // Every change, even to empty, bumps the id first so a reply still in flight for an
        // earlier term is discarded. Example: typing "a" then "au" gives ids 1 and 2; a late reply
        // for "a" sees 1 != 2 and returns.
        final int currentId = ++cityChangeId;
        updateSearchChrome(term.isEmpty());
        if (term.isEmpty()) {
            cities.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        // Searches within the current country's code; the last two arguments pass cityOnly and its
        // inverse.
        LVServer.getCitiesForSearch(country.getCode(), term, 10, cityOnly, !cityOnly)
                .enqueue(new Callback<GetCityResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetCityResponse> call, @NonNull Response<GetCityResponse> response) {
                // The stale check runs before any view is touched; isAdded stops a reply that
                // arrives after the fragment has left its activity.
                if (currentId != cityChangeId || !isAdded()) {
                    return;
                }
                cities.clear();
                // An unsuccessful reply, or one missing a body or list, leaves the results empty
                // rather than showing old matches.
                if (response.isSuccessful() && response.body() != null && response.body().cities != null) {
                    cities.addAll(response.body().cities);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(@NonNull Call<GetCityResponse> call, @NonNull Throwable t) {
                if (currentId != cityChangeId || !isAdded()) {
                    return;
                }
                // A network failure also clears the list, so no matches from an earlier term
                // linger.
                cities.clear();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void clearSearch() {
        // Bumped before clearing so any pending reply is dropped; the setText below bumps it once
        // more through onSearchChange.
        cityChangeId++;
        cities.clear();
        // Fires onSearchChange with an empty term, which restores the hint and button.
        searchField.setText("");
        adapter.notifyDataSetChanged();
        updateSearchChrome(true);
    }

    /** The hint and the current-city button show only while nothing is typed. */
    private void updateSearchChrome(boolean emptySearch) {
        searchClear.setVisibility(emptySearch ? View.GONE : View.VISIBLE);
        searchHint.setVisibility(emptySearch ? View.VISIBLE : View.GONE);
        currentCityButton.setVisibility(emptySearch ? View.VISIBLE : View.GONE);
    }

    private void pickCurrentCity() {
        hideKeyboard();
        // Disabled while the lookup runs so repeated taps don't start parallel requests; both
        // callbacks enable it again if the fragment is still attached.
        currentCityButton.setEnabled(false);
        LVServer.getCurrentCity().enqueue(new Callback<Location>() {
            @Override
            public void onResponse(@NonNull Call<Location> call, @NonNull Response<Location> response) {
                if (!isAdded()) {
                    return;
                }
                currentCityButton.setEnabled(true);
                Location city = response.body();
                // A locationID of zero or less counts as no city found, as does an empty or failed
                // reply.
                if (response.isSuccessful() && city != null && city.locationID > 0) {
                    // The reply says nothing about the country, so the one on screen is reported.
                    returnCity(city, true);
                } else {
                    DialogUtil.showDialog(getContext(), getString(R.string.no_city_match));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Location> call, @NonNull Throwable t) {
                if (!isAdded()) {
                    return;
                }
                currentCityButton.setEnabled(true);
                DialogUtil.showDialog(getContext(), getString(R.string.operation_failed));
            }
        });
    }

    private void returnCity(Location city, boolean currentLocation) {
        // The listener runs before onCancel closes this screen, and it receives the country
        // currently shown.
        hideKeyboard();
        if (listener != null) {
            listener.onCityPicked(city, country, currentLocation);
        }
        onCancel();
    }

    /** "Austin, Texas"; the region is left out when missing or the same as the city. */
    private static String displayTitle(Location location) {
        // Example: city null and region "Texas" make city "Texas"; the region then equals it, so
        // "Texas" alone is returned. When both are missing the result is "".
        String city = location.city != null && !location.city.isEmpty() ? location.city
                : location.region == null ? "" : location.region;
        if (location.region == null || location.region.isEmpty() || location.region.equals(city)) {
            return city;
        }
        return city + ", " + location.region;
    }

    /** Builds a flag emoji from an ISO alpha-2 country code. */
    private static String flagEmoji(String countryCode) {
        // Anything other than exactly two characters yields an empty flag.
        if (countryCode == null || countryCode.length() != 2) {
            return "";
        }
        String code = countryCode.toUpperCase();
        // Each letter is moved into the regional indicator block, whose A is U+1F1E6. Example:
        // "us" becomes "US"; U is 20 past A, giving U+1F1FA, and S is 18 past A, giving U+1F1F8.
        // The two render together as one flag.
        int first = code.charAt(0) - 'A' + 0x1F1E6;
        int second = code.charAt(1) - 'A' + 0x1F1E6;
        return new String(Character.toChars(first)) + new String(Character.toChars(second));
    }

    private static class CityHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        CityHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.result_icon);
            title = view.findViewById(R.id.result_title);
        }
    }

    private class CityAdapter extends RecyclerView.Adapter<CityHolder> {
        @NonNull
        @Override
        public CityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CityHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_search_location_result, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CityHolder holder, int position) {
            Location location = cities.get(position);
            // LocationType.resolved supplies the icon and tint colour for this entry.
            LocationType type = LocationType.resolved(location);
            holder.title.setText(displayTitle(location));
            holder.icon.setImageResource(type.iconRes);
            if (holder.icon.getDrawable() != null) {
                // Mutated first so other views sharing the icon keep their own tint.
                DrawableCompat.setTint(DrawableCompat.wrap(holder.icon.getDrawable().mutate()), type.tintColor);
            }
            // A match tapped from the list is reported with currentLocation false.
            holder.itemView.setOnClickListener(v -> returnCity(location, false));
        }

        @Override
        public int getItemCount() {
            return cities.size();
        }
    }
}
