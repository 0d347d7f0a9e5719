/*
 * Lets the user search for a university by typing and returns the pick through
 * UniversityPickerValueAdapter. Each text change clears the current pick and asks the server for
 * up to 10 matches for the lowercased text. The reply fills both lists of UniversityListAdapter,
 * or a single no-match row. Picking a row sets university, and apply hands it to the callback
 * before closing, or an empty University with id 0 when nothing is picked. changeSequence is the
 * shared counter that lets only the newest reply update the dropdown.
 */
package com.obrono.activity.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.server.LVServer;
import com.obrono.server.data.University;
import com.obrono.server.message.GetUniversityResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UniversityPickerFragment extends ObronoFragment {

    Context context;
    /**
     * Receives the result when apply is pressed; when it is null, apply just closes the screen.
     */
    UniversityPickerValueAdapter valueAdapter;

    @Override
    protected int getRootResource() {
        return R.layout.fragment_university_picker;
    }

    public interface UniversityPickerValueAdapter {
        void applyValue(University value);
    }

    UniversityListAdapter adapter;
    /**
     * The current pick. It starts as the value passed to newInstance, and every text change sets
     * it back to null.
     */
    University university;
    Button applyButton;
    AutoCompleteTextView universityView;
    // Incremented on every text change so that stale search responses are ignored
    int changeSequence = 0;

    public static UniversityPickerFragment newInstance(University value, UniversityPickerValueAdapter valueAdapter) {
        UniversityPickerFragment fragment = new UniversityPickerFragment();
        fragment.valueAdapter = valueAdapter;
        fragment.university = value;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void doCreateView() {
        // Pan the window so the input stays visible above the keyboard
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        context = getContext();

        Toolbar toolBar = root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolBar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolBar.setNavigationOnClickListener(v -> {
            onCancel();
        });

        this.universityView = root.findViewById(R.id.university_input);
        if (this.university != null) {
            // This runs before the text watcher is added, so the initial name neither starts a
            // search nor clears university.
            universityView.setText(university.name);
        }
        universityView.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                // Hide the soft keyboard
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
            }
        });

        adapter = new UniversityListAdapter(getContext(), android.R.layout.simple_dropdown_item_1line, new ArrayList<>());
        // The dropdown opens once one character is typed.
        universityView.setThreshold(1);
        universityView.setAdapter(adapter);
        universityView.setOnItemClickListener((parent, view, position, id) -> {
            // A click on row 0 while universityList is empty means the no-match row was picked, so
            // no university is chosen.
            if (position == 0 && adapter.universityList.isEmpty()) {
                university = null;
                applyButton.setEnabled(true);
                return;
            }
            // AutoCompleteTextView replaces the text before it calls this listener. The watcher's
            // reset to null therefore comes first, and this assignment is the one that stays.
            university = adapter.universityList.get(position);
            universityView.clearFocus();
            applyButton.setEnabled(true);
        });

        universityView.setOnDismissListener(() -> {
            // Closing the dropdown without a pick wipes the typed text, so free text that matches
            // no row is not kept.
            if (university == null) {
                universityView.setText("");
                applyButton.setEnabled(true);
            }
        });

        universityView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                university = null;
                changeSequence++;
                // Captured for the callback, so a reply whose sequence no longer matches belongs
                // to older text and is dropped. For example, typing "a" then "ab" gives sequences
                // 1 and 2, and a late reply for 1 is ignored.
                int currentSequence = changeSequence;

                Call<GetUniversityResponse> call = LVServer.getUniversities(universityView.getText().toString().toLowerCase(), 10);
                call.enqueue(new Callback<GetUniversityResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<GetUniversityResponse> call, Response<GetUniversityResponse> response) {
                        // This check runs before the sequence check, so an unsuccessful reply
                        // clears the list even when it belongs to older text.
                        if (!response.isSuccessful() || response.body() == null) {
                            adapter.dataList = null;
                            adapter.universityList = null;
                            adapter.notifyDataSetInvalidated();
                            return;
                        }
                        if (currentSequence != changeSequence) {
                            return;
                        }

                        List<String> list = new ArrayList<>();
                        for (University u: response.body().universities) {
                            list.add(u.name);
                        }
                        // An empty result gets one placeholder row while universityList stays
                        // empty, and that is what the item click listener tests for.
                        if (list.isEmpty()) {
                            list.add(ObronoApplication.getContext().getString(R.string.no_city_match));
                        }

                        adapter.dataList = list;
                        adapter.universityList = response.body().universities;
                        adapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onFailure(Call<GetUniversityResponse> call, Throwable t) {
                        adapter.dataList = null;
                        adapter.notifyDataSetInvalidated();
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
                // With nothing picked, the callback gets a University with id 0 and an empty name
                // rather than null.
                if (university == null) {
                    university = new University();
                    university.id = 0;
                    university.name = "";
                }
                valueAdapter.applyValue(university);
            }

            onCancel();
        });
        applyButton.setEnabled(true);
    }

    /**
     * Clearing the text also fires the watcher, which clears university and starts a new search
     * for the empty string.
     */
    void resetCity() {
        universityView.setEnabled(true);
        universityView.setText("");
        university = null;
    }
}
