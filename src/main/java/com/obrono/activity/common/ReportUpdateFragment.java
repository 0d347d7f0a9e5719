/*
 * Lets the user write a report about an Update and send it to the server. Tapping apply trims the
 * text, does nothing if it is empty, and otherwise posts it with the update's id. A successful
 * reply shows a confirmation dialog, and after three seconds both the dialog and this screen are
 * closed. A network failure closes the screen at once. The update must be set through newInstance
 * before apply is used.
 */
package com.obrono.activity.common;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.server.LVServer;
import com.obrono.server.data.Update;
import com.obrono.server.message.PostResponse;
import com.obrono.util.StringUtil;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportUpdateFragment extends ObronoFragment {

    private Update update;

    public static ReportUpdateFragment newInstance(Update update) {
        ReportUpdateFragment fragment = new ReportUpdateFragment();
        fragment.update = update;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_report_update;
    }

    @Override
    protected String getGAScreenName() {
        return "report_user";
    }

    @Override
    public void doCreateView() {
        // Resizes the window when the keyboard opens, so the form shrinks rather than being
        // covered.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        Toolbar tb = root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(tb);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        tb.setNavigationOnClickListener(v -> onCancel());
        TextView title = root.findViewById(R.id.dark_tool_bar_title);
        title.setText(R.string.report_moment_update);

        // Hide the keyboard when tapping outside the input.
        root.setOnClickListener(v -> {
            InputMethodManager imm = (InputMethodManager) (getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
        });

        Button cancel = root.findViewById(R.id.edit_cancel);
        cancel.setOnClickListener(v -> onCancel());

        EditText reportContent = root.findViewById(R.id.report_update_content);
        Button apply = root.findViewById(R.id.edit_apply);
        apply.setOnClickListener( v -> {

            String content = reportContent.getText().toString().trim();
            // Blank or whitespace-only text sends nothing and leaves the screen open.
            if (StringUtil.isEmpty(content)) {
                return;
            }

            LVServer.reportUpdate(update.updateId, content).enqueue(new Callback<PostResponse>() {
                @Override
                public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                    // A reply that is unsuccessful or reports success as false leaves the screen
                    // open with the text intact.
                    if (response.isSuccessful() && response.body().success) {
                        AlertDialog dialog = new AlertDialog.Builder(getContext()).setMessage(ObronoApplication.getContext().getString(R.string.report_update_received)).show();
                        // After 3000 ms the confirmation is cancelled and the fragment is closed.
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                dialog.cancel();
                                ReportUpdateFragment.this.onCancel();
                            }
                        }, 3000);
                    }
                }

                @Override
                public void onFailure(Call<PostResponse> call, Throwable throwable) {
                    // A network failure closes the screen without showing any message.
                    ReportUpdateFragment.this.onCancel();
                }
            });
        });
    }
}
