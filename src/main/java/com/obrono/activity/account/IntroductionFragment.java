/*
 * An editing screen for one free-text profile answer, limited to a configured length. The factory
 * stores the title, starting text, id, clamped percentage and callback on the instance, and
 * doCreateView binds views, fills their text from AdhocQuestionConfig and wires listeners. Each
 * text change recomputes the counter, the over-limit notice, the status banner and whether Save is
 * enabled. While the screen is resumed, the window's soft input mode is set to adjust-nothing and
 * a global layout listener measures how far the keyboard covers the window, then lifts the bottom
 * bar and scrolls the examples above it; onPause restores the mode and onDestroyView undoes the
 * layout changes. Save posts the text together with the seconds spent writing, and a successful
 * reply updates the profile ratio, hands the text to the adapter and closes the screen.
 */
package com.obrono.activity.account;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.server.LVServer;
import com.obrono.server.message.PostResponse;
import com.obrono.util.FlowLayout;
import com.obrono.util.UserOperation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IntroductionFragment extends ObronoFragment {

    /**
     * Used twice: as extra bottom padding on the scroll content while the keyboard is open, and as
     * the gap alignButtonsBelowExamples keeps between the anchor's bottom and the bar's top.
     */
    private static final int EXAMPLES_TO_BOTTOM_BAR_SPACING_DP = 16;

    /**
     * Overlaps smaller than this, once converted to pixels, are treated as keyboard hidden and
     * reset to 0 in applyKeyboardOverlap.
     */
    private static final int IME_VISIBILITY_THRESHOLD_DP = 80;
    /**
     * Upper bound for the reported writing time, 86400 seconds, applied in
     * computeWriteDurationSeconds.
     */
    private static final int MAX_WRITE_DURATION_SECONDS = 24 * 60 * 60;

    /**
     * Receives the exact text that was sent, and only after the server reports success.
     */
    public interface ValueAdapter {
        void applyValue(String value);
    }

    /**
     * Passes 0 as the profile percentage, so the status banner shows 0%.
     */
    @Deprecated
    public static IntroductionFragment newInstance(
            String title,
            String defaultValue,
            int introductionID,
            ValueAdapter adapter) {
        return newInstance(title, defaultValue, introductionID, 0, adapter);
    }

    /**
     * Values are set straight on the instance fields rather than through an arguments Bundle. A
     * null title or default becomes "", and the percentage is clamped to 0..100, e.g. 130 becomes
     * 100 and -5 becomes 0.
     */
    public static IntroductionFragment newInstance(
            String title,
            String defaultValue,
            int introductionID,
            int profilePercentage,
            ValueAdapter adapter) {
        IntroductionFragment fragment = new IntroductionFragment();
        fragment.defaultValue = defaultValue != null ? defaultValue : "";
        fragment.serverTitle = title != null ? title : "";
        fragment.introductionID = introductionID;
        fragment.profilePercentage = Math.min(Math.max(profilePercentage, 0), 100);
        fragment.adapter = adapter;
        return fragment;
    }

    int introductionID;
    /**
     * Resolved from introductionID in doCreateView; its maxLength drives the counter, the
     * over-limit state and the Save guard.
     */
    AdhocQuestionConfig config;
    ValueAdapter adapter;
    String defaultValue = "";
    String serverTitle = "";
    int profilePercentage;
    /**
     * Zero means writing has not started; the first onResume sets it and later resumes keep it, so
     * the duration includes time spent paused.
     */
    private long writeDurationStartMs = 0L;
    /**
     * -1 means no mode is saved. The push only records the window mode while this is negative, so
     * a second push cannot overwrite the real original with ADJUST_NOTHING.
     */
    private int savedActivitySoftInputMode = -1;

    NestedScrollView scrollView;
    View scrollContent;
    View bottomBar;
    TextView titleView;
    TextView subtitleView;
    EditText answerEdit;
    TextView charCountView;
    TextView overLimitView;
    TextView statusTitleView;
    TextView statusSubtitleView;
    ImageView statusIconView;
    View answerContainer;

    View examplesSection;
    TextView examplesLabel;
    FlowLayout examplesLayout;
    TextView hintBody;

    TextView saveButton;
    TextView cancelButton;

    private ViewTreeObserver.OnGlobalLayoutListener imeLayoutListener;
    private View imeInsetsHostView;
    /**
     * Both originals are captured in doCreateView before any overlap is applied; every later
     * margin and padding is computed from them, not from the current values.
     */
    private int originalBottomBarMarginBottom;
    private int originalScrollContentPaddingBottom;
    private final Rect visibleDisplayFrame = new Rect();
    /**
     * Starts at -1, a value applyKeyboardOverlap never produces, so its first call always applies.
     * After that it is either 0 or at least the threshold.
     */
    private int lastKeyboardOverlap = -1;

    /**
     * The soft input mode is pushed again here because onPause restores it. The keyboard is then
     * requested for the answer box.
     */
    @Override
    public void onResume() {
        super.onResume();
        pushSoftInputModeForIme();

        if (writeDurationStartMs == 0L) {
            writeDurationStartMs = System.currentTimeMillis();
        }
        if (answerEdit != null) {
            answerEdit.requestFocus();
            InputMethodManager imm = (InputMethodManager) requireActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(answerEdit, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    @Override
    public void onPause() {
        // Restores the window mode before the base pause, so other screens of the activity get
        // their own mode back.
        restoreSoftInputMode();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Removes the decor view listener and restores the margin and padding while the view
        // references still exist.
        detachImeScrollHelper();
        super.onDestroyView();
    }

    /**
     * Elapsed milliseconds are truncated to whole seconds, e.g. 90,500 ms gives 90. A clock set
     * backwards gives 0, and anything over a day is capped at 86400.
     */
    private int computeWriteDurationSeconds() {
        if (writeDurationStartMs == 0L) {
            return 0;
        }
        long elapsedMs = System.currentTimeMillis() - writeDurationStartMs;
        long durationSeconds = Math.max(elapsedMs / 1000L, 0L);
        return (int) Math.min(durationSeconds, MAX_WRITE_DURATION_SECONDS);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_edit_introduction;
    }

    /**
     * Order matters here: the originals are read before attachImeScrollHelper can change them, and
     * the default text is set before the TextWatcher is added, so the watcher does not fire for it
     * and the UI is refreshed explicitly afterwards.
     */
    @Override
    public void doCreateView() {
        pushSoftInputModeForIme();
        config = AdhocQuestionConfig.configOrFallback(introductionID);

        scrollView = root.findViewById(R.id.adhoc_scroll);
        scrollContent = root.findViewById(R.id.adhoc_scroll_content);
        bottomBar = root.findViewById(R.id.adhoc_bottom_bar);
        titleView = root.findViewById(R.id.adhoc_title);
        subtitleView = root.findViewById(R.id.adhoc_subtitle);
        answerEdit = root.findViewById(R.id.adhoc_answer);
        charCountView = root.findViewById(R.id.adhoc_char_count);
        overLimitView = root.findViewById(R.id.adhoc_over_limit);
        statusTitleView = root.findViewById(R.id.adhoc_status_title);
        statusSubtitleView = root.findViewById(R.id.adhoc_status_subtitle);
        statusIconView = root.findViewById(R.id.adhoc_status_icon);
        answerContainer = root.findViewById(R.id.adhoc_answer_container);
        examplesSection = root.findViewById(R.id.adhoc_examples_section);
        examplesLabel = root.findViewById(R.id.adhoc_examples_label);
        examplesLayout = root.findViewById(R.id.adhoc_examples);
        hintBody = root.findViewById(R.id.adhoc_hint_body);
        saveButton = root.findViewById(R.id.adhoc_save);
        cancelButton = root.findViewById(R.id.adhoc_cancel);

        originalScrollContentPaddingBottom = scrollContent.getPaddingBottom();
        originalBottomBarMarginBottom =
                ((ViewGroup.MarginLayoutParams) bottomBar.getLayoutParams()).bottomMargin;

        titleView.setText(config.resolveTitle(requireContext(), serverTitle));
        String subtitle = config.resolveSubtitle(requireContext());
        // An empty resolved subtitle hides the view instead of leaving a blank line.
        if (subtitle.isEmpty()) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(subtitle);
        }

        answerEdit.setHint(config.resolvePlaceholder(requireContext()));
        answerEdit.setText(defaultValue);
        // Places the cursor after the existing text so typing appends to it.
        if (defaultValue.length() > 0) {
            answerEdit.setSelection(defaultValue.length());
        }

        hintBody.setText(config.resolveHint(requireContext()));
        bindExamples(config.resolveExamples(requireContext()));

        cancelButton.setOnClickListener(v -> onCancel());
        saveButton.setOnClickListener(v -> saveAnswer());

        answerEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCharacterCountUI();
                // Realigns only when the keyboard is considered open. The alignment is posted so
                // it measures after the edit box has grown or shrunk.
                if (lastKeyboardOverlap >= imeVisibilityThresholdPx()) {
                    scrollView.post(IntroductionFragment.this::alignButtonsBelowExamples);
                }
            }
        });

        setupKeyboardDismissOnOutsideTap();
        updateCharacterCountUI();
        attachImeScrollHelper();
    }

    /**
     * Dismiss the soft keyboard when the user taps outside the edit box, Cancel, and Save.
     */
    private void setupKeyboardDismissOnOutsideTap() {
        // Returns false so the touched view still scrolls, clicks or focuses normally; the
        // listener only observes ACTION_DOWN.
        View.OnTouchListener dismissOnOutsideTouch = (v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                maybeDismissKeyboardForTouch((int) event.getRawX(), (int) event.getRawY());
            }
            return false;
        };

        // Ids missing from the inflated layout are skipped by the null check below. The example
        // chips are created later and get the same listener in bindExamples.
        int[] outsideEditBoxTouchTargetIds = {
                R.id.adhoc_scroll,
                R.id.adhoc_scroll_content,
                R.id.adhoc_title,
                R.id.adhoc_subtitle,
                R.id.adhoc_status_banner,
                R.id.adhoc_status_icon,
                R.id.adhoc_status_title,
                R.id.adhoc_status_subtitle,
                R.id.adhoc_over_limit,
                R.id.adhoc_examples_section,
                R.id.adhoc_examples_label,
                R.id.adhoc_examples,
                R.id.adhoc_hint_box,
                R.id.adhoc_hint_body,
                R.id.adhoc_bottom_bar,
        };
        for (int id : outsideEditBoxTouchTargetIds) {
            View target = root.findViewById(id);
            if (target != null) {
                target.setOnTouchListener(dismissOnOutsideTouch);
            }
        }
    }

    /**
     * Uses raw screen coordinates, so a tap on any listed view still keeps the keyboard when it
     * lands on the answer box, Cancel or Save.
     */
    private void maybeDismissKeyboardForTouch(int rawX, int rawY) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        if (isRawPointInsideView(answerEdit, rawX, rawY)) {
            return;
        }
        if (isRawPointInsideView(cancelButton, rawX, rawY)) {
            return;
        }
        if (isRawPointInsideView(saveButton, rawX, rawY)) {
            return;
        }
        dismissKeyboard();
    }

    /**
     * A null, non-visible or fully clipped view counts as outside. Otherwise the raw point is
     * tested against the part of the view that is actually visible.
     */
    private static boolean isRawPointInsideView(View target, int rawX, int rawY) {
        if (target == null || target.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect bounds = new Rect();
        if (!target.getGlobalVisibleRect(bounds)) {
            return false;
        }
        return bounds.contains(rawX, rawY);
    }

    /**
     * Clearing focus first keeps the answer box from taking the keyboard back. The root view's
     * window token is preferred for the hide request, with the answer box as a fallback.
     */
    private void dismissKeyboard() {
        if (getActivity() == null) {
            return;
        }
        if (answerEdit != null) {
            answerEdit.clearFocus();
        }
        View keyboardAnchor = root != null ? root : answerEdit;
        if (keyboardAnchor == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(keyboardAnchor.getWindowToken(), 0);
        }
    }

    /**
     * Switches the window to ADJUST_NOTHING so the keyboard overlap is handled here by
     * moving the bottom bar and padding {@link #scrollContent}. The previous mode is kept
     * for {@link #restoreSoftInputMode()}.
     */
    private void pushSoftInputModeForIme() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (savedActivitySoftInputMode < 0) {
            savedActivitySoftInputMode = window.getAttributes().softInputMode;
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    /**
     * Resets the saved mode to -1 so the next push records the window's mode afresh.
     */
    private void restoreSoftInputMode() {
        if (savedActivitySoftInputMode >= 0 && getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(savedActivitySoftInputMode);
            savedActivitySoftInputMode = -1;
        }
    }

    /**
     * The decor view is remembered so detach removes the listener from the same observer it was
     * added to.
     */
    private void attachImeScrollHelper() {
        Activity activity = getActivity();
        if (activity == null || root == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        imeInsetsHostView = decorView;
        imeLayoutListener = () -> {
            if (!isAdded() || root == null) {
                return;
            }
            // Two estimates of keyboard coverage are computed and the larger one is used, so
            // either source alone is enough to trigger the lift.
            View rootView = decorView.getRootView();
            rootView.getWindowVisibleDisplayFrame(visibleDisplayFrame);

            // Example: a root height of 2400 px and a visible frame bottom of 1500 px give an
            // overlap of 900 px. A frame reaching the bottom gives 0.
            int displayFrameOverlap = Math.max(0, rootView.getHeight() - visibleDisplayFrame.bottom);
            int insetsOverlap = keyboardOverlapFromInsets(ViewCompat.getRootWindowInsets(decorView));

            int overlap = Math.max(displayFrameOverlap, insetsOverlap);
            applyKeyboardOverlap(overlap);
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(imeLayoutListener);
        // Runs the listener once after the current layout, so the initial state is applied even if
        // no further layout pass happens.
        decorView.post(() -> {
            if (imeLayoutListener != null) {
                imeLayoutListener.onGlobalLayout();
            }
        });
    }

    /**
     * Also resets lastKeyboardOverlap, so a later attach applies its first measurement instead of
     * skipping it as unchanged.
     */
    private void detachImeScrollHelper() {
        if (imeInsetsHostView != null && imeLayoutListener != null) {
            imeInsetsHostView.getViewTreeObserver().removeOnGlobalLayoutListener(imeLayoutListener);
        }
        imeLayoutListener = null;
        imeInsetsHostView = null;
        lastKeyboardOverlap = -1;
        if (bottomBar != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottomBar.getLayoutParams();
            params.bottomMargin = originalBottomBarMarginBottom;
            bottomBar.setLayoutParams(params);
        }
        if (scrollContent != null) {
            scrollContent.setPadding(
                    scrollContent.getPaddingLeft(),
                    scrollContent.getPaddingTop(),
                    scrollContent.getPaddingRight(),
                    originalScrollContentPaddingBottom
            );
        }
    }

    /**
     * The navigation bar's bottom inset is subtracted from the IME inset, e.g. 900 - 48 = 852 px
     * of coverage. Missing insets give 0.
     */
    private int keyboardOverlapFromInsets(WindowInsetsCompat insets) {
        if (insets == null) {
            return 0;
        }
        Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
        Insets navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        return Math.max(0, imeInsets.bottom - navInsets.bottom);
    }

    /**
     * Changing the bar's layout params causes another global layout, which calls this again. The
     * equality check against lastKeyboardOverlap ends that loop once the value is stable.
     */
    private void applyKeyboardOverlap(int overlap) {
        if (!isAdded() || bottomBar == null || scrollContent == null) {
            return;
        }
        boolean visible = overlap >= imeVisibilityThresholdPx();
        if (!visible) {
            overlap = 0;
        }
        if (overlap == lastKeyboardOverlap) {
            return;
        }
        lastKeyboardOverlap = overlap;

        // Lift the bottom bar above the keyboard through its bottom margin.
        ViewGroup.MarginLayoutParams barParams =
                (ViewGroup.MarginLayoutParams) bottomBar.getLayoutParams();
        // Example: an original margin of 0 and an overlap of 852 give a margin of 852, so the bar
        // sits just above the keyboard. A hidden keyboard brings the margin back to its original
        // value.
        int desiredBarMarginBottom = originalBottomBarMarginBottom + overlap;
        if (barParams.bottomMargin != desiredBarMarginBottom) {
            barParams.bottomMargin = desiredBarMarginBottom;
            bottomBar.setLayoutParams(barParams);
        }

        // The extra padding exists only while the keyboard is open, so the last content can scroll
        // far enough to clear the lifted bar.
        int desiredScrollBottomPadding = originalScrollContentPaddingBottom
                + (visible ? dpToPx(EXAMPLES_TO_BOTTOM_BAR_SPACING_DP) : 0);
        if (scrollContent.getPaddingBottom() != desiredScrollBottomPadding) {
            scrollContent.setPadding(
                    scrollContent.getPaddingLeft(),
                    scrollContent.getPaddingTop(),
                    scrollContent.getPaddingRight(),
                    desiredScrollBottomPadding
            );
        }
        if (visible) {
            // Posted so the measurement runs after the new margin has been laid out.
            bottomBar.post(this::alignButtonsBelowExamples);
        }
    }

    /**
     * Keeps the physical gap between examples and Cancel/Save equal to
     * {@link #EXAMPLES_TO_BOTTOM_BAR_SPACING_DP} while the keyboard is open.
     * Uses the examples section (or the label, over-limit notice or answer box as
     * fallbacks) as the anchor.
     */
    private void alignButtonsBelowExamples() {
        // Scrolls so the anchor's bottom ends one spacing above the bar's top. Example at density
        // 3: anchor bottom at 1300, spacing 48 and bar top at 1320 give a required scroll of 28
        // px, clamped to the largest scroll the content allows. It only ever scrolls down; if the
        // gap is already large enough, nothing happens.
        if (!isAdded() || scrollView == null || bottomBar == null) {
            return;
        }
        View anchor = alignmentAnchor();
        if (anchor == null || anchor.getVisibility() != View.VISIBLE || anchor.getHeight() <= 0) {
            return;
        }
        if (scrollView.getChildCount() == 0) {
            return;
        }
        // These arrays are reused by the posted second pass below.
        int[] anchorLocation = new int[2];
        int[] barLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);
        bottomBar.getLocationOnScreen(barLocation);
        int anchorBottom = anchorLocation[1] + anchor.getHeight();
        int barTop = barLocation[1];
        int requiredGapPx = anchorBottom + dpToPx(EXAMPLES_TO_BOTTOM_BAR_SPACING_DP) - barTop;
        if (requiredGapPx <= 0) {
            return;
        }
        // The largest valid scroll is the child height minus the viewport height, never below 0,
        // e.g. 3000 - 1400 = 1600.
        int maxScrollY = Math.max(
                0,
                scrollView.getChildAt(0).getHeight() - scrollView.getHeight()
        );
        int targetScrollY = Math.min(scrollView.getScrollY() + requiredGapPx, maxScrollY);
        scrollView.scrollTo(0, targetScrollY);

        // A second pass after the scroll settles measures again and scrolls any remaining
        // shortfall, again clamped. It can be needed when the first scroll was limited or the
        // layout changed in between.
        scrollView.post(() -> {
            if (!isAdded() || bottomBar == null) {
                return;
            }
            View postScrollAnchor = alignmentAnchor();
            if (postScrollAnchor == null || postScrollAnchor.getVisibility() != View.VISIBLE) {
                return;
            }
            postScrollAnchor.getLocationOnScreen(anchorLocation);
            bottomBar.getLocationOnScreen(barLocation);
            int remaining = anchorLocation[1] + postScrollAnchor.getHeight()
                    + dpToPx(EXAMPLES_TO_BOTTOM_BAR_SPACING_DP) - barLocation[1];
            if (remaining > 0) {
                int maxScrollYAfter = Math.max(
                        0,
                        scrollView.getChildAt(0).getHeight() - scrollView.getHeight()
                );
                scrollView.scrollTo(0, Math.min(scrollView.getScrollY() + remaining, maxScrollYAfter));
            }
        });
    }

    /**
     * Picks the lowest visible item above the bar: the examples section when it holds chips, else
     * the label, else the over-limit notice, else the answer box.
     */
    private View alignmentAnchor() {
        if (examplesSection != null
                && examplesSection.getVisibility() == View.VISIBLE
                && examplesLayout != null
                && examplesLayout.getChildCount() > 0) {
            return examplesSection;
        }
        if (examplesLabel != null && examplesLabel.getVisibility() == View.VISIBLE) {
            return examplesLabel;
        }
        if (overLimitView != null && overLimitView.getVisibility() == View.VISIBLE) {
            return overLimitView;
        }
        return answerContainer;
    }

    private int imeVisibilityThresholdPx() {
        return dpToPx(IME_VISIBILITY_THRESHOLD_DP);
    }

    /**
     * Rounds to the nearest pixel, e.g. 14 dp at density 2.625 is 36.75, plus 0.5 gives 37.25,
     * truncated to 37.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Old chips are removed first, so repeated calls do not stack. Null or empty input hides the
     * label, the layout and the section, which also keeps alignmentAnchor from choosing them.
     */
    private void bindExamples(String[] items) {
        examplesLayout.removeAllViews();
        if (items == null || items.length == 0) {
            examplesLabel.setVisibility(View.GONE);
            examplesLayout.setVisibility(View.GONE);
            if (examplesSection != null) {
                examplesSection.setVisibility(View.GONE);
            }
            return;
        }
        if (examplesSection != null) {
            examplesSection.setVisibility(View.VISIBLE);
        }
        examplesLabel.setVisibility(View.VISIBLE);
        examplesLayout.setVisibility(View.VISIBLE);

        float density = getResources().getDisplayMetrics().density;
        View.OnTouchListener dismissOnChipTouch = (v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                maybeDismissKeyboardForTouch((int) event.getRawX(), (int) event.getRawY());
            }
            return false;
        };

        for (String text : items) {
            TextView chip = new TextView(requireContext());
            chip.setText(text);
            chip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            chip.setTextColor(ContextCompat.getColor(requireContext(), R.color.light_black));
            chip.setBackgroundResource(R.drawable.bg_adhoc_example_chip);
            // Chip padding is 14 dp horizontally and 8 dp vertically, rounded the same way as
            // dpToPx.
            int horizontal = (int) (14 * density + 0.5f);
            int vertical = (int) (8 * density + 0.5f);
            chip.setPadding(horizontal, vertical, horizontal, vertical);
            // Chips are new views outside the id list in setupKeyboardDismissOnOutsideTap, so they
            // need the dismiss listener set here.
            chip.setOnTouchListener(dismissOnChipTouch);
            examplesLayout.addView(chip);
        }
    }

    /**
     * Counts UTF-16 chars of the Editable, so a character outside the basic plane counts as 2
     * toward maxLength.
     */
    private int currentCount() {
        return answerEdit.getText() != null ? answerEdit.getText().length() : 0;
    }

    private boolean isOverLimit() {
        // Strictly greater: text of exactly maxLength is allowed.
        return currentCount() > config.maxLength;
    }

    /**
     * Compares against the starting text, so text edited back to its original value counts as
     * unchanged.
     */
    private boolean contentChanged() {
        String current = answerEdit.getText() != null ? answerEdit.getText().toString() : "";
        return !current.equals(defaultValue);
    }

    /**
     * Example with a limit of 100: 80 chars shows "80 / 100" in gray; 120 chars shows "120 / 100"
     * in red, shows the over-limit notice and swaps the box to its error background.
     */
    private void updateCharacterCountUI() {
        int current = currentCount();
        int max = config.maxLength;
        boolean overLimit = current > max;

        String countText = Integer.toString(current);
        String limitText = " / " + max;
        SpannableString countSpannable = new SpannableString(countText + limitText);
        int defaultColor = ContextCompat.getColor(requireContext(),
                overLimit ? R.color.error_red : R.color.wechat_gray);
        countSpannable.setSpan(
                new ForegroundColorSpan(defaultColor),
                0, countSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (overLimit) {
            countSpannable.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.error_red)),
                    0, countText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        charCountView.setText(countSpannable);

        if (overLimit) {
            overLimitView.setVisibility(View.VISIBLE);
            // The notice reads the prefix string, the count and " / max"; only the count is
            // colored red, and the surrounding text is gray.
            String contentLabel = getString(R.string.adhoc_current_prefix) + " ";
            String limitSuffix = " / " + max;
            SpannableString over = new SpannableString(contentLabel + current + limitSuffix);
            over.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.wechat_gray)),
                    0, contentLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            over.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.error_red)),
                    contentLabel.length(), contentLabel.length() + countText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            over.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.wechat_gray)),
                    contentLabel.length() + countText.length(), over.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            overLimitView.setText(over);
            answerContainer.setBackgroundResource(R.drawable.bg_adhoc_answer_box_error);
        } else {
            overLimitView.setVisibility(View.GONE);
            answerContainer.setBackgroundResource(R.drawable.bg_adhoc_answer_box);
        }

        updateStatusBanner(overLimit, max);

        // Save is enabled only when the text is within the limit and differs from the starting
        // text. It is also made non-clickable and non-focusable, not just visually disabled.
        boolean canSave = !overLimit && contentChanged();
        saveButton.setEnabled(canSave);
        saveButton.setClickable(canSave);
        saveButton.setFocusable(canSave);
    }

    /**
     * When over the limit, the banner shows a warning with the limit in its subtitle. Otherwise it
     * shows the profile completion title in bold with the percentage in the accent color.
     */
    private void updateStatusBanner(boolean overLimit, int max) {
        if (overLimit) {
            statusIconView.setImageResource(R.drawable.ic_adhoc_status_warning);
            statusTitleView.setText(R.string.adhoc_over_limit_title);
            statusTitleView.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.light_black));
            statusSubtitleView.setText(getString(R.string.adhoc_over_limit_subtitle, max));
        } else {
            statusIconView.setImageResource(R.drawable.ic_adhoc_status_ok);
            String head = getString(R.string.profile_completion_title) + " ";
            String percent = profilePercentage + "%";
            SpannableString title = new SpannableString(head + percent);
            title.setSpan(new StyleSpan(Typeface.BOLD),
                    0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.light_black)),
                    0, head.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.primaryAccent)),
                    head.length(), title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            statusTitleView.setText(title);
            statusSubtitleView.setText(R.string.adhoc_review_pending_hint);
        }
    }

    /**
     * The limit is checked again because saveAnswer trusts nothing about the button state. The
     * text is captured once, so the adapter receives exactly what was sent.
     */
    private void saveAnswer() {
        if (isOverLimit()) {
            return;
        }
        final String content = answerEdit.getText() != null ? answerEdit.getText().toString() : "";
        int durationSeconds = computeWriteDurationSeconds();
        LVServer.updateIntroduction(introductionID, content, durationSeconds).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                // Only a successful HTTP reply whose body reports success closes the screen. Any
                // other reply leaves it open with the text intact.
                if (response.isSuccessful() && response.body() != null && response.body().success) {
                    UserOperation.applyProfileCompletionRatio(getContext(), response.body());
                    if (adapter != null) {
                        adapter.applyValue(content);
                    }
                    superOnCancel();
                }
            }

            @Override
            public void onFailure(Call<PostResponse> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // A network failure goes through onCancel, so edited text still prompts before
                // being discarded.
                onCancel();
            }
        });
    }

    /**
     * Closes through the base cancel directly, skipping the discard prompt, as used after a
     * successful save.
     */
    protected void superOnCancel() {
        super.onCancel();
    }

    @Override
    protected void onCancel() {
        // Unchanged text closes immediately. Changed text asks first: the negative button only
        // dismisses the dialog, and the positive button closes without saving.
        boolean changed = contentChanged();
        if (!changed) {
            super.onCancel();
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setTitle(ObronoApplication.getContext().getString(R.string.discard_editing_confirmation))
                .setNegativeButton(R.string.continue_editing, (dialog, which) -> dialog.cancel())
                .setPositiveButton(R.string.discard_edit, (dialog, which) -> {
                    IntroductionFragment.super.onCancel();
                })
                .create();
        // The button color can only be changed once the dialog is shown and its buttons exist.
        alertDialog.setOnShowListener(dialogInterface -> {
            Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            negativeButton.setTextColor(Color.parseColor("#606060"));
        });
        alertDialog.show();
    }

    @Override
    protected String getGAScreenName() {
        return "account_editintroduction";
    }

    /**
     * Returns false to the base class's system-inset hook; keyboard overlap for this screen is
     * handled by the layout listener above.
     */
    @Override
    protected boolean shouldApplySystemInset() {
        return false;
    }
}
