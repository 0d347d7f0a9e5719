/*
 * Runs a company entry screen on an AutoCompleteTextView. Each text change clears the picked
 * company, sends the lowercased text to LVServer.getCompanies and feeds the reply into
 * CompanyListAdapter, whose dropdown shows the server's names. Tapping a suggestion stores the
 * matching Company. Apply hands valueAdapter either that Company or a new one built from the typed
 * text, then closes the screen. changeSequence, shared by the watcher and its callbacks, lets only
 * the newest reply reach the adapter.
 */
package com.obrono.activity.common;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Filter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.server.LVServer;
import com.obrono.server.data.Company;
import com.obrono.server.message.GetCompanyResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lets the user type a company, suggests server matches and hands back either a picked Company
 * or a free-text one.
 */
public class CompanyPickerFragment extends ObronoFragment {

    public interface CompanyPickerValueAdapter {
        void applyValue(Company company);
    }

    /**
     * Receives the result only from the apply button; when it is null, Apply just closes.
     */
    CompanyPickerValueAdapter valueAdapter;

    AutoCompleteTextView companyInput;
    CompanyListAdapter adapter;
    Button applyButton;
    /**
     * Incremented on every text change so that only the latest lookup's result is shown.
     */
    int changeSequence = 0;

    /**
     * Current selection: the preset from newInstance, then null after any edit, and set again only
     * by tapping a suggestion.
     */
    Company company;

    @Override
    protected int getRootResource() {
        return R.layout.fragment_company_picker;
    }

    public static CompanyPickerFragment newInstance(Company company, CompanyPickerValueAdapter valueAdapter) {
        CompanyPickerFragment fragment = new CompanyPickerFragment();
        fragment.valueAdapter = valueAdapter;
        fragment.company = company;
        return fragment;
    }

    @Override
    public void doCreateView() {
        // ADJUST_PAN moves the window so the field and its dropdown stay above the keyboard
        // without resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Toolbar tb = root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(tb);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        tb.setNavigationOnClickListener(v -> onCancel());

        companyInput = root.findViewById(R.id.company_input);
        if (company != null) {
            // Set before the watcher is attached, so the preset company survives.
            companyInput.setText(company.name);
        }
        // Losing focus hides the keyboard; the item-click handler clears focus, so picking a
        // suggestion also dismisses it.
        companyInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
            }
        });

        adapter = new CompanyListAdapter(getContext());
        // Threshold 1 lets the dropdown open after a single typed character.
        companyInput.setThreshold(1);
        companyInput.setAdapter(adapter);
        // Names and companies share indexes, so the tapped row picks the Company at that position.
        companyInput.setOnItemClickListener((parent, view, position, id) -> {
            company = adapter.companyList.get(position);
            companyInput.clearFocus();
        });

        companyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing drops the picked company until a suggestion is tapped again.
                company = null;
                // The sequence number is captured per request so each callback can tell whether it
                // still belongs to the latest text.
                int curChangeSequence = ++changeSequence;

                // A lookup is sent for every change, including an emptied field, with the text
                // lowercased.
                LVServer.getCompanies(companyInput.getText().toString().toLowerCase(), 10)
                        .enqueue(new Callback<GetCompanyResponse>() {
                            @Override
                            public void onResponse(Call<GetCompanyResponse> call, Response<GetCompanyResponse> response) {
                                if (curChangeSequence != changeSequence) {
                                    return;
                                }
                                // Any unsuccessful or empty reply becomes an empty list, which
                                // setCompanies reports as invalidated.
                                List<Company> companies = response.isSuccessful() && response.body() != null
                                        && response.body().companies != null ? response.body().companies : new ArrayList<>();
                                adapter.setCompanies(companies);
                            }

                            @Override
                            public void onFailure(Call<GetCompanyResponse> call, Throwable t) {
                                // A failure for the latest request empties the suggestions;
                                // failures of stale requests are ignored.
                                if (curChangeSequence == changeSequence) {
                                    adapter.setCompanies(new ArrayList<>());
                                }
                            }
                        });
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        applyButton = root.findViewById(R.id.edit_apply);
        applyButton.setOnClickListener(v -> {
            if (valueAdapter != null) {
                // Text never matched to a suggestion becomes a Company with id 0 and the trimmed
                // name. Empty input gives an empty name.
                if (company == null) {
                    company = new Company();
                    company.id = 0;
                    company.name = companyInput.getText().toString().trim();
                }
                valueAdapter.applyValue(company);
            }
            // The screen closes whether or not a value was handed back.
            onCancel();
        });
    }

    /**
     * Dropdown source. dataList holds the names shown and companyList the Company objects at the
     * same indexes. No local filtering is done; the server's matches are shown as they are.
     */
    static class CompanyListAdapter extends ArrayAdapter<String> {
        List<String> dataList = new ArrayList<>();
        List<Company> companyList = new ArrayList<>();

        CompanyListAdapter(Context context) {
            super(context, android.R.layout.simple_dropdown_item_1line);
        }

        /**
         * Both lists are replaced together so dropdown position i always refers to
         * companyList.get(i); the passed list is kept as it is.
         */
        void setCompanies(List<Company> companies) {
            List<String> names = new ArrayList<>();
            for (Company c : companies) {
                names.add(c.name);
            }
            dataList = names;
            companyList = companies;
            if (names.isEmpty()) {
                notifyDataSetInvalidated();
            } else {
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public String getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public Filter getFilter() {
            // Returns the current server list for any constraint, so AutoCompleteTextView's own
            // filtering never hides or reorders a suggestion.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    results.values = dataList;
                    results.count = dataList.size();
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Zero results signal invalidated instead of changed.
                    if (results != null && results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
        }
    }
}
