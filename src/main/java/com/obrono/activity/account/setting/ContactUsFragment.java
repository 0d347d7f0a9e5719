/*
 * Runs a contact screen where the user can copy contact details to the clipboard and send up to
 * 1000 characters of feedback through LVServer.sendToSupport. While the fragment is started, it
 * switches the activity window to SOFT_INPUT_ADJUST_NOTHING and restores the saved mode in
 * onPause, so the window does not resize for the keyboard and the fragment handles it itself. A
 * global layout listener on the decor view measures how far the keyboard covers the window.
 * applyImeFrame then pads the bottom of the scroll content, hides Cancel and the footer, and
 * scrolls the Submit button above the keyboard. Tapping outside the input dismisses the keyboard,
 * and onDestroyView removes the listener and restores the original padding.
 */
package com.obrono.activity.account.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.server.LVServer;
import com.obrono.server.message.PostResponse;
import com.obrono.util.DialogUtil;
import com.obrono.util.StringUtil;
import com.obrono.util.SystemBarInsetUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsFragment extends ObronoFragment {
    /**
     * Enforced by a LengthFilter on the input, so the character counter never shows more than this
     * value.
     */
    private static final int MAX_FEEDBACK_LENGTH = 1000;
    /**
     * Extra gap added to the keyboard overlap only when
     * SystemBarInsetUtil.needsManualBottomInset() is true, so Submit does not sit flush against
     * the keyboard.
     */
    private static final int SUBMIT_KEYBOARD_MARGIN_DP = 15;

    private EditText feedbackInput;
    private ScrollView contactUsScroll;
    private Button submitBtn;
    private Button cancelBtn;
    private View contactUsFooter;
    private TextView charCountView;
    private View contactUsScrollContent;

    private View imeInsetsHostView;
    private ViewTreeObserver.OnGlobalLayoutListener imeScrollLayoutListener;
    /**
     * A value of -1 means no mode is saved. It is set only by the first push and reset in onPause,
     * so the second push from onResume cannot overwrite the real mode with ADJUST_NOTHING.
     */
    private int savedActivitySoftInputMode = -1;
    /**
     * These buffers are reused on every layout pass and scroll calculation instead of being
     * allocated each time.
     */
    private final Rect keyboardVisibleRect = new Rect();
    private final int[] submitLoc = new int[2];
    private final int[] scrollLoc = new int[2];

    /**
     * Records whether Cancel and the footer are visible, so setBelowSubmitControlsVisible can skip
     * calls that would change nothing.
     */
    private boolean keyboardUiExpanded = true;
    /**
     * Holds the overlap last applied. -1 forces the first frame to count as changed, and 0 means
     * the keyboard is hidden. A positive value lets the focus listener scroll at once without
     * measuring again.
     */
    private int lastKeyboardOverlap = -1;
    /**
     * Captured before any keyboard padding is added, so the padding is always this value plus the
     * overlap and can be restored on detach.
     */
    private int originalContentPaddingBottom;

    public static ContactUsFragment newInstance() {
        return new ContactUsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_contact_us;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both onStart and onResume push the mode. The saved-mode guard keeps the original value
        // from the first call.
        pushResizeSoftInputModeForIme();
    }

    @Override
    public void onResume() {
        super.onResume();
        pushResizeSoftInputModeForIme();
    }

    @Override
    public void onPause() {
        // Restores the mode only if one was saved. Resetting to -1 lets the next resume save the
        // window's mode again.
        if (savedActivitySoftInputMode >= 0 && getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(savedActivitySoftInputMode);
            savedActivitySoftInputMode = -1;
        }
        super.onPause();
    }

    @Override
    public void doCreateView() {
        Toolbar fragmentToolbar = root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(fragmentToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        fragmentToolbar.setNavigationOnClickListener(v -> onCancel());

        TextView fragmentToolBarTitle = root.findViewById(R.id.dark_tool_bar_title);
        fragmentToolBarTitle.setText(R.string.contact_us);

        contactUsScroll = root.findViewById(R.id.contact_us_scroll);
        contactUsScrollContent = root.findViewById(R.id.contact_us_scroll_content);
        // Read before attachImeScrollHelper, because its listener may already have padded the
        // content.
        originalContentPaddingBottom = contactUsScrollContent != null
                ? contactUsScrollContent.getPaddingBottom() : 0;
        // Must follow the lookup of contactUsScroll; if the scroll view is null, the helper
        // returns without attaching a listener.
        attachImeScrollHelper();
        setupKeyboardDismissOnOutsideTap();

        root.findViewById(R.id.contact_us_copy_wechat).setOnClickListener(v ->
                copyToClipboard(getString(R.string.contact_us_wechat_id),
                        getString(R.string.contact_us_wechat_copied)));
        root.findViewById(R.id.contact_us_copy_email).setOnClickListener(v ->
                copyToClipboard(getString(R.string.contact_us_email_address),
                        getString(R.string.contact_us_email_copied)));

        View helpRow = root.findViewById(R.id.contact_us_help_row);
        View viewHelpLink = root.findViewById(R.id.contact_us_view_help);
        View.OnClickListener openHelp = v -> {
        };
        helpRow.setOnClickListener(openHelp);
        viewHelpLink.setOnClickListener(openHelp);

        cancelBtn = root.findViewById(R.id.edit_cancel);
        cancelBtn.setOnClickListener(v -> onCancel());

        contactUsFooter = root.findViewById(R.id.contact_us_footer);

        feedbackInput = root.findViewById(R.id.contact_us_content);
        charCountView = root.findViewById(R.id.contact_us_char_count);
        submitBtn = root.findViewById(R.id.edit_apply);

        feedbackInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_FEEDBACK_LENGTH)});
        // Gaining focus hides the lower controls at once. The scroll is posted so it runs after
        // that layout change: it reuses a known overlap, or otherwise runs the layout listener to
        // measure one.
        feedbackInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                setBelowSubmitControlsVisible(false);
                if (contactUsScroll != null) {
                    contactUsScroll.post(() -> {
                        if (lastKeyboardOverlap > 0) {
                            scrollSubmitAboveKeyboard(lastKeyboardOverlap);
                        } else if (imeScrollLayoutListener != null) {
                            imeScrollLayoutListener.onGlobalLayout();
                        }
                    });
                }
            }
        });
        feedbackInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the whole current text, so its length is the new count.
                updateCharCount(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateCharCount(0);

        submitBtn.setOnClickListener(v -> {
            // Input is trimmed, so whitespace-only feedback is silently ignored and nothing is
            // sent.
            String content = feedbackInput.getText().toString().trim();
            if (StringUtil.isEmpty(content)) {
                return;
            }
            LVServer.sendToSupport(content).enqueue(new Callback<PostResponse>() {
                @Override
                public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                    // Success needs a 2xx status, a body and a true success flag. For example,
                    // HTTP 200 with success false still shows the error dialog.
                    if (response.isSuccessful() && response.body() != null && response.body().success) {
                        // Confirming this dialog runs onCancel, the same action as the Cancel
                        // button and the toolbar back arrow.
                        DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.feedback_received), 4, () -> onCancel());
                    } else {
                        showSubmitError();
                    }
                }

                @Override
                public void onFailure(Call<PostResponse> call, Throwable t) {
                    // A transport failure keeps the screen open so the typed feedback can be sent again.
                    showSubmitError();
                }
            });
        });
    }

    /** Saves the activity's soft input mode and stops the window from resizing or panning for the keyboard. */
    private void pushResizeSoftInputModeForIme() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (savedActivitySoftInputMode < 0) {
            savedActivitySoftInputMode = window.getAttributes().softInputMode;
        }
        // With ADJUST_NOTHING the window keeps its size, so the keyboard overlap must be turned
        // into padding and scrolling here.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    private void attachImeScrollHelper() {
        Activity activity = getActivity();
        if (activity == null || contactUsScroll == null) {
            return;
        }
        final View decorView = activity.getWindow().getDecorView();
        imeInsetsHostView = decorView;
        // Combines two measures. heightDiff comes from the visible display frame: for example, a
        // root height of 2400 with a visible bottom of 1500 gives 900. imeHeight comes from the
        // window insets. When manual insets are needed, a positive inset value wins; otherwise the
        // larger of the two is used.
        imeScrollLayoutListener = () -> {
            if (!isAdded() || contactUsScroll == null) {
                return;
            }
            View windowRoot = decorView.getRootView();
            windowRoot.getWindowVisibleDisplayFrame(keyboardVisibleRect);
            int heightDiff = Math.max(0, windowRoot.getHeight() - keyboardVisibleRect.bottom);
            WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(decorView);
            int imeHeight = keyboardOverlapFromInsets(rootInsets);
            int overlap;
            if (SystemBarInsetUtil.needsManualBottomInset()) {
                overlap = imeHeight > 0 ? imeHeight : heightDiff;
            } else {
                overlap = Math.max(heightDiff, imeHeight);
            }
            applyImeFrame(overlap);
        };
        ViewTreeObserver observer = decorView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(imeScrollLayoutListener);
        // Runs the measurement once after the first layout, so the state is correct even before
        // any later layout change.
        decorView.post(() -> {
            if (imeScrollLayoutListener != null) {
                imeScrollLayoutListener.onGlobalLayout();
            }
        });
    }

    private void applyImeFrame(int overlap) {
        if (!isAdded() || contactUsScroll == null) {
            return;
        }
        int threshold = imeVisibilityThresholdPx();
        // The threshold is 80dp. At density 2.75, 80 × 2.75 + 0.5 = 220.5, which truncates to
        // 220px. A smaller overlap, such as 150px, is treated as no keyboard.
        boolean keyboardVisible = overlap >= threshold;
        if (!keyboardVisible) {
            overlap = 0;
        }
        if (overlap > 0 && SystemBarInsetUtil.needsManualBottomInset()) {
            // For example, 15dp at density 2.75 adds 41px.
            overlap += dpToPx(SUBMIT_KEYBOARD_MARGIN_DP);
        }
        // The comparison uses the value after the margin is added, so identical frames do not
        // cause another scroll.
        boolean overlapChanged = overlap != lastKeyboardOverlap;
        lastKeyboardOverlap = overlap;

        boolean expandedBefore = keyboardUiExpanded;
        // While the input has focus, the controls stay hidden even before any keyboard has been
        // measured.
        if (feedbackInput != null && feedbackInput.hasFocus()) {
            setBelowSubmitControlsVisible(false);
        } else {
            setBelowSubmitControlsVisible(!keyboardVisible);
        }
        boolean expandedChanged = expandedBefore != keyboardUiExpanded;

        // The padding extends the scroll range so Submit can be scrolled above the keyboard.
        updateScrollContentBottomInset(overlap);

        if (overlap > 0) {
            // Scrolling only on a change avoids pulling the view back every time the user scrolls
            // and a layout pass follows.
            if (overlapChanged || expandedChanged) {
                int frameOverlap = overlap;
                // The nested post repeats the scroll one message later, after layout from the new
                // padding and visibility has had another pass.
                contactUsScroll.post(() -> {
                    scrollSubmitAboveKeyboard(frameOverlap);
                    if (contactUsScroll != null) {
                        contactUsScroll.post(() -> scrollSubmitAboveKeyboard(frameOverlap));
                    }
                });
            }
        } else if (contactUsScroll.getScrollY() > 0) {
            contactUsScroll.scrollTo(0, 0);
        }
    }

    private void scrollSubmitAboveKeyboard(int overlap) {
        if (!isAdded() || contactUsScroll == null || submitBtn == null) {
            return;
        }
        if (contactUsScroll.getChildCount() == 0) {
            return;
        }
        int imeOverlap = overlap;
        if (imeOverlap <= 0) {
            return;
        }
        submitBtn.getLocationOnScreen(submitLoc);
        contactUsScroll.getLocationOnScreen(scrollLoc);
        // Converts Submit's bottom from screen coordinates to content coordinates. For example,
        // Submit at screen y 1800 with height 120, the scroll view at y 200 and scrollY 0 gives
        // 1720. With a scroll height of 2000 and an overlap of 900, the visible height is 1100, so
        // the view scrolls by 620, clamped to maxScrollY.
        int submitBottomInScrollContent = (submitLoc[1] + submitBtn.getHeight()) - scrollLoc[1]
                + contactUsScroll.getScrollY();
        // The floor of 1 keeps the visible height positive when the overlap is as tall as the
        // scroll view.
        int visibleHeight = Math.max(1, contactUsScroll.getHeight() - imeOverlap);
        int maxScrollY = Math.max(0, contactUsScroll.getChildAt(0).getHeight() - visibleHeight);
        int targetScrollY = contactUsScroll.getScrollY();
        int overlapAmount = submitBottomInScrollContent - (targetScrollY + visibleHeight);
        if (overlapAmount <= 0) {
            return;
        }
        targetScrollY += overlapAmount;
        targetScrollY = Math.min(targetScrollY, maxScrollY);
        contactUsScroll.scrollTo(0, Math.max(0, targetScrollY));
    }

    private void setBelowSubmitControlsVisible(boolean visible) {
        if (keyboardUiExpanded == visible) {
            return;
        }
        keyboardUiExpanded = visible;
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (cancelBtn != null) {
            cancelBtn.setVisibility(visibility);
        }
        if (contactUsFooter != null) {
            contactUsFooter.setVisibility(visibility);
        }
    }

    private int keyboardOverlapFromInsets(WindowInsetsCompat insets) {
        if (insets == null) {
            return 0;
        }
        // Under manual insets the full IME inset counts. Otherwise the navigation bar height is
        // subtracted: for example, an IME inset of 1000 and a navigation bar of 130 give 870.
        int imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
        if (SystemBarInsetUtil.needsManualBottomInset()) {
            return Math.max(0, imeBottom);
        }
        int navBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        return Math.max(0, imeBottom - navBottom);
    }

    private void updateScrollContentBottomInset(int overlap) {
        if (contactUsScrollContent == null) {
            return;
        }
        int imeOverlap = Math.max(0, overlap);
        int bottomPadding = originalContentPaddingBottom + imeOverlap;
        // Skips setPadding when nothing changed, since a new layout would call the global layout
        // listener again.
        if (contactUsScrollContent.getPaddingBottom() == bottomPadding) {
            return;
        }
        contactUsScrollContent.setPadding(
                contactUsScrollContent.getPaddingLeft(),
                contactUsScrollContent.getPaddingTop(),
                contactUsScrollContent.getPaddingRight(),
                bottomPadding);
    }

    private int imeVisibilityThresholdPx() {
        // 80dp rounded to pixels, the same way as dpToPx.
        return (int) (80 * getResources().getDisplayMetrics().density + 0.5f);
    }

    private int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Blur field + hide keyboard when user taps outside the content field.
     * The touch listener doesn't consume the event, so taps on Cancel / Submit / link rows still perform their actions.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupKeyboardDismissOnOutsideTap() {
        if (contactUsScroll == null) {
            return;
        }
        contactUsScroll.setOnTouchListener((v, event) -> {
            // Acts only at the start of each gesture, not on the moves or lift that follow.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                maybeDismissKeyboardForTouch(
                        (int) event.getRawX(),
                        (int) event.getRawY());
            }
            return false;
        });
    }

    private void maybeDismissKeyboardForTouch(int rawX, int rawY) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        // Taps on the input itself keep the keyboard up.
        if (isRawPointInsideView(feedbackInput, rawX, rawY)) {
            return;
        }
        View focused = getActivity().getCurrentFocus();
        // Dismisses only when an EditText holds focus, so other taps do nothing.
        if (!(focused instanceof EditText)) {
            return;
        }
        dismissKeyboard();
    }

    private static boolean isRawPointInsideView(View target, int rawX, int rawY) {
        // Views that are hidden, gone or fully clipped never count as hit.
        if (target == null || target.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect bounds = new Rect();
        if (!target.getGlobalVisibleRect(bounds)) {
            return false;
        }
        return bounds.contains(rawX, rawY);
    }

    private void dismissKeyboard() {
        if (getActivity() == null) {
            return;
        }
        if (feedbackInput != null) {
            // The focus listener reacts only to gaining focus, so the controls are shown again
            // explicitly here after focus is cleared.
            feedbackInput.clearFocus();
        }
        setBelowSubmitControlsVisible(true);
        root.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Uses the root's window token, so it works after focus has left the input.
        imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
    }

    private void detachImeScrollHelper() {
        // Removes the listener from the same decor view it was added to at attach time.
        if (imeScrollLayoutListener != null && imeInsetsHostView != null) {
            imeInsetsHostView.getViewTreeObserver().removeOnGlobalLayoutListener(imeScrollLayoutListener);
            imeScrollLayoutListener = null;
        }
        if (contactUsScrollContent != null) {
            contactUsScrollContent.setPadding(
                    contactUsScrollContent.getPaddingLeft(),
                    contactUsScrollContent.getPaddingTop(),
                    contactUsScrollContent.getPaddingRight(),
                    originalContentPaddingBottom);
        }
        // Resetting these lets a later attach start fresh. The null fields make any pending posted
        // scroll or listener call return early through their null checks.
        lastKeyboardOverlap = -1;
        imeInsetsHostView = null;
        contactUsScroll = null;
        contactUsScrollContent = null;
    }

    private void showSubmitError() {
        // A network callback can arrive after the fragment is detached, and then no dialog is
        // shown.
        if (!isAdded()) {
            return;
        }
        DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.operation_failed));
    }

    private void updateCharCount(int length) {
        // The format string receives the current character count.
        charCountView.setText(getString(R.string.contact_us_char_count, length));
    }

    private void copyToClipboard(String value, String copiedMessage) {
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("contact_us", value));
        DialogUtil.showDialog(getContext(), copiedMessage);
    }

    @Override
    public void onDestroyView() {
        // Detaches before the superclass tears the view down, while the decor view and content are
        // still reachable.
        detachImeScrollHelper();
        super.onDestroyView();
    }

    @Override
    protected String getGAScreenName() {
        return "account_sendtosupport";
    }
}
