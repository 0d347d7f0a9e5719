/*
 * Shows the account verification screen with four items (photo, phone, location and email), each
 * with a status label and check mark, plus a four-segment progress bar and a dialog explaining why
 * to verify. On each resume, refreshStatus fetches the verification status, applies the locally
 * stored email flag over the server's email status, redraws the rows and progress, then fetches
 * settings and only after that binds the row click handlers. Those handlers open child fragments
 * or dialogs, and most of the child flows call refreshStatus again when they finish. In-flight
 * calls are kept in fields so onDestroyView can cancel them, and every callback checks for
 * cancellation and an attached view before touching the UI. The completion callback given to
 * newInstance runs when the user leaves by the back key or the toolbar Up button.
 */
package com.obrono.activity.account.verification;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.account.setting.EditAccountEmailFragment;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.activity.common.SimpleAdapter;
import com.obrono.server.LVServer;
import com.obrono.server.data.Setting;
import com.obrono.server.message.AccountVerification;
import com.obrono.server.message.PostResponse;
import com.obrono.util.DialogUtil;
import com.obrono.util.FragmentUtil;
import com.obrono.util.PhoneBindingDialogUtil;
import com.obrono.util.PhoneUtil;
import com.obrono.util.StringUtil;
import com.obrono.util.UserOperation;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AccountVerificationFragment extends ObronoFragment{
    /**
     * Must match the four status fields counted in countApprovedVerifications and the four
     * progress segment views found in doCreateView; it sizes progressSegments and sets the
     * denominator shown in the progress text.
     */
    private static final int VERIFICATION_ITEM_COUNT = 4;
    private View photoArea;
    private View phoneArea;
    private View locationArea;
    private View emailArea;
    private TextView photoStatusText;
    private TextView phoneStatusText;
    private TextView locationStatusText;
    private TextView emailStatusText;
    private TextView phoneDescription;
    private ImageView photoStatusCheck;
    private ImageView phoneStatusCheck;
    private ImageView locationStatusCheck;
    private ImageView emailStatusCheck;
    private TextView progressCompletedCountText;
    private TextView progressFractionText;
    private TextView progressRemainingText;
    /**
     * Filled in doCreateView in left-to-right order; updateProgressUi colors index i as active
     * when i is below the approved count.
     */
    private View[] progressSegments = new View[VERIFICATION_ITEM_COUNT];

    /**
     * Only the newest status and settings calls are kept here so cancelPendingRequests can stop a
     * stale chain before a new one starts.
     */
    private Call<AccountVerification> accountVerificationCall;
    private Call<Setting> settingCall;
    /**
     * Latest status snapshot after the local email override; null until the first successful
     * response, and the click handlers read it at click time rather than capturing a copy.
     */
    private AccountVerification accountVerification;
    /**
     * Set only by newInstance and not stored in the arguments Bundle, so a fragment the framework
     * recreates has it null, which is why every use checks for null.
     */
    private SimpleAdapter completionCallback;
    /**
     * Separate from cancelPendingRequests on purpose, so a refresh does not abort a location
     * check; only onDestroyView cancels it.
     */
    private Call<PostResponse> verifyLocationCall;


    /**
     * Takes the callback to run when the user leaves this screen by the back key or Up.
     */
    public static AccountVerificationFragment newInstance(SimpleAdapter completionCallback) {

        AccountVerificationFragment fragment = new AccountVerificationFragment();
        fragment.completionCallback = completionCallback;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_verification;
    }


    /**
     * Views are looked up in a fixed order: the rows must be assigned before their inner status
     * views can be found, and the progress views must exist before any status response can call
     * updateProgressUi.
     */
    @Override
    public void doCreateView() {
        Toolbar toolbar = root.findViewById(R.id.dark_tool_bar);

        // Set a {@link Toolbar} to replace the activity's {@link ActionBar}.
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Get a support ActionBar corresponding to this toolbar and enable the Up button
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Up navigation goes through onCancel so the completion callback runs before the
        // fragment's own cancel handling.
        toolbar.setNavigationOnClickListener(view -> onCancel());
        // Assigns the four row fields; the lookups below read from those rows, so this call has to
        // come first.
        setupVerificationRows();
        photoStatusText = photoArea.findViewById(R.id.verification_row_status_text);
        phoneStatusText = phoneArea.findViewById(R.id.verification_row_status_text);
        locationStatusText = locationArea.findViewById(R.id.verification_row_status_text);
        emailStatusText = emailArea.findViewById(R.id.verification_row_status_text);
        photoStatusCheck = photoArea.findViewById(R.id.verification_row_status_check);
        phoneStatusCheck = phoneArea.findViewById(R.id.verification_row_status_check);
        locationStatusCheck = locationArea.findViewById(R.id.verification_row_status_check);
        emailStatusCheck = emailArea.findViewById(R.id.verification_row_status_check);
        phoneDescription = phoneArea.findViewById(R.id.verification_row_subtitle);
        progressCompletedCountText = root.findViewById(R.id.verification_progress_completed_count);
        progressFractionText = root.findViewById(R.id.verification_progress_fraction);
        progressRemainingText = root.findViewById(R.id.verification_progress_remaining);
        progressSegments[0] = root.findViewById(R.id.verification_progress_segment_1);
        progressSegments[1] = root.findViewById(R.id.verification_progress_segment_2);
        progressSegments[2] = root.findViewById(R.id.verification_progress_segment_3);
        progressSegments[3] = root.findViewById(R.id.verification_progress_segment_4);
        setupProgressTitle();

        root.findViewById(R.id.verification_why_verify).setOnClickListener(view -> showVerificationWhyDialog());

        // The root must be focusable and focused, or the key listener below never receives the
        // back key.
        root.setFocusableInTouchMode(true);
        root.requestFocus();
        root.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if( keyCode == KeyEvent.KEYCODE_BACK ) {
                    if( completionCallback != null)
                        completionCallback.callback();
                }
                // Returning false leaves the back key unconsumed, so the normal back handling
                // still runs after the callback.
                return false;
            }
        });
    }

    private void setupVerificationRows() {
        photoArea = root.findViewById(R.id.photo_area);
        phoneArea = root.findViewById(R.id.phone_area);
        locationArea = root.findViewById(R.id.location_area);
        emailArea = root.findViewById(R.id.email_area);
        setupVerificationRow(photoArea, R.color.verification_icon_green_bg, R.drawable.ic_verification_item_photo,
                R.string.verify_account_item_photo_title, R.string.verify_account_item_photo_subtitle);
        setupVerificationRow(phoneArea, R.color.verification_icon_blue_bg, R.drawable.ic_verification_item_phone,
                R.string.verify_account_item_phone_title, R.string.verify_account_item_phone_subtitle);
        setupVerificationRow(locationArea, R.color.verification_icon_orange_bg, R.drawable.ic_verification_item_location,
                R.string.verify_account_item_location_title, R.string.verify_account_item_location_subtitle);
        setupVerificationRow(emailArea, R.color.verification_icon_purple_bg, R.drawable.ic_verification_item_email,
                R.string.verify_account_item_email_title, R.string.verify_account_item_email_subtitle);
    }

    /**
     * Shared by all four rows: the icon sits on a circle drawable tinted with the row's color, so
     * one drawable serves every color.
     */
    private void setupVerificationRow(View rowRoot, int backgroundColor, int iconRes, int titleRes, int subtitleRes) {
        View iconContainer = rowRoot.findViewById(R.id.verification_row_icon_container);
        iconContainer.setBackgroundResource(R.drawable.bg_verification_icon_circle);
        ViewCompat.setBackgroundTintList(iconContainer, ColorStateList.valueOf(getResources().getColor(backgroundColor)));
        ((ImageView)rowRoot.findViewById(R.id.verification_row_icon)).setImageResource(iconRes);
        ((TextView)rowRoot.findViewById(R.id.verification_row_title)).setText(titleRes);
        ((TextView)rowRoot.findViewById(R.id.verification_row_subtitle)).setText(subtitleRes);
    }

    /**
     * Highlights the last occurrence of the highlight string inside the full title in blue, bold
     * and underline. For example, with a full text "ab xy" and highlight "xy", startIndex is 3 and
     * endIndex 5; if the highlight is not found, the title is shown without styling.
     */
    private void setupProgressTitle() {
        TextView title = root.findViewById(R.id.verification_progress_title);
        String fullText = ObronoApplication.getContext().getString(R.string.verify_account_progress_title);
        String highlightedText = ObronoApplication.getContext().getString(R.string.verify_account_progress_title_highlight);
        SpannableString spannableString = new SpannableString(fullText);
        int startIndex = fullText.lastIndexOf(highlightedText);
        if (startIndex >= 0) {
            int endIndex = startIndex + highlightedText.length();
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_blue)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        title.setText(spannableString);
    }

    /**
     * Returns early when the fragment is detached, since the dialog needs an activity context.
     */
    private void showVerificationWhyDialog() {
        AppCompatActivity ctx = (AppCompatActivity) getActivity();
        if (ctx == null) {
            return;
        }
        Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(ctx, R.layout.dialog_verification_why, null);
        // Binds the four benefit cards in the same way as the verification rows, each with its own
        // tint, icon and texts.
        bindVerificationWhyBenefit(view.findViewById(R.id.verification_why_benefit_1), R.color.verification_icon_green_bg, R.drawable.ic_verification_why_benefit_trust,
                R.string.verify_account_why_benefit_1_title, R.string.verify_account_why_benefit_1_desc);
        bindVerificationWhyBenefit(view.findViewById(R.id.verification_why_benefit_2), R.color.verification_icon_blue_bg, R.drawable.ic_verification_why_benefit_reply,
                R.string.verify_account_why_benefit_2_title, R.string.verify_account_why_benefit_2_desc);
        bindVerificationWhyBenefit(view.findViewById(R.id.verification_why_benefit_3), R.color.verification_icon_purple_bg, R.drawable.ic_verification_why_benefit_person,
                R.string.verify_account_why_benefit_3_title, R.string.verify_account_why_benefit_3_desc);
        bindVerificationWhyBenefit(view.findViewById(R.id.verification_why_benefit_4), R.color.verification_icon_orange_bg, R.drawable.ic_verification_why_benefit_lock,
                R.string.verify_account_why_benefit_4_title, R.string.verify_account_why_benefit_4_desc);
        // The close and confirm buttons both just dismiss the dialog.
        View.OnClickListener dismissListener = dialogView -> dialog.dismiss();
        view.findViewById(R.id.verification_why_dialog_close).setOnClickListener(dismissListener);
        view.findViewById(R.id.verification_why_dialog_confirm).setOnClickListener(dismissListener);
        dialog.setContentView(view);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The width is 88% of the screen width, truncated by the int cast; for example, 1080
            // px gives 950.4, so 950 px.
            int dialogWidth = (int) (ctx.getResources().getDisplayMetrics().widthPixels * 0.88f);
            window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Same tint approach as setupVerificationRow, but on the card drawable rather than the circle.
     */
    private void bindVerificationWhyBenefit(View benefitView, int backgroundColor, int iconRes, int titleRes, int descRes) {
        View iconContainer = benefitView.findViewById(R.id.verification_why_benefit_icon_container);
        iconContainer.setBackgroundResource(R.drawable.bg_verification_card);
        ViewCompat.setBackgroundTintList(iconContainer, ColorStateList.valueOf(getResources().getColor(backgroundColor)));
        ((ImageView)benefitView.findViewById(R.id.verification_why_benefit_icon)).setImageResource(iconRes);
        ((TextView)benefitView.findViewById(R.id.verification_why_benefit_title)).setText(titleRes);
        ((TextView)benefitView.findViewById(R.id.verification_why_benefit_desc)).setText(descRes);
    }

    /**
     * For example, 3 approved items give remainingCount 1, the fraction text "3 / 4", segments 0
     * to 2 active and segment 3 inactive; at 4 approved, the all-done text replaces the remaining
     * count.
     */
    private void updateProgressUi(AccountVerification accountVerification) {
        int completedCount = countApprovedVerifications(accountVerification);
        int remainingCount = VERIFICATION_ITEM_COUNT - completedCount;
        progressCompletedCountText.setText(getString(R.string.verify_account_progress_completed_count, completedCount));
        progressFractionText.setText(completedCount + " / " + VERIFICATION_ITEM_COUNT);

        if (remainingCount <= 0) {
            progressRemainingText.setText(R.string.verify_account_progress_all_done);
        } else {
            progressRemainingText.setText(getString(R.string.verify_account_progress_remaining, remainingCount));
        }

        for (int i = 0; i < progressSegments.length; i++) {
            View segment = progressSegments[i];
            // The background is set again before tinting so each segment starts from the same
            // drawable whatever its previous tint was.
            segment.setBackgroundResource(R.drawable.bg_verification_progress_segment);
            int color = i < completedCount ? R.color.verification_progress_active : R.color.verification_progress_inactive;
            ViewCompat.setBackgroundTintList(segment, ColorStateList.valueOf(getResources().getColor(color)));
        }
    }

    /**
     * Counts only the items whose status equals approved; rejected or in-progress items count as
     * not done.
     */
    private int countApprovedVerifications(AccountVerification accountVerification) {
        int completedCount = 0;
        if (accountVerification.photoVerificationStatus == AccountVerification.Status.approved.value) {
            completedCount++;
        }
        if (accountVerification.phoneVerificationStatus == AccountVerification.Status.approved.value) {
            completedCount++;
        }
        if (accountVerification.locationVerificationStatus == AccountVerification.Status.approved.value) {
            completedCount++;
        }
        if (accountVerification.emailVerificationStatus == AccountVerification.Status.approved.value) {
            completedCount++;
        }
        return completedCount;
    }

    @Override
    public void onCancel() {
        if( completionCallback != null ) {
            completionCallback.callback();
        }
        super.onCancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the rows and progress always reflect the server state when
        // the screen comes back into view.
        refreshStatus();
    }

    @Override
    public void onDestroyView() {
        // Cancelling here makes pending callbacks return at their isCanceled check instead of
        // touching views that are being destroyed.
        cancelPendingRequests();
        if (verifyLocationCall != null) {
            verifyLocationCall.cancel();
            verifyLocationCall = null;
        }
        super.onDestroyView();
    }

    /**
     * Guards every asynchronous callback: a response may arrive after the fragment is detached or
     * its view is gone.
     */
    private boolean canUpdateUi() {
        return isAdded() && getView() != null;
    }

    /**
     * Leaves verifyLocationCall alone so a running location check survives a refresh.
     */
    private void cancelPendingRequests() {
        if (accountVerificationCall != null) {
            accountVerificationCall.cancel();
            accountVerificationCall = null;
        }
        if (settingCall != null) {
            settingCall.cancel();
            settingCall = null;
        }
    }

    /**
     * Cancels the status requests in flight first so only the newest chain can update the screen.
     * It runs on every onResume and after each child flow finishes. A location check that is still
     * pending is kept.
     */
    public void refreshStatus() {
        // Dropping the old calls first keeps a slower older response from overwriting newer data.
        cancelPendingRequests();
        accountVerificationCall = LVServer.getAccountVerification();
        accountVerificationCall.enqueue(new retrofit2.Callback<AccountVerification>() {
            @Override
            public void onResponse(Call<AccountVerification> call, Response<AccountVerification> response) {

                // A cancelled call may still report back, so it is ignored here.
                if (call.isCanceled()) {
                    return;
                }
                if (!canUpdateUi()) {
                    return;
                }

                // On an error code or an empty body nothing changes: the previous snapshot stays
                // and settings are not fetched, so on a first load the rows stay without click
                // handlers.
                if (response != null && response.isSuccessful()
                        && response.body() != null) {
                    AccountVerification response_body = response.body();
                    // The override is applied before the comparison below so that the "all
                    // complete" check uses the same email status the user sees.
                    applyLocalEmailVerificationStatus(response_body);
                    // The completion dialog shows only on a transition: there is an earlier
                    // snapshot with at least one item not approved, and the new one has all four
                    // approved. A first load of a fully verified account shows no dialog.
                    if (accountVerification != null) {
                        if ((accountVerification.locationVerificationStatus != AccountVerification.Status.approved.value
                            || accountVerification.phoneVerificationStatus != AccountVerification.Status.approved.value
                            || accountVerification.photoVerificationStatus != AccountVerification.Status.approved.value
                            || accountVerification.emailVerificationStatus != AccountVerification.Status.approved.value)
                            && response_body.locationVerificationStatus == AccountVerification.Status.approved.value
                            && response_body.photoVerificationStatus == AccountVerification.Status.approved.value
                            && response_body.phoneVerificationStatus == AccountVerification.Status.approved.value
                            && response_body.emailVerificationStatus == AccountVerification.Status.approved.value
                            ) {
                            DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.verify_account_complete));

                        }
                    }
                    // Stored before applyVerificationUi, which reads this field rather than the
                    // local variable.
                    accountVerification = response_body;
                    applyVerificationUi();

                    // Settings are fetched only after a good status response, and the click
                    // handlers are bound only once this call ends, either way.
                    settingCall = LVServer.getSetting();
                    settingCall.enqueue(new retrofit2.Callback<Setting>() {
                        @Override
                        public void onResponse(Call<Setting> settingcall, Response<Setting> response) {
                            if (settingcall.isCanceled()) {
                                return;
                            }
                            if (!canUpdateUi()) {
                                return;
                            }
                            // An error response gives a null body; the stored setting is then
                            // kept, but the UI is still reapplied and the handlers bound.
                            Setting setting = response.body();
                            if (setting != null) {
                                UserOperation.setSetting(requireContext(), setting);
                            }
                            // Applied again because a new setting can change the stored email
                            // flag, and so the email status and progress.
                            applyVerificationUi();
                            bindVerificationClickListeners();
                        }

                        @Override
                        public void onFailure(Call<Setting> call, Throwable t) {
                            if (call.isCanceled()) {
                                return;
                            }
                            if (!canUpdateUi()) {
                                return;
                            }
                            // Even without fresh settings, the handlers are bound using whatever
                            // setting is already stored.
                            bindVerificationClickListeners();
                        }
                    });
                }
            }

            // A failed status fetch leaves the screen showing its previous values.
            @Override
            public void onFailure(Call<AccountVerification> call, Throwable t) {
            }
        });


    }

    /**
     * Needs a status snapshot, so it does nothing before the first successful load. Calling it
     * again replaces the earlier listeners, and each listener reads accountVerification when
     * clicked, so a later refresh changes the behavior even before it rebinds.
     */
    private void bindVerificationClickListeners() {
        if (!canUpdateUi() || accountVerification == null) {
            return;
        }
        Setting setting = UserOperation.getSetting(requireContext());
        // The phone subtitle shows the masked number only when the phone item is approved and the
        // stored setting says a phone is bound. If masking returns null, a generic manage subtitle
        // is shown; every other case shows the default subtitle.
        if (accountVerification.phoneVerificationStatus == AccountVerification.Status.approved.value) {
            if (setting != null && setting.phoneBind) {
                String maskedPhoneDisplay = PhoneUtil.getMaskedPhoneDisplay(setting.phoneNumber);
                if (maskedPhoneDisplay != null) {
                    phoneDescription.setText(maskedPhoneDisplay);
                } else {
                    phoneDescription.setText(R.string.phone_verification_manage_subtitle);
                }
            } else {
                phoneDescription.setText(R.string.verify_account_item_phone_subtitle);
            }
        } else {
            phoneDescription.setText(R.string.verify_account_item_phone_subtitle);
        }
        // An approved photo shows an info dialog. Without any profile photos, the user is told to
        // add one first; otherwise photo verification opens with this fragment passed to it.
        photoArea.setOnClickListener(view -> {
            if (accountVerification.photoVerificationStatus == AccountVerification.Status.approved.value) {
                DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.verify_account_photo_verified));
            } else {
                if (UserOperation.getAccount(getContext()).photos == null
                    || UserOperation.getAccount(getContext()).photos.size() == 0) {
                    DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.verify_photo_need_profile_photo));
                } else {
                    FragmentUtil.addFragment(PhotoVerificationFragment.newInstance(AccountVerificationFragment.this), getActivity().getSupportFragmentManager(),
                            R.id.dashboard_fragment_container, true);
                }
            }
        });

        // Three cases: approved and bound opens the bound-phone dialog for changing or unbinding;
        // approved but not bound opens the binding flow; not approved opens phone verification.
        phoneArea.setOnClickListener(view -> {
            if (accountVerification.phoneVerificationStatus == AccountVerification.Status.approved.value) {
                Setting s = UserOperation.getSetting(getContext());
                if( s != null && s.phoneBind ) {
                    // Both callbacks update the stored setting to the new binding state, then
                    // refresh so the subtitle and status follow it.
                    PhoneBindingDialogUtil.showBoundPhoneDialog(
                            AccountVerificationFragment.this,
                            phone -> {
                                // The setting is read again here rather than reusing s, since it
                                // may have been replaced while the dialog was open.
                                Setting latestSetting = UserOperation.getSetting(getContext());
                                if( latestSetting != null ) {
                                    latestSetting.phoneBind = true;
                                    latestSetting.phoneNumber = phone;
                                    UserOperation.setSetting(getContext(), latestSetting);
                                }
                                refreshStatus();
                            },
                            () -> {
                                Setting latestSetting = UserOperation.getSetting(getContext());
                                if( latestSetting != null ) {
                                    latestSetting.phoneBind = false;
                                    latestSetting.phoneNumber = null;
                                    UserOperation.setSetting(getContext(), latestSetting);
                                }
                                refreshStatus();
                            }
                    );
                } else {
                    FragmentUtil.addFragment(
                            PhoneVerificationFragment.newInstanceForBinding(phone -> {
                                Setting latestSetting = UserOperation.getSetting(getContext());
                                if( latestSetting != null ) {
                                    latestSetting.phoneBind = true;
                                    latestSetting.phoneNumber = phone;
                                    UserOperation.setSetting(getContext(), latestSetting);
                                }
                                refreshStatus();
                            }),
                            getActivity().getSupportFragmentManager(),
                            R.id.dashboard_fragment_container,
                            true
                    );
                }
            } else {
                FragmentUtil.addFragment(PhoneVerificationFragment.newInstance(AccountVerificationFragment.this), getActivity().getSupportFragmentManager(),
                        R.id.dashboard_fragment_container, true);
            }
        });

        // An approved location shows an info dialog. Otherwise the GPS provider must be enabled
        // and fine location permission held before the last known location is sent to the server.
        locationArea.setOnClickListener(view -> {

            if (accountVerification.locationVerificationStatus == AccountVerification.Status.approved.value) {
                DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.verify_account_location_verified));
            } else {
                LocationManager locationManger = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                // This checks only whether the GPS provider is switched on, not the permission; a
                // disabled provider sends the user to the permission/settings dialog and stops.
                boolean high_accuracy = locationManger.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!high_accuracy) {
                    DialogUtil.showModifyPermissionDialog(getActivity(), ObronoApplication.getContext().getString(R.string.missing_location_permission));
                    return;
                }

                // Without fine location permission, an explanation dialog comes first; only its
                // apply button triggers the system permission request.
                if (ContextCompat.checkSelfPermission(ObronoApplication.getContext(), ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {

                    new AlertDialog.Builder(getContext(), R.style.ObronoAlertDialogTheme)
                            .setTitle(ObronoApplication.getContext().getString(R.string.location_permission_explain_title))
                            .setMessage(ObronoApplication.getContext().getString(R.string.location_permission_explain_message))
                            .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                                dialogInterface.cancel();
                            })
                            .setPositiveButton(R.string.apply, (dialogInterface, i) -> {
                                new RxPermissions(AccountVerificationFragment.this)
                                        .request(ACCESS_FINE_LOCATION)
                                        .subscribe(granted -> {
                                            if (granted) {
                                                getAndCheckLocation(locationManger);
                                            } else{
                                                DialogUtil.showModifyPermissionDialog(getActivity(),
                                                        ObronoApplication.getContext().getString(R.string.missing_location_permission));
                                            }
                                        }, Throwable::printStackTrace);
                            }).create().show();
                } else {
                    getAndCheckLocation(locationManger);
                }
            }
        });

        // An approved email offers an action dialog whose action also opens email management;
        // otherwise it opens directly.
        emailArea.setOnClickListener(view -> {
            if (accountVerification.emailVerificationStatus == AccountVerification.Status.approved.value) {
                DialogUtil.showActionDialog(
                        getContext(),
                        ObronoApplication.getContext().getString(R.string.verify_account_email_verified),
                        ObronoApplication.getContext().getString(R.string.verify_account_edit_email),
                        this::openEmailManagement);
            } else {
                openEmailManagement();
            }
        });
    }

    /**
     * The setting read here may be null and is passed as-is to the edit screen. The email callback
     * writes into this same object and stores it, and the last argument makes the edit screen's
     * completion trigger refreshStatus.
     */
    private void openEmailManagement() {
        Setting setting = UserOperation.getSetting(getContext());
        FragmentUtil.addFragment(
                EditAccountEmailFragment.newInstance(
                        setting,
                        email -> {
                            if (setting != null) {
                                setting.email = email;
                                UserOperation.setSetting(getContext(), setting);
                            }
                        },
                        AccountVerificationFragment.this::refreshStatus),
                getActivity().getSupportFragmentManager(),
                R.id.dashboard_fragment_container,
                true);
    }

    /**
     * Takes the first provider, in getAllProviders order, that has a cached location, not the
     * newest or most accurate one. When no provider has one, null is passed on and no check is
     * made.
     */
    private void getAndCheckLocation(LocationManager locationManger) {
        List<String> providers = locationManger.getAllProviders();
        Location bestLocation = null;
        for (String provider : providers) {
            bestLocation = locationManger.getLastKnownLocation(provider);
            if (bestLocation != null)
                break;
        }
        checkLocationOnServer(bestLocation);
    }

    /**
     * A null location ends the check without any message to the user.
     */
    private void checkLocationOnServer(Location bestLocation) {
        if (bestLocation != null) {
            // Kept in a field so that onDestroyView can cancel it; a refresh leaves it running.
            verifyLocationCall = LVServer.verifyLocation(bestLocation.getLatitude(), bestLocation.getLongitude());
            verifyLocationCall.enqueue(new retrofit2.Callback<PostResponse>() {
                @Override
                public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                    // Same guards as the status callbacks: ignore cancelled calls and detached
                    // views.
                    if (call.isCanceled()) {
                        return;
                    }
                    if (!canUpdateUi()) {
                        return;
                    }

                    // Only a successful HTTP response is handled; other codes and network failures
                    // show nothing.
                    if (response != null && response.isSuccessful()){
                        if (response.body().success) {
                            // On success the dialog's completion callback refreshes the status, so
                            // the location row turns approved after the user sees the message.
                            DialogUtil.showDialog(
                                    getContext(),
                                    ObronoApplication.getContext().getString(R.string.verify_account_location_verification_succeed),
                                    3,
                                    () -> refreshStatus());
                        } else {
                            // The server's error text is shown when present, otherwise a generic
                            // failure message.
                            String error = response.body().error;
                            if( StringUtil.isEmpty(response.body().error) ) {
                                error = ObronoApplication.getContext().getString(R.string.verify_account_location_verification_failed);
                            }
                            DialogUtil.showDialog(getContext(), error);
                        }
                    }
                }

                @Override
                public void onFailure(Call<PostResponse> call, Throwable t) {

                }
            });
        }
    }

    // The locally stored email verification flag overrides the server's email status.
    private void applyLocalEmailVerificationStatus(AccountVerification accountVerification) {
        // Works as three states: TRUE forces approved; FALSE turns approved into not_started but
        // leaves rejected or other states alone; a null flag or no stored setting keeps the server
        // value. It changes the passed object in place.
        Setting setting = UserOperation.getSetting(getContext());
        if (setting == null) {
            return;
        }
        if (Boolean.TRUE.equals(setting.emailVerified)) {
            if (accountVerification.emailVerificationStatus != AccountVerification.Status.approved.value) {
                accountVerification.emailVerificationStatus = AccountVerification.Status.approved.value;
            }
        } else if (Boolean.FALSE.equals(setting.emailVerified)) {
            if (accountVerification.emailVerificationStatus == AccountVerification.Status.approved.value) {
                accountVerification.emailVerificationStatus = AccountVerification.Status.not_started.value;
            }
        }
    }

    /**
     * The override is applied again because the stored setting may have changed after the status
     * response arrived, for example after the settings fetch.
     */
    private void applyVerificationUi() {
        if (!canUpdateUi() || accountVerification == null) {
            return;
        }
        // Both the progress bar and the email label read the overridden status, so they always
        // agree.
        applyLocalEmailVerificationStatus(accountVerification);
        updateProgressUi(accountVerification);
        setVerificationStatusLabel(accountVerification.photoVerificationStatus, photoStatusText, photoStatusCheck);
        setVerificationStatusLabel(accountVerification.phoneVerificationStatus, phoneStatusText, phoneStatusCheck);
        setVerificationStatusLabel(accountVerification.locationVerificationStatus, locationStatusText, locationStatusCheck);
        setVerificationStatusLabel(accountVerification.emailVerificationStatus, emailStatusText, emailStatusCheck);
    }

    /**
     * Maps a status to one of three looks: approved shows the completed text in green with the
     * check mark; rejected shows the rejected text in the accent color; any other value shows the
     * blue prompt to complete, with the check hidden.
     */
    private void setVerificationStatusLabel(int status, TextView statusView, ImageView statusCheck) {
        if (!canUpdateUi()) {
            return;
        }
        if (statusView == null) {
            return;
        }
        // Resource 0 clears any background the label had, so only the text color tells the states
        // apart.
        statusView.setBackgroundResource(0);
        if (status == AccountVerification.Status.approved.value) {
            statusView.setText(R.string.verification_status_completed);
            statusView.setTextColor(getResources().getColor(R.color.login_passcode_sent_green));
            if (statusCheck != null) {
                statusCheck.setVisibility(View.VISIBLE);
            }
        } else if (status == AccountVerification.Status.rejected.value) {
            statusView.setText(R.string.verification_status_rejected);
            statusView.setTextColor(getResources().getColor(R.color.primaryAccent));
            if (statusCheck != null) {
                statusCheck.setVisibility(View.GONE);
            }
        } else {
            statusView.setText(R.string.verify_account_go_complete);
            statusView.setTextColor(getResources().getColor(R.color.text_blue));
            if (statusCheck != null) {
                statusCheck.setVisibility(View.GONE);
            }
        }
        // The label is made visible in every branch, so its layout default visibility does not
        // matter once a status has been applied.
        statusView.setVisibility(View.VISIBLE);
    }

    @Override
    protected String getGAScreenName() {
        return "account_verification";
    }
}
