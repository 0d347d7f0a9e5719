/*
 * Lets the user type a job title, offers server suggestions while they type, and hands the picked
 * or typed title to the caller's callback. Each text change clears the held JobTitle and sends a
 * lookup whose reply fills the shared JobTitleListAdapter. A dropdown tap then sets jobTitle from
 * the adapter's object list. On apply, a held JobTitle is passed as is; otherwise a new one with
 * id 0 is built from the text. changeSequence is shared between text changes and replies so that
 * only the latest lookup updates the list.
 */
package com.obrono.activity.common;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.server.LVServer;
import com.obrono.server.data.JobTitle;
import com.obrono.server.message.GetJobTitleResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JobTitlePickerFragment extends ObronoFragment {

    public interface JobTitlePickerValueAdapter {
        void applyValue(JobTitle jobTitle);
    }

    Context context;
    JobTitlePickerValueAdapter valueAdapter;

    AutoCompleteTextView jobTitleInput;
    JobTitleListAdapter adapter;
    Button applyButton;
    /**
     * Counts text changes; each lookup keeps the value it was sent with, to tell whether a newer
     * one followed.
     */
    int changeSequence = 0;

    /**
     * Title picked from the suggestions, or the starting value; set to null as soon as the text is
     * edited.
     */
    JobTitle jobTitle;

    @Override
    protected int getRootResource() {
        return R.layout.fragment_job_title_picker;
    }

    public static JobTitlePickerFragment newInstance(JobTitle jobTitle, JobTitlePickerValueAdapter valueAdapter) {
        JobTitlePickerFragment fragment = new JobTitlePickerFragment();
        fragment.valueAdapter = valueAdapter;
        fragment.jobTitle = jobTitle;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void doCreateView() {

        // Pans the window rather than resizing it when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        context = getContext();

        Toolbar tb = root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(tb);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        tb.setNavigationOnClickListener(v -> onCancel());

        jobTitleInput = root.findViewById(R.id.job_title_input);
        if (jobTitle != null) {
            jobTitleInput.setText(jobTitle.name);
        }

        // Hides the keyboard when the input loses focus, which includes the clearFocus call after
        // a suggestion is tapped.
        jobTitleInput.setOnFocusChangeListener(((v, hasFocus) -> {
            if (!hasFocus) {
                InputMethodManager imm = (InputMethodManager) (getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
            }
        }));

        adapter = new JobTitleListAdapter(getContext(), android.R.layout.simple_dropdown_item_1line, new ArrayList<>());
        // Suggestions may show after a single typed character.
        jobTitleInput.setThreshold(1);
        jobTitleInput.setAdapter(adapter);
        jobTitleInput.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes jobTitleList, which lines up with the shown names; the empty-list
            // case leaves no title selected.
            if (position == 0 && adapter.jobTitleList.isEmpty()) {
                jobTitle = null;
            } else {
                jobTitle = adapter.jobTitleList.get(position);
                jobTitleInput.clearFocus();
            }
        });
        jobTitleInput.setOnDismissListener(() -> {
        });

        jobTitleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // remove existed JobTitle, because we changed text before we use it.
                jobTitle = null;

                // Keep a change sequence numbers to guarantee the request we send always the latest one.
                // This technique can able to eliminate the requesting competition.
                changeSequence++;
                // Captured so the callback can compare it with the counter when the reply arrives.
                int curChangeSequence = changeSequence;

                // Queries with the lowercased text and a count argument of 10.
                LVServer.getJobTitles(jobTitleInput.getText().toString().toLowerCase(), 10)
                        .enqueue(new Callback<GetJobTitleResponse>() {
                            @Override
                            public void onResponse(Call<GetJobTitleResponse> call, Response<GetJobTitleResponse> response) {
                                if (response.isSuccessful() && response.body() != null) {
                                    // A newer change has been sent since this request, so this
                                    // reply is dropped. For example, typing two letters quickly
                                    // sends requests 1 and 2; reply 1 is ignored once the counter
                                    // is 2, whenever it arrives.
                                    if (curChangeSequence != changeSequence) {
                                        return;
                                    }
                                    List<String> jobTitleNames = new ArrayList<>();
                                    for (JobTitle jt : response.body().jobTitles) {
                                        jobTitleNames.add(jt.name);
                                    }
                                    // Both lists are replaced together so each shown position
                                    // still points at its matching JobTitle.
                                    adapter.dataList = jobTitleNames;
                                    adapter.jobTitleList = response.body().jobTitles;
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // An unsuccessful or bodiless reply empties the dropdown.
                                    adapter.dataList = null;
                                    adapter.jobTitleList = null;
                                    adapter.notifyDataSetInvalidated();
                                }
                            }

                            @Override
                            public void onFailure(Call<GetJobTitleResponse> call, Throwable t) {
                                // A network failure clears only the names, which is enough for
                                // getCount to report zero.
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
                // No suggestion was picked since the last edit, so the typed text, lowercased and
                // trimmed, becomes a new title with id 0.
                if (jobTitle == null) {
                    jobTitle = new JobTitle();
                    jobTitle.id = 0;
                    jobTitle.name = jobTitleInput.getText().toString().toLowerCase().trim();
                }
                valueAdapter.applyValue(jobTitle);
            }
            // Closes the picker whether or not a callback was given.
            onCancel();
        });
    }
}
