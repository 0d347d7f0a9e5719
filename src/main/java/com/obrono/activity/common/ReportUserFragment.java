/*
 * Shows a form for reporting one user and sends the typed text to the server. newInstance stores
 * the target id. doCreateView wires the toolbar, the cancel button and the apply button. The apply
 * handler trims the text, ignores it when empty, and calls LVServer.reportUser. A successful reply
 * whose body has success set shows a confirmation dialog, which closes together with the fragment
 * three seconds later. A network failure closes the fragment at once, and any other reply leaves
 * the form open.
 */
package com.obrono.activity.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.server.LVServer;
import com.obrono.server.message.PostResponse;
import com.obrono.util.StringUtil;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportUserFragment extends ObronoFragment {
    /**
     * Set only through newInstance and sent as the id of the reported user.
     */
    private long userID;

    public static ReportUserFragment newInstance(long userID) {
        ReportUserFragment report = new ReportUserFragment();
        report.userID = userID;
        return report;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_report_user;
    }

    @Override
    public void doCreateView() {
        // Resize mode shrinks the layout when the keyboard opens, so the text box and buttons stay
        // reachable.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Toolbar toolBar = root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolBar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolBar.setNavigationOnClickListener(v -> onCancel());

        TextView title = root.findViewById(R.id.dark_tool_bar_title);
        title.setText(R.string.report_user);

        // Tapping anywhere on the background hides the keyboard.
        root.setOnClickListener(v -> {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
        });


        Button cancelButton = root.findViewById(R.id.edit_cancel);
        cancelButton.setOnClickListener(v -> onCancel());

        EditText contentView = root.findViewById(R.id.report_user_content);

        Button applyButton = root.findViewById(R.id.edit_apply);
        applyButton.setOnClickListener(v -> {
            // The text is trimmed first, so input made only of spaces counts as empty and nothing
            // is sent.
            String value = contentView.getText().toString().trim();
            if (StringUtil.isEmpty(value)) {
                return;
            }
            Call<PostResponse> call = LVServer.reportUser(userID, value);
            call.enqueue(new Callback<PostResponse>() {
                @Override
                public void onResponse(@NonNull Call<PostResponse> call, Response<PostResponse> response) {
                    // A reply that is not successful, or a body with success false, falls through
                    // with no message, and the form stays open.
                    if (response.isSuccessful() && response.body().success) {
                        AlertDialog messageDialog = new AlertDialog.Builder(getContext())
                                .setMessage(ObronoApplication.getContext().getString(R.string.report_user_received))
                                .show();
                        // After 3000 ms the timer closes the dialog and then leaves the screen, so
                        // the confirmation is visible before the fragment goes away.
                        new Timer().schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        messageDialog.cancel();
                                        onCancel();
                                    }
                                }, 3000);
                    }
                }

                @Override
                public void onFailure(Call<PostResponse> call, Throwable t) {
                    // On a transport failure the screen closes at once, with no confirmation
                    // dialog.
                    onCancel();
                }
            });
        });


    }

    @Override
    protected String getGAScreenName() {
        return "report_user";
    }
}
