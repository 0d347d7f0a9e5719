/*
 * Runs a change-password screen with two masked entry fields, each paired with a toggle that shows
 * or hides its text, plus cancel and apply buttons. doCreateView binds the views and listeners. It
 * then runs applyPasswordVisibility on both fields so they start masked and the two visibility
 * flags match the icons. Apply requires both entries to be non-empty and equal, and sends only the
 * new password to the server. Once the response body reports success, the password is copied into
 * the locally stored setting and stored password, and the screen closes through onCancel.
 */
package com.obrono.activity.account.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.server.LVServer;
import com.obrono.server.data.Setting;
import com.obrono.server.message.PostResponse;
import com.obrono.util.DialogUtil;
import com.obrono.util.StringUtil;
import com.obrono.util.UserOperation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditPasswordFragment extends ObronoFragment {
    private EditText newPasswordInput;
    private EditText confirmNewPasswordInput;
    private AppCompatImageButton newPasswordVisibilityToggle;
    private AppCompatImageButton confirmNewPasswordVisibilityToggle;
    /**
     * Shown-or-masked state of each field. The toggle listeners read it to work out the next
     * state, and only applyPasswordVisibility writes it.
     */
    private boolean newPasswordVisible;
    private boolean confirmNewPasswordVisible;

    public EditPasswordFragment() {

    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_change_password;
    }

    public static EditPasswordFragment newInstance() {
        return new EditPasswordFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void doCreateView() {
        // Pans the window instead of resizing it when the keyboard opens, so the focused field
        // stays visible.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        //tool bar
        Toolbar toolbar = (Toolbar) root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onCancel());

        ((TextView)root.findViewById(R.id.dark_tool_bar_title)).setText(R.string.change_password);

        // A tap on the empty background hides the soft keyboard, using the root view's window
        // token.
        root.setOnClickListener(v -> {
            ((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(root.getWindowToken(), 0);
        });
        newPasswordInput = root.findViewById(R.id.new_password);
        confirmNewPasswordInput = root.findViewById(R.id.confirm_new_password);
        newPasswordVisibilityToggle = root.findViewById(R.id.new_password_visibility);
        confirmNewPasswordVisibilityToggle = root.findViewById(R.id.confirm_new_password_visibility);
        // Each tap passes the negation of the current flag, so repeated taps alternate between
        // shown and masked. The last argument selects which flag is updated.
        newPasswordVisibilityToggle.setOnClickListener(v ->
                applyPasswordVisibility(newPasswordInput, newPasswordVisibilityToggle, !newPasswordVisible, true));
        confirmNewPasswordVisibilityToggle.setOnClickListener(v ->
                applyPasswordVisibility(confirmNewPasswordInput, confirmNewPasswordVisibilityToggle, !confirmNewPasswordVisible, false));
        // Both fields start masked, which also sets both flags to false and shows the reveal icon.
        applyPasswordVisibility(newPasswordInput, newPasswordVisibilityToggle, false, true);
        applyPasswordVisibility(confirmNewPasswordInput, confirmNewPasswordVisibilityToggle, false, false);

        Button cancel = root.findViewById(R.id.edit_cancel);
        cancel.setOnClickListener(v ->  onCancel());

        Button apply = root.findViewById(R.id.edit_apply);
        apply.setOnClickListener(v ->  {
            String newPassword = newPasswordInput.getText().toString();
            String confirmPassword = confirmNewPasswordInput.getText().toString();

            // Checked before equality because two empty entries would otherwise compare equal and
            // an empty password would be sent.
            if (StringUtil.isEmpty(newPassword) || StringUtil.isEmpty(confirmPassword)) {
                DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.new_password_empty),
                        2);
                return;
            }

            // For example, "abc1" against "abc2" shows the mismatch dialog and nothing is sent.
            if (! StringUtil.equals(newPassword, confirmPassword)) {
                DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.new_passwords_not_match),
                        2);
                return;
            }

            // The request carries only the new password; no other field of this Setting is
            // assigned.
            Setting setting = new Setting();
            setting.newPassword = newPassword;

            LVServer.updateSetting(setting).enqueue(new Callback<PostResponse>() {
                @Override
                public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                    // A non-successful HTTP status falls through with no dialog and leaves the
                    // screen open.
                    if (response.isSuccessful()) {
                        if (response.body().success) {
                            // Local state changes only after the server confirms. The stored
                            // setting is read, given the new password and written back, and the
                            // stored password is replaced as well.
                            Setting savedSetting = UserOperation.getSetting(getContext());
                            savedSetting.newPassword = newPassword;
                            UserOperation.setSetting(getContext(), savedSetting);
                            UserOperation.setPassword(getContext(), newPassword);

                            // onCancel is passed to the dialog as its callback instead of being
                            // called here directly.
                            DialogUtil.showDialog(getContext(),
                                    ObronoApplication.getContext().getString(R.string.password_change_succeed),
                                    2, () -> onCancel());
                        } else {
                            // Shows the server's error text and keeps the screen open so the
                            // entries can be corrected.
                            DialogUtil.showDialog(getContext(), response.body().error, 2);
                        }
                    }
                }

                @Override
                public void onFailure(Call<PostResponse> call, Throwable t) {
                    // A transport failure closes the screen without showing any message.
                    onCancel();
                }
            });
        });
    }

    /**
     * Records the new state in the flag chosen by isNewPasswordField. It then switches the field
     * between plain and masked rendering and sets the toggle's icon and content description to the
     * action the next tap will perform.
     */
    private void applyPasswordVisibility(
            EditText input, AppCompatImageButton toggle, boolean visible, boolean isNewPasswordField) {
        if (isNewPasswordField) {
            newPasswordVisible = visible;
        } else {
            confirmNewPasswordVisible = visible;
        }
        if (visible) {
            input.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            toggle.setImageResource(R.drawable.ic_visibility_off_24);
            toggle.setContentDescription(getString(R.string.login_password_hide_password));
        } else {
            input.setTransformationMethod(PasswordTransformationMethod.getInstance());
            toggle.setImageResource(R.drawable.ic_visibility_24);
            toggle.setContentDescription(getString(R.string.login_password_show_password));
        }
        // Puts the cursor after the last character so typing continues at the end after the
        // rendering switch. This is skipped when the field has no text object.
        Editable editable = input.getText();
        if (editable != null) {
            input.setSelection(editable.length());
        }
    }
}
