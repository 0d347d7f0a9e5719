/*
 * Runs a one-to-one chat screen: it pages message history from LVServer into a reversed
 * RecyclerView, and sends text, photos and recorded voice. Photos and voice first appear as
 * in-progress placeholder rows, which the server reply later replaces or removes. It also starts
 * voice or video calls after a server check and runtime permission prompts. The bottom input bar
 * is a small state machine (InputState) whose changes slide the emoji, media and voice areas and
 * show or hide the soft keyboard; on edge-to-edge windows the fragment itself sizes the toolbar
 * and a spacer above the bottom bar from window insets, following the keyboard frame by frame
 * during IME animations. messageList, with the newest message at index 0, is shared with the
 * adapter and guarded by messageListLock for network callbacks. Instances come from getInstance,
 * which links the fragment into LVIMManager and SingleCallActivity; cleanup removes those links
 * when the view or the screen goes away.
 */
package com.obrono.activity.message;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.account.coin.CoinFragment;
import com.obrono.activity.account.vip.VIPUpgradeFragment;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.activity.common.ReportUserFragment;
import com.obrono.activity.common.SingleClickListener;
import com.obrono.activity.common.UserProfileFragment;
import com.obrono.server.APIClient;
import com.obrono.server.LVServer;
import com.obrono.server.data.Account;
import com.obrono.server.data.DetailedUser;
import com.obrono.server.data.Message;
import com.obrono.server.data.SimpleUser;
import com.obrono.server.message.GetMessageResponse;
import com.obrono.server.message.PostResponse;
import com.obrono.server.message.SendMessageResponse;
import com.obrono.util.DialogUtil;
import com.obrono.util.FragmentUtil;
import com.obrono.util.PermissionUtil;
import com.obrono.util.PostResponseHandler;
import com.obrono.util.StringUtil;
import com.obrono.util.SystemBarInsetUtil;
import com.obrono.util.UserOperation;
import com.obrono.util.ViewUtil;
import com.obrono.util.image.ImagePickerManager;
import com.obrono.util.image.ImageUtil;
import com.obrono.util.keyboard.KeyboardHeightObserver;
import com.obrono.util.keyboard.KeyboardHeightProvider;
import com.obrono.util.operation.FileOperation;
import com.obrono.util.rongcloud.LVIMManager;
import com.lqr.audio.AudioPlayManager;
import com.lqr.audio.AudioRecordManager;
import com.lqr.audio.IAudioRecordListener;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.rong.callkit.RongCallKit;
import io.rong.callkit.SingleCallActivity;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements KeyboardHeightObserver so that a KeyboardHeightProvider, started only while no
 * keyboard height is stored yet, can report a measured keyboard height for the emoji panel to
 * reuse.
 */
public class ChatFragment extends ObronoFragment implements KeyboardHeightObserver {
    /**
     * Limit on images per pick, given both to the ImagePickerManager constructor and to each
     * choosePhoto call.
     */
    private static final int MAX_SEND_PHOTO = 9;
    /**
     * One-shot timer that hangs up the current call; startCallTimer replaces any pending one, and
     * invalidateCallTimer or onRTCallEnd cancels it.
     */
    private Timer timer;
    /**
     * Which bottom panel is active. Every write goes through setInputState, which also swaps the
     * button icons and, in manual-inset mode, reapplies the bottom insets.
     */
    private InputState inputState = InputState.NONE;
    /**
     * Null until fetched lazily by showContextMenu or by initUnlockMessageReminder; the menu reads
     * allowCall and autoTranslate from it, and the menu callbacks update those flags after the
     * server confirms.
     */
    DetailedUser detailedUser;
    /**
     * Three-valued: null means the connection state is unknown and makes initUnlockMessageReminder
     * fetch it, false shows the unlock reminder, and true hides it.
     */
    private Boolean connected = null;

    /**
     * NONE means no panel is open; KEYBOARD means the soft keyboard with emojiArea acting as its
     * spacer; EMOJI shows the emoji grid in that same area; MEDIA shows mediaArea; VOICE swaps the
     * text field for the hold-to-talk button.
     */
    enum InputState {
        NONE,
        KEYBOARD,
        EMOJI,
        MEDIA,
        VOICE
    }

    private ImagePickerManager imagePickerManager;
    private View unlockReminder;
    private TextView warningReminder;
    private ImageView warningReminderClose;
    /**
     * startFrom is the paging cursor sent to getMessages: the created time of the oldest loaded
     * message, or 0 after reset, which asks for the newest page. conversationID is set only by
     * getInstance.
     */
    long before = 0, startFrom = 0, conversationID;
    /**
     * Cleared when a page arrives with end set; loadMore then does nothing until reset sets it
     * again.
     */
    boolean hasMore = true;

    /**
     * Preload distance for the scroll listener: a new page is requested once the last visible
     * position comes within 8 items of the list's end.
     */
    int visibleThreshold = 8;
    /**
     * isLoading keeps loadMore from issuing a second request while one is in flight. refreshing
     * starts true so that the first load, and any later reload, resets the cursor, clears the list
     * when the reply arrives and scrolls to the newest message.
     */
    boolean isLoading = false;
    boolean refreshing = true;
    /**
     * The same list instance is handed to ChatListAdapter, so changes here become visible to the
     * adapter once it is notified. Network callbacks mutate it while holding messageListLock.
     */
    List<Message> messageList = new ArrayList<>();
    Object messageListLock = new Object();
    private RecyclerView recyclerView;
    private EditText messageInput;
    private Button sendButton;
    private RelativeLayout voiceButton;
    private ImageView voiceButtonImage;
    private RelativeLayout smileyButton;
    private ImageView smileyButtonImage;

    private RelativeLayout mediaButton;
    private ImageView mediaButtonImage;
    private Button recordVoiceButton;

    private RelativeLayout mediaArea;
    private View bottomToolArea;
    private LinearLayout sendPhoto;
    private LinearLayout takePhoto;
    private LinearLayout videoCall;
    private LinearLayout voiceCall;

    private RelativeLayout emojiArea;
    private RelativeLayout emojiPanel;
    private ImageView emojiDeleteButton;
    DetailedUser me;
    SimpleUser you;

    private View chatTitleContainer;
    private View chatTitleAvatarContainer;
    private ImageView chatTitleAvatar;
    private ImageView chatTitleVerified;
    private TextView chatTitleName;
    private TextView chatTitleAge;
    private TextView chatTitleLocation;

    /**
     * Set only by the long-press listener, so releasing the finger stops a recording only when one
     * was actually started by a long press.
     */
    private boolean isSpeakButtonLongPressed = false;
    private final int MAX_CALL_TIME_SEC = 60 * 60;
    private ChatListAdapter recyclerViewAdapter;
    private KeyboardHeightProvider keyboardHeightProvider;
    /**
     * True from an IME animation's onPrepare until its onEnd. While set, the inset listener and
     * setInputState skip relayout so that rideImeProgress alone drives the bottom chrome frame by
     * frame.
     */
    private boolean imeAnimationRunning;
    /**
     * Minimum bottom chrome height held during a keyboard animation, captured by beginImeAnimation
     * and released once the IME inset starts to shrink.
     */
    private int imeAnimationFloorPx;
    /**
     * The IME inset seen on the previous animation frame; -1 means no frame has been seen yet,
     * which keeps the first frame from counting as shrinking.
     */
    private int lastImeProgressPx = -1;

    /**
     * Toolbar height without any status bar padding, captured once by applyChatStatusBarInset; -1
     * means not captured yet.
     */
    private int chatToolbarBaseHeightPx = -1;

    /**
     * The only place that sets you, me, conversationID and connected. It throws on a null partner,
     * reads the signed-in account at creation time, and registers the instance with LVIMManager
     * and SingleCallActivity so incoming messages, typing events and call endings reach it.
     * connected may be null, in which case the unlock reminder fetches the state itself.
     */
    public static ChatFragment getInstance(long conversationID, SimpleUser you, Boolean connected) {
        if (you == null) {
            throw new NullPointerException("you cannot be null");
        }
        ChatFragment chat = new ChatFragment();
        chat.conversationID = conversationID;
        chat.you = you;
        chat.me = UserOperation.getAccount(ObronoApplication.getContext());
        chat.connected = connected;
        LVIMManager.instance.setChat(chat);
        SingleCallActivity.chatFragment = chat;
        return chat;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate so the picker exists before any tap; picked images come back through
        // handlePickedImageUris.
        imagePickerManager = new ImagePickerManager(this, MAX_SEND_PHOTO, this::handlePickedImageUris);
    }

    /**
     * sendOnePhoto prepends each image without notifying the adapter, so after the loop the new
     * rows occupy positions 0 to n-1 and one range insert covers them all: three picked images
     * give notifyItemRangeInserted(0, 3). The smooth scroll is delayed 100 ms so it runs after the
     * insert has been laid out.
     */
    private void handlePickedImageUris(List<Uri> uris) {
        for (Uri uri : uris) {
            sendOnePhoto(uri);
        }
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                recyclerViewAdapter.notifyItemRangeInserted(0, uris.size());
                recyclerView.postDelayed(() -> recyclerView.smoothScrollToPosition(0), 100);
            });
        }
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void applySystemInset() {
        // Two layout modes. When manual bottom insets are needed, the status bar inset becomes
        // toolbar padding and the bottom inset is handled by applyEdgeToEdgeChatInsets, except
        // during a keyboard animation, where the animation callback owns the layout. Otherwise the
        // root is simply given a top margin equal to the system window top inset.
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            if (SystemBarInsetUtil.needsManualBottomInset()) {
                applyChatStatusBarInset(SystemBarInsetUtil.statusBarTop(insets));
                if (!imeAnimationRunning) {
                    applyEdgeToEdgeChatInsets(insets);
                }
            } else {
                ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).topMargin =
                        insets.getSystemWindowInsetTop();
            }
            // Returning consumed insets keeps descendant views from applying the same system
            // window insets a second time.
            return insets.consumeSystemWindowInsets();
        });

        // The animation callback below only matters when the fragment sizes the bottom area
        // itself, so it is not installed otherwise.
        if (!SystemBarInsetUtil.needsManualBottomInset()) {
            return;
        }

        // DISPATCH_MODE_CONTINUE_ON_SUBTREE lets child views keep receiving the animation
        // callbacks as well.
        ViewCompat.setWindowInsetsAnimationCallback(root, new WindowInsetsAnimationCompat.Callback(
                WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
            @Override
            public void onPrepare(WindowInsetsAnimationCompat animation) {
                // Setting the flag in onPrepare, before the end-state insets are dispatched, stops
                // the inset listener from jumping the layout straight to the final keyboard
                // height.
                if (isImeAnimation(animation)) {
                    imeAnimationRunning = true;
                }
            }

            @Override
            public WindowInsetsAnimationCompat.BoundsCompat onStart(
                    WindowInsetsAnimationCompat animation,
                    WindowInsetsAnimationCompat.BoundsCompat bounds) {
                // Captures the floor height at the moment the keyboard starts to move.
                if (isImeAnimation(animation)) {
                    beginImeAnimation();
                }
                return bounds;
            }

            @NonNull
            @Override
            public WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat insets,
                                                 @NonNull List<WindowInsetsAnimationCompat> runningAnimations) {
                // Runs on every frame of any running animation; rideImeProgress returns at once
                // unless the keyboard state is active.
                rideImeProgress(insets);
                return insets;
            }

            @Override
            public void onEnd(@NonNull WindowInsetsAnimationCompat animation) {
                // Clears the tracking fields first, then reconciles with the final insets: the
                // keyboard spacer is released if the keyboard closed with no panel open, and the
                // normal inset layout is applied once.
                if (isImeAnimation(animation)) {
                    imeAnimationRunning = false;
                    imeAnimationFloorPx = 0;
                    lastImeProgressPx = -1;
                    WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(root);
                    releaseKeyboardSpaceIfDismissed(insets);
                    applyEdgeToEdgeChatInsets(insets);
                }
            }
        });
    }

    /**
     * Moves the status bar inset from a root margin into toolbar top padding and grows the toolbar
     * by the same amount, so the header color fills the area behind the status bar. For example, a
     * 150 px toolbar with a 72 px status bar becomes 222 px tall with 72 px top padding. Each
     * write is skipped when the value already matches, to avoid extra layout passes.
     */
    private void applyChatStatusBarInset(int statusBarTopPx) {
        if (root == null) {
            return;
        }
        Toolbar toolbar = root.findViewById(R.id.dark_tool_bar);
        if (toolbar == null) {
            return;
        }
        ViewGroup.MarginLayoutParams rootParams =
                (ViewGroup.MarginLayoutParams) root.getLayoutParams();
        // Undoes any top margin left by the non-manual inset path, which would otherwise add the
        // status bar height a second time.
        if (rootParams != null && rootParams.topMargin != 0) {
            rootParams.topMargin = 0;
            root.setLayoutParams(rootParams);
        }
        // Captured only once because later the layout height already includes the inset; measuring
        // again would add it twice. When the height is not a fixed value, 50 dp is used: at
        // density 3.0 that is (int)(150 + 0.5) = 150 px.
        if (chatToolbarBaseHeightPx < 0) {
            ViewGroup.LayoutParams toolbarParams = toolbar.getLayoutParams();
            chatToolbarBaseHeightPx = toolbarParams.height > 0
                    ? toolbarParams.height
                    : (int) (50 * getResources().getDisplayMetrics().density + 0.5f);
        }
        // Negative insets are treated as zero.
        int topInset = Math.max(statusBarTopPx, 0);
        if (toolbar.getPaddingTop() != topInset) {
            toolbar.setPadding(
                    toolbar.getPaddingLeft(),
                    topInset,
                    toolbar.getPaddingRight(),
                    toolbar.getPaddingBottom());
        }
        ViewGroup.LayoutParams toolbarParams = toolbar.getLayoutParams();
        int targetHeight = chatToolbarBaseHeightPx + topInset;
        if (toolbarParams.height != targetHeight) {
            toolbarParams.height = targetHeight;
            toolbar.setLayoutParams(toolbarParams);
        }
    }

    /**
     * In the keyboard state the floor is the current bottom chrome height (spacer plus padding).
     * When the user moves from the emoji panel, already sized to the keyboard height, to the
     * keyboard, the bar therefore stays put while the keyboard slides in underneath instead of
     * dropping and rising again. In any other state there is no floor.
     */
    private void beginImeAnimation() {
        lastImeProgressPx = -1;
        imeAnimationFloorPx = inputState == InputState.KEYBOARD
                ? currentBottomChromeHeight()
                : 0;
    }

    /**
     * Interactive keyboard animation: ride the real IME inset, but keep a floor equal
     * to the bottom chrome height captured at animation start until the IME inset
     * starts shrinking.
     */
    private void rideImeProgress(WindowInsetsCompat insets) {
        // In the other states the panels manage their own height, so keyboard frames are ignored.
        if (insets == null || inputState != InputState.KEYBOARD) {
            return;
        }
        int imeBottom = SystemBarInsetUtil.imeBottom(insets);
        // A smaller inset than the previous frame means the keyboard is closing, so the captured
        // floor must stop holding the bar up.
        if (lastImeProgressPx >= 0 && imeBottom < lastImeProgressPx) {
            // IME inset is shrinking; release the panel floor.
            imeAnimationFloorPx = 0;
        }
        lastImeProgressPx = imeBottom;
        int navBottom = SystemBarInsetUtil.navigationBarBottom(insets);
        // The bar sits at the largest of keyboard, floor and navigation inset. With a 900 px
        // floor, 63 px navigation and frames of 200, 500 and 900 px, the target stays at 900
        // throughout; on a later frame that drops to 850, the floor is released and the target
        // follows the keyboard down to 63.
        int targetBottom = Math.max(Math.max(imeBottom, imeAnimationFloorPx), navBottom);
        int before = currentBottomChromeHeight();
        setBottomChrome(targetBottom, navBottom);
        int after = currentBottomChromeHeight();
        // Pins only when the panel grew, so a closing keyboard does not yank the list back to the
        // newest message.
        if (after > before) {
            // Panel grew: keep the list pinned to the newest message.
            pinListToNewest();
        }
    }

    /**
     * Reverse layout puts adapter position 0, the newest message, at the bottom, so this shows the
     * latest message.
     */
    private void pinListToNewest() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Animations can carry several inset types at once, so the IME bit is tested inside the type
     * mask.
     */
    private static boolean isImeAnimation(WindowInsetsAnimationCompat animation) {
        return (animation.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0;
    }

    /**
     * Stores the keyboard height whenever a keyboard is visible, which getEmojiHeight later
     * reuses. In the keyboard state, a visible keyboard sizes the spacer to the keyboard height
     * minus the navigation inset, and a hidden one only resets the padding, leaving the spacer as
     * it is. In every other state only the navigation padding is applied; the emoji area keeps
     * whatever height the panel animations gave it and is revealed when the emoji panel is active.
     */
    private void applyEdgeToEdgeChatInsets(WindowInsetsCompat insets) {
        if (bottomToolArea == null || insets == null) {
            return;
        }
        int navBottom = SystemBarInsetUtil.navigationBarBottom(insets);
        int imeBottom = SystemBarInsetUtil.imeBottom(insets);
        // An IME inset at or below 80 dp is treated as no keyboard at all.
        boolean keyboardVisible = imeBottom > imeVisibilityThresholdPx();
        if (keyboardVisible && getContext() != null) {
            UserOperation.setSoftKeyboardHeight(imeBottom, getContext());
        }
        if (inputState == InputState.KEYBOARD) {
            if (keyboardVisible && !imeAnimationRunning) {
                setBottomChrome(imeBottom, navBottom);
            } else if (!imeAnimationRunning) {
                setBottomToolPadding(navBottom);
            }
            return;
        }
        setBottomToolPadding(navBottom);
        if (inputState == InputState.EMOJI && emojiArea != null) {
            emojiArea.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Collapses the spacer only in NONE or VOICE, where no panel needs the space, and only when
     * the keyboard is really gone. Passing the navigation inset for both arguments gives a
     * zero-height spacer plus navigation padding.
     */
    private void releaseKeyboardSpaceIfDismissed(WindowInsetsCompat insets) {
        if (insets == null) {
            return;
        }
        if (inputState == InputState.KEYBOARD
                || inputState == InputState.EMOJI
                || inputState == InputState.MEDIA) {
            return;
        }
        if (SystemBarInsetUtil.imeBottom(insets) > imeVisibilityThresholdPx()) {
            return;
        }
        int navBottom = SystemBarInsetUtil.navigationBarBottom(insets);
        setBottomChrome(navBottom, navBottom);
    }

    /**
     * @param kbPx      total bottom height taken by keyboard/panel, including the navigation inset
     * @param navPx     system navigation / gesture inset at the bottom of the screen
     */
    private void setBottomChrome(int kbPx, int navPx) {
        // Clamping the navigation inset to the total keeps the spacer non-negative. With kbPx 900
        // and navPx 63 the spacer is 837 and the padding 63; with kbPx 0 and navPx 63 both become
        // 0.
        kbPx = Math.max(kbPx, 0);
        navPx = Math.max(navPx, 0);
        navPx = Math.min(navPx, kbPx);
        setKeyboardSpacerHeight(kbPx - navPx);
        setBottomToolPadding(navPx);
    }

    /**
     * Height of the emoji spacer plus the bottom bar's padding. Negative layout heights, such as
     * the match-parent or wrap-content markers, count as 0.
     */
    private int currentBottomChromeHeight() {
        int emoji = emojiArea != null ? Math.max(emojiArea.getLayoutParams().height, 0) : 0;
        int pad = bottomToolArea != null ? bottomToolArea.getPaddingBottom() : 0;
        return emoji + pad;
    }

    /**
     * Reads the height that applyEdgeToEdgeChatInsets and onKeyboardHeightChanged store through
     * UserOperation.
     */
    private int cachedKeyboardHeight() {
        return UserOperation.getSoftKeyboardHeight(ObronoApplication.getContext());
    }

    /**
     * emojiArea doubles as the keyboard spacer. A negative height is ignored, and a spacer that
     * grows from GONE becomes INVISIBLE so it takes up space without showing the emoji grid.
     */
    private void setKeyboardSpacerHeight(int heightPx) {
        if (emojiArea == null || heightPx < 0) {
            return;
        }
        ViewGroup.LayoutParams params = emojiArea.getLayoutParams();
        if (params.height != heightPx) {
            params.height = heightPx;
            emojiArea.setLayoutParams(params);
        }
        if (heightPx > 0
                && emojiArea.getVisibility() != View.VISIBLE
                && emojiArea.getVisibility() == View.GONE) {
            emojiArea.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Skips the write when the padding is unchanged, avoiding needless relayouts on every inset
     * pass.
     */
    private void setBottomToolPadding(int paddingPx) {
        if (bottomToolArea == null || bottomToolArea.getPaddingBottom() == paddingPx) {
            return;
        }
        bottomToolArea.setPadding(
                bottomToolArea.getPaddingLeft(),
                bottomToolArea.getPaddingTop(),
                bottomToolArea.getPaddingRight(),
                paddingPx);
    }

    /**
     * 80 dp rounded to pixels: at density 3.0 that is (int)(240 + 0.5) = 240 px.
     */
    private int imeVisibilityThresholdPx() {
        return (int) (80 * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 140 dp truncated to pixels: at density 2.625 that is 367.5, cast down to 367 px.
     */
    private int getMediaHeight() {
        return (int) (140 * ObronoApplication.getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * The emoji panel matches the stored keyboard height. In manual-inset mode the navigation
     * inset is subtracted because the bottom bar's padding already supplies it: a 900 px keyboard
     * with a 63 px navigation bar gives 837 px, and the result never goes below 0.
     */
    private int getEmojiHeight() {
        int keyboardHeight = cachedKeyboardHeight();
        if (!SystemBarInsetUtil.needsManualBottomInset() || root == null) {
            return keyboardHeight;
        }
        int nav = SystemBarInsetUtil.navigationBarBottom(
                ViewCompat.getRootWindowInsets(root));
        return Math.max(keyboardHeight - nav, 0);
    }

    /**
     * Does nothing when no timer is pending, so callers may call it freely.
     */
    public void invalidateCallTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Cancels any earlier timer first so that at most one is pending; 60 * 60 * 1000 = 3,600,000
     * ms, one hour, after which the call is hung up from the Timer's own background thread.
     */
    public void startCallTimer() {
        invalidateCallTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                RongCallClient.getInstance().hangUpCall();
            }
        }, 60 * 60 * 1000);
    }

    @Override
    public void doCreateView() {
        // you is only set by getInstance; without it the screen closes at once instead of building
        // views that all read it.
        if (you == null) {
            onCancel();
            return;
        }
        // With ADJUST_NOTHING the window is not resized for the keyboard; the fragment makes room
        // itself through the emoji-area spacer and bottom padding.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        recyclerView = root.findViewById(R.id.message_list);

        // Installs the dark toolbar as the action bar but turns off the default home and title,
        // since the layout provides its own back button, title block and menu button.
        Toolbar toolbar = root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // hide default menu
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        applyChatHeaderColors();

        ImageView chatLeftButton = root.findViewById(R.id.chat_back_button);
        chatLeftButton.setOnClickListener(v -> {
            onCancel();
        });
        ImageView menuButton = root.findViewById(R.id.menu_button);
        menuButton.setOnClickListener(v -> {
            showContextMenu(menuButton);
        });

        chatTitleContainer = root.findViewById(R.id.chat_title_container);
        chatTitleAvatarContainer = root.findViewById(R.id.chat_title_avatar_container);
        chatTitleAvatar = root.findViewById(R.id.chat_title_avatar);
        chatTitleVerified = root.findViewById(R.id.chat_title_verified);
        chatTitleName = root.findViewById(R.id.chat_title_name);
        chatTitleAge = root.findViewById(R.id.chat_title_age);
        chatTitleLocation = root.findViewById(R.id.chat_title_location);
        updateNavigationTitleView(false);
        chatTitleContainer.setOnClickListener(view -> addFragment(UserProfileFragment.newInstance(you, true)));

        // Reverse layout shows position 0, the newest message, at the bottom, matching
        // prependMessage adding new messages at index 0.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);

        messageInput = root.findViewById(R.id.message_input);
        sendButton = root.findViewById(R.id.send_message_button);

        voiceButton = root.findViewById(R.id.voice_button);
        voiceButtonImage = root.findViewById(R.id.voice_button_image);
        smileyButton = root.findViewById(R.id.emoji_button);
        smileyButtonImage = root.findViewById(R.id.emoji_button_image);
        mediaButton = root.findViewById(R.id.media_button);
        mediaButtonImage = root.findViewById(R.id.media_button_image);
        recordVoiceButton = root.findViewById(R.id.record_voice_button);

        unlockReminder = root.findViewById(R.id.unlock_reminder);
        warningReminder = root.findViewById(R.id.warning_reminder);
        warningReminderClose = root.findViewById(R.id.warning_reminder_close);

        mediaArea = root.findViewById(R.id.chat_media_area);
        bottomToolArea = root.findViewById(R.id.bottom_tool_area);
        sendPhoto = root.findViewById(R.id.send_photo);
        takePhoto = root.findViewById(R.id.take_photo);
        videoCall = root.findViewById(R.id.video_call);
        voiceCall = root.findViewById(R.id.voice_call);

        emojiArea = root.findViewById(R.id.chat_emoji_area);
        emojiPanel = root.findViewById(R.id.chat_emoji_panel);
        emojiDeleteButton = root.findViewById(R.id.chat_delete_emoji);

        recordVoiceButton.setHapticFeedbackEnabled(true);

        // loadInitData fires the first asynchronous fetch before initAdapter runs; its callback,
        // delivered later on the main thread, uses recyclerViewAdapter, which is set by then.
        loadInitData();
        initAdapter();
        initScrollListener();
        initSendMessage();
        initUnlockMessageReminder();
        initWarningReminders();

        initLayoutChangeListener();
        // Losing focus hides the keyboard and collapses the spacer, but moves to NONE only from
        // the keyboard state, so leaving the field for the emoji or media panel keeps that panel's
        // state. Gaining focus closes the other panels, keeps the spacer at its size via the fast
        // emoji path and enters the keyboard state.
        messageInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    hideKeyboard();
                    slideDownEmoji();
                    if (inputState == InputState.KEYBOARD) {
                        setInputState(InputState.NONE);
                    }
                } else {
                    hideBottomMenuExcept(InputState.KEYBOARD);
                    showEmoji(true);
                    setInputState(InputState.KEYBOARD);
                }
            }
        });
        // While the emoji panel is open the field may still hold focus, so the focus listener
        // would not fire; a tap performs the same switch back to the keyboard.
        messageInput.setOnClickListener(view -> {
            if (inputState == InputState.EMOJI) {
                hideBottomMenuExcept(InputState.KEYBOARD);
                showEmoji(true);
                setInputState(InputState.KEYBOARD);
            }
        });
        // Touching the list closes keyboard, media and emoji panels but leaves voice mode;
        // returning false lets the list still scroll.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideBottomMenu();
                return false;
            }
        });
        mediaButton.setOnClickListener(new SingleClickListener(view -> onMediaTap()));
        voiceButton.setOnClickListener(new SingleClickListener(view -> onVoiceTap()));
        smileyButton.setOnClickListener(new SingleClickListener(view -> onSmileyTap()));
        initEmojis();
        initMedias();
        initVoiceRecord();
        initKeyboardProvider();

        PermissionUtil.checkBluetoothConnectionPermission(this);
    }

    /**
     * Skips the measuring provider once a keyboard height has been stored. Starting it from a post
     * on root delays it until the view has been attached and laid out.
     */
    private void initKeyboardProvider() {
        if (UserOperation.softKeyboardHeightCreated(getContext())) {
            return;
        }
        keyboardHeightProvider = new KeyboardHeightProvider(getActivity());
        root.post(() -> keyboardHeightProvider.start());
    }

    @Override
    public void onResume() {
        super.onResume();
        applyChatHeaderColors();
        // The observer is attached here and detached in onPause, so heights are only reported
        // while the chat is in front.
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(this);
        }
    }

    /**
     * Paints the toolbar and status bar in the same header color and asks for dark status bar
     * icons; onResume calls this again because onPause switches the status bar back to white.
     */
    private void applyChatHeaderColors() {
        if (getActivity() == null) {
            return;
        }
        int headerColor = ContextCompat.getColor(requireContext(), R.color.chat_header_background);
        Toolbar toolbar = root != null ? root.findViewById(R.id.dark_tool_bar) : null;
        if (toolbar != null) {
            toolbar.setBackgroundColor(headerColor);
        }
        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(headerColor);
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(true);
    }

    /**
     * Puts the status bar back to white with dark icons when the chat goes to the background, so
     * other screens do not keep the chat header color.
     */
    private void restoreDefaultHeaderColors() {
        if (getActivity() == null) {
            return;
        }
        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.white));
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(true);
    }

    /**
     * While the partner is typing, the title block collapses to the typing indicator text and
     * hides avatar, age and location; otherwise each field is filled from you and hidden when
     * empty. An age of 27 shows as " · 27", and a missing small photo falls back to the default
     * avatar image.
     */
    private void updateNavigationTitleView(boolean isTyping) {
        if (chatTitleName == null || you == null) {
            return;
        }
        if (isTyping) {
            chatTitleAvatarContainer.setVisibility(View.GONE);
            chatTitleName.setText(R.string.message_typing_indicator_title);
            chatTitleAge.setVisibility(View.GONE);
            chatTitleLocation.setVisibility(View.GONE);
            return;
        }

        chatTitleAvatarContainer.setVisibility(View.VISIBLE);
        chatTitleName.setText(you.name);
        if (you.age > 0) {
            chatTitleAge.setText(" · " + you.age);
            chatTitleAge.setVisibility(View.VISIBLE);
        } else {
            chatTitleAge.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(you.location)) {
            chatTitleLocation.setText(you.location);
            chatTitleLocation.setVisibility(View.VISIBLE);
        } else {
            chatTitleLocation.setVisibility(View.GONE);
        }
        chatTitleVerified.setVisibility(you.verified ? View.VISIBLE : View.GONE);

        if (StringUtil.isEmpty(you.photosm)) {
            chatTitleAvatar.setImageResource(R.drawable.profile_default_image_200);
        } else {
            Picasso.get()
                    .load(APIClient.getImageURL(you.photosm))
                    .placeholder(R.drawable.profile_default_image_200)
                    .error(R.drawable.profile_default_image_200)
                    .into(chatTitleAvatar);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the keyboard measuring provider if one was started.
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.close();
        }
    }

    private void recordVoiceButtonShowRecording(boolean isStart) {
        if (isStart) {
            recordVoiceButton.setText(R.string.release_to_send);
            recordVoiceButton.setBackground(ObronoApplication.getContext().getResources().getDrawable(R.drawable.rounded_corner_gray_4));
        } else {
            recordVoiceButton.setText(R.string.press_speak);
            recordVoiceButton.setBackground(ObronoApplication.getContext().getResources().getDrawable(R.drawable.rounded_corner_white_4));
        }
    }

    /**
     * Stops any playing message audio before recording starts, so playback is not captured.
     * Returning true consumes the long press so no click follows.
     */
    private View.OnLongClickListener speakLongPressListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            isSpeakButtonLongPressed = true;
            recordVoiceButtonShowRecording(true);
            AudioPlayManager.getInstance().stopPlay();
            AudioRecordManager.getInstance(getContext()).startRecord();
            recordVoiceButton.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            return true;
        }
    };

    /**
     * Passes each event to the button's own onTouchEvent so long-press detection keeps working,
     * and returns false. Lifting the finger ends a recording only if the long press began one;
     * moving outside the cancel zone marks the recording for cancelling, and moving back resumes
     * it.
     */
    private View.OnTouchListener speakTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            view.onTouchEvent(motionEvent);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (isSpeakButtonLongPressed) {
                    isSpeakButtonLongPressed = false;
                    recordVoiceButtonShowRecording(false);
                    AudioRecordManager.getInstance(getContext()).stopRecord();
                    AudioRecordManager.getInstance(getContext()).destroyRecord();
                }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                if (isCancellingSpeak(view, motionEvent)) {
                    AudioRecordManager.getInstance(getContext()).willCancelRecord();
                } else {
                    AudioRecordManager.getInstance(getContext()).continueRecord();
                }
            }
            return false;
        }
    };

    /**
     * Recordings are capped at 60 seconds and written to the temporary audio folder; the listener
     * below drives the recording popup and, on finish, the upload.
     */
    private void initVoiceRecord() {
        recordVoiceButton.setOnLongClickListener(speakLongPressListener);
        recordVoiceButton.setOnTouchListener(speakTouchListener);

        AudioRecordManager.getInstance(getContext()).setMaxVoiceDuration(60);
        File audioSavePath = FileOperation.getAudioTempDir(getContext());
        AudioRecordManager.getInstance(getContext()).setAudioSavePath(audioSavePath.getAbsolutePath());
        AudioRecordManager.getInstance(getContext()).setAudioRecordListener(new IAudioRecordListener() {
            // Popup views exist only between initTipView and destroyTipView; the other callbacks
            // check mRecordWindow before touching them.
            private PopupWindow mRecordWindow;
            private TextView mTimerTV, mStateTV;
            private ImageView mStateIV;

            @Override
            public void initTipView() {
                View view = View.inflate(getContext(), R.layout.chat_popup_audio_recorder, null);
                mStateIV = (ImageView) view.findViewById(R.id.rc_audio_state_image);
                mStateTV = (TextView) view.findViewById(R.id.rc_audio_state_text);
                mTimerTV = (TextView) view.findViewById(R.id.rc_audio_timer);
                // -1 for both sizes means match parent, so the popup covers the whole screen.
                mRecordWindow = new PopupWindow(view, -1, -1);
                mRecordWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
                mRecordWindow.setFocusable(true);
                mRecordWindow.setOutsideTouchable(false);
                // A non-touchable popup lets touches reach the window below, so the hold gesture
                // keeps reaching the record button.
                mRecordWindow.setTouchable(false);
            }

            @Override
            public void setTimeoutTipView(int counter) {
                if (mRecordWindow != null) {
                    mStateIV.setVisibility(View.GONE);
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(R.string.chat_cancel_voice_tip1);
                    mStateTV.setBackgroundResource(R.drawable.chat_backgroud_voice_popup);
                    mTimerTV.setText(String.format("%s", counter));
                    mTimerTV.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void setRecordingTipView() {
                if (mRecordWindow != null) {
                    mStateIV.setVisibility(View.VISIBLE);
                    mStateIV.setImageResource(R.drawable.chat_voice_volume_1);
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(R.string.chat_cancel_voice_tip1);
                    mStateTV.setBackgroundResource(R.drawable.chat_backgroud_voice_popup);
                    mTimerTV.setVisibility(View.GONE);
                }
            }

            @Override
            public void setAudioShortTipView() {
                if (mRecordWindow != null) {
                    mStateIV.setImageResource(R.drawable.chat_voice_volume_warning);
                    mStateTV.setText(R.string.chat_voice_too_short);
                }
            }

            @Override
            public void setCancelTipView() {
                if (mRecordWindow != null) {
                    mTimerTV.setVisibility(View.GONE);
                    mStateIV.setVisibility(View.VISIBLE);
                    mStateIV.setImageResource(R.drawable.chat_voice_volume_cancel);
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(R.string.chat_cancel_voice_tip2);
                    mStateTV.setBackgroundResource(R.drawable.chat_corner_voice_style);
                }
            }

            @Override
            public void destroyTipView() {
                if (mRecordWindow != null) {
                    mRecordWindow.dismiss();
                    mRecordWindow = null;
                    mStateIV = null;
                    mStateTV = null;
                    mTimerTV = null;
                }
            }

            @Override
            public void onStartRecord() {

            }

            @Override
            public void onFinish(Uri audioPath, int duration) {
                long tempID = Calendar.getInstance().getTimeInMillis();
                addTempVoidMessage(duration, tempID, audioPath);
                LVServer.sendVoice(new File(audioPath.getPath()), duration, you.accountID).enqueue(new Callback<SendMessageResponse>() {
                    @Override
                    public void onResponse(Call<SendMessageResponse> call, Response<SendMessageResponse> response) {
                        SendMessageResponse postResponse = response.body();
                        if (postResponse != null && postResponse.success) {
                            replaceInprogressMessage(tempID, postResponse.message);
                            ConversationFragment.getInstance().onSendMessage(postResponse.message);
                        } else {
                            removeInprogressMessage(tempID);
                            PostResponseHandler.handle(postResponse, ChatFragment.this, you.accountID);
                        }
                    }

                    @Override
                    public void onFailure(Call<SendMessageResponse> call, Throwable t) {
                        removeInprogressMessage(tempID);
                    }
                });
            }

            @Override
            public void onAudioDBChanged(int db) {
                // Each 5 units of level selects the next volume image: 17 / 5 = 3 gives the fourth
                // image, and anything from 35 up falls to the default, the eighth. Java integer
                // division sends levels from -4 to 4 to case 0.
                switch (db / 5) {
                    case 0:
                        mStateIV.setImageResource(R.drawable.chat_voice_volume_1);
                        break;
                    case 1:
                        mStateIV.setImageResource(R.drawable.chat_voice_volume_2);
                        break;
                    case 2:
                        mStateIV.setImageResource(R.drawable.chat_voice_volume_3);
                        break;
                    case 3:
                        mStateIV.setImageResource(R.drawable.chat_voice_volume_4);
                        break;
                    case 4:
                        mStateIV.setImageResource(R.drawable.chat_voice_volume_5);
                        break;
                    case 5:
                        mStateIV.setImageResource(R.drawable.chat_voice_volume_6);
                        break;
                    case 6:
                        mStateIV.setImageResource(R.drawable.chat_voice_volume_7);
                        break;
                    default:
                        mStateIV.setImageResource(R.drawable.chat_voice_volume_8);
                        break;
                }
            }
        });
    }

    /**
     * Builds an in-progress voice row from the signed-in account and the local recording, prepends
     * it, then notifies the adapter on the UI thread because this callback may arrive on another
     * thread.
     */
    private void addTempVoidMessage(int duration, long tempID, Uri audioPath) {
        Message message = new Message();
        Account me = UserOperation.getAccount(ObronoApplication.getContext());
        message.inprogress = true;
        message.tempID = tempID;
        message.receiverID = you.accountID;
        message.senderID = me.accountID;
        message.senderName = me.name;
        message.senderImage = me.photomd;
        message.created = Calendar.getInstance().getTimeInMillis();
        message.visible = true;
        message.localVoiceFile = audioPath;
        message.voiceLength = duration;
        prependMessage(message);
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                recyclerViewAdapter.notifyItemInserted(0);
                recyclerView.scrollToPosition(0);
            });
        }
    }

    /**
     * Cancelling means the finger has left the button sideways or risen more than 40 px above its
     * top; moving below the button does not cancel. For a button at x 100 and width 800 with its
     * top at y 2000, raw x 950 or raw y 1950 cancels, while raw y 2300 does not.
     */
    private boolean isCancellingSpeak(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth()
                || event.getRawY() < location[1] - 40) {
            return true;
        }
        return false;
    }

    private void initMedias() {
        sendPhoto.setOnClickListener(new SingleClickListener(v -> onChoosePhoto()));
        takePhoto.setOnClickListener(new SingleClickListener(v -> onTakePhoto()));
        videoCall.setOnClickListener(new SingleClickListener(v -> onMakeVideoCall()));
        voiceCall.setOnClickListener(new SingleClickListener(v -> onMakeVoiceCall()));
    }

    private void onChoosePhoto() {
        imagePickerManager.choosePhoto(MAX_SEND_PHOTO);
    }

    /**
     * Resizes the image into a file named after tempID and shows it as an in-progress row before
     * uploading. The adapter is not notified here; handlePickedImageUris notifies once for the
     * whole batch. Server replies resolve the row through replaceInprogressMessage or
     * removeInprogressMessage.
     */
    private void sendOnePhoto(Uri uri) {
        Message message = new Message();
        long tempID = Calendar.getInstance().getTimeInMillis();
        Account me = UserOperation.getAccount(ObronoApplication.getContext());
        message.inprogress = true;
        message.tempID = tempID;
        message.receiverID = you.accountID;
        message.senderID = me.accountID;
        message.senderName = me.name;
        message.senderImage = me.photomd;
        message.created = Calendar.getInstance().getTimeInMillis();
        message.visible = true;
        File resizedImage = ImageUtil.getResizedImageFile(uri, "photo_" + tempID);
        message.localPhotoData = resizedImage;
        prependMessage(message);
        LVServer.sendPhoto(resizedImage, you.accountID).enqueue(new Callback<SendMessageResponse>() {
            @Override
            public void onResponse(Call<SendMessageResponse> call, Response<SendMessageResponse> response) {
                SendMessageResponse postResponse = response.body();
                if (postResponse != null && postResponse.success) {
                    replaceInprogressMessage(tempID, postResponse.message);
                    ConversationFragment.getInstance().onSendMessage(postResponse.message);
                } else {
                    removeInprogressMessage(tempID);
                    PostResponseHandler.handle(postResponse, ChatFragment.this, you.accountID);
                }
            }

            @Override
            public void onFailure(Call<SendMessageResponse> call, Throwable t) {
                removeInprogressMessage(tempID);
            }
        });
    }

    /**
     * Removes the first in-progress row with this tempID; if none is found, for example because a
     * refresh cleared the list, nothing is removed and the adapter is not told.
     */
    private void removeInprogressMessage(long tempID) {
        synchronized (messageListLock) {
            int index = -1;
            for (int i = 0; i < messageList.size(); ++i) {
                Message message = messageList.get(i);
                if (message.inprogress && message.tempID == tempID) {
                    // remove the progress message.
                    index = i;
                    messageList.remove(i);
                    break;
                }
            }

            if (index != -1) {
                recyclerViewAdapter.notifyItemRemoved(index);
            }
        }
    }

    /**
     * Swaps the placeholder for the server message under the lock. If its row is on screen, the
     * holder is told directly whether a photo or a voice message completed; otherwise the adapter
     * just redraws that position. For voice, the local recording is then copied to the cache file
     * FileOperation derives from the server voice value.
     */
    private void replaceInprogressMessage(long tempID, Message newMessage) {
        int index = -1;
        Message message = null;
        synchronized (messageListLock) {
            for (int i = 0; i < messageList.size(); ++i) {
                message = messageList.get(i);
                if (message.inprogress && message.tempID == tempID) {
                    // replace the progress message.
                    index = i;
                    messageList.set(i, newMessage);
                    break;
                }
            }
        }

        if (index != -1) {
            ChatListAdapter.MyMessageHolder holder =
                    (ChatListAdapter.MyMessageHolder) recyclerView.findViewHolderForAdapterPosition(index);
            if (holder != null) {
                if (newMessage.photo != null) {
                    holder.onPhotoSendComplete(newMessage);
                } else if (newMessage.voice != null) {
                    holder.onVoiceSendComplete(newMessage);
                }
            } else {
                recyclerViewAdapter.notifyItemChanged(index);
            }

            if (message != null && newMessage.voice != null) {
                File newFile = FileOperation.getAudioCacheFilePath(newMessage.voice, getContext());
                FileOperation.copyFile(new File(message.localVoiceFile.getPath()), newFile);
            }
        }
    }

    private void onMakeVideoCall() {
        ChatFragment fragment = this;
        // The server decides first whether a call to this user is allowed; a refusal, failed HTTP
        // status or empty body shows the server's error text, if any, in a dialog. Only then are
        // camera, microphone, Bluetooth connect and phone state permissions checked, with an
        // explanation dialog before the system request.
        LVServer.callAllowed(you.accountID).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                PostResponse body = response.body();
                if (!response.isSuccessful() || body == null || !body.success) {
                    DialogUtil.showConfirmationDialog(getContext(), body == null ? null : body.error);
                    return;
                }
                if (ActivityCompat.checkSelfPermission(ObronoApplication.getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(ObronoApplication.getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(ObronoApplication.getContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(ObronoApplication.getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    // Points the call screen back at this fragment right before the call starts,
                    // so the end of the call reaches onRTCallEnd.
                    SingleCallActivity.chatFragment = fragment;
                    RongCallKit.startSingleCall(getContext(), Long.toString(you.accountID), RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
                } else {
                    new AlertDialog.Builder(getContext(), R.style.ObronoAlertDialogTheme)
                            .setTitle(ObronoApplication.getContext().getString(R.string.video_call_permission_explain_title))
                            .setMessage(ObronoApplication.getContext().getString(R.string.video_call_permission_explain_message))
                            .setNegativeButton(R.string.cancel,
                                    (dialog, i) -> dialog.cancel())
                            .setPositiveButton(R.string.apply,
                                    (dialog, i) -> {
                                        new RxPermissions(getActivity()).request(Manifest.permission.CAMERA,
                                                        Manifest.permission.READ_PHONE_STATE,
                                                        Manifest.permission.RECORD_AUDIO,
                                                        Manifest.permission.BLUETOOTH_CONNECT)
                                                .subscribe(granted -> {
                                                    if (granted) {
                                                        SingleCallActivity.chatFragment = fragment;
                                                        RongCallKit.startSingleCall(getContext(),
                                                                Long.toString(you.accountID), RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
                                                    } else {
                                                        DialogUtil.showModifyPermissionDialog(getActivity(), ObronoApplication.getContext().getString(R.string.need_video_call_permission));
                                                    }
                                                }, Throwable::printStackTrace);
                                    })
                            .create()
                            .show();
                }
            }

            @Override
            public void onFailure(Call<PostResponse> call, Throwable t) {

            }
        });
    }

    private void onMakeVoiceCall() {
        ChatFragment fragment = this;
        // Same flow as the video call but without the camera permission, starting an audio-only
        // call.
        LVServer.callAllowed(you.accountID).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                PostResponse body = response.body();
                if (!response.isSuccessful() || body == null || !body.success) {
                    DialogUtil.showConfirmationDialog(getContext(), body == null ? null : body.error);
                    return;
                }
                if (ActivityCompat.checkSelfPermission(ObronoApplication.getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(ObronoApplication.getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(ObronoApplication.getContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                ) {
                    SingleCallActivity.chatFragment = fragment;
                    RongCallKit.startSingleCall(getContext(), Long.toString(you.accountID), RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
                }
                else {
                    new AlertDialog.Builder(getContext(), R.style.ObronoAlertDialogTheme)
                            .setTitle(ObronoApplication.getContext().getString(R.string.voice_call_permission_explain_title))
                            .setMessage(ObronoApplication.getContext().getString(R.string.voice_call_permission_explain_message))
                            .setNegativeButton(R.string.cancel,
                                    (dialog, i) -> dialog.cancel())
                            .setPositiveButton(R.string.apply,
                                    (dialog, i) -> {
                                        new RxPermissions(getActivity()).request(
                                                        Manifest.permission.RECORD_AUDIO,
                                                        Manifest.permission.READ_PHONE_STATE,
                                                        Manifest.permission.BLUETOOTH_CONNECT)
                                                .subscribe(granted -> {
                                                    if (granted) {
                                                        SingleCallActivity.chatFragment = fragment;
                                                        RongCallKit.startSingleCall(getContext(),
                                                                Long.toString(you.accountID), RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
                                                    } else {
                                                        DialogUtil.showModifyPermissionDialog(getActivity(), ObronoApplication.getContext().getString(R.string.need_voice_call_permission));
                                                    }
                                                }, Throwable::printStackTrace);
                                    })
                            .create()
                            .show();
                }
            }

            @Override
            public void onFailure(Call<PostResponse> call, Throwable t) {

            }
        });
    }

    private void onTakePhoto() {
        imagePickerManager.takePhoto();
    }

    /**
     * Only the delete icon changes: dark when the input has text, gray when it is empty.
     */
    private void enableEmojiButtons(boolean enabled) {
        if (enabled) {
            emojiDeleteButton.setImageResource(R.drawable.chat_delete_dark);
        } else {
            emojiDeleteButton.setImageResource(R.drawable.chat_delete_gray);
        }
    }

    private void initEmojis() {
        // emojis
        String emojisHex = "\uD83D\uDE00\uD83D\uDE03\uD83D\uDE04\uD83D\uDE06\uD83D\uDE05\uD83E\uDD23\uD83D\uDE02\uD83D\uDE42\uD83D\uDE09\uD83D\uDE0A\uD83D\uDE07\uD83E\uDD70\uD83D\uDE0D\uD83D\uDE18\uD83D\uDE17\u263A\uD83D\uDE1A\uD83D\uDE19\uD83D\uDE0B\uD83D\uDE1B\uD83D\uDE1C\uD83C\uDF41\uD83D\uDC6B\uD83D\uDE13\uD83D\uDE37\uD83D\uDE34\uD83D\uDE2D\u2764\uD83E\uDD19\uD83D\uDC4C\u270C\uD83D\uDC4D\uD83D\uDE4F\uD83D\uDCAA\uD83E\uDD19\uD83D\uDE21"
                + "\uD83D\uDE1D\uD83E\uDD17\uD83E\uDD2D\uD83E\uDD2B\uD83E\uDD14\uD83E\uDD10\uD83D\uDE10\uD83D\uDE11\uD83D\uDE36\uD83D\uDE0F\uD83D\uDE12\uD83D\uDE44\uD83D\uDE2C\uD83E\uDD25\uD83D\uDE0C\uD83D\uDE14\uD83D\uDE2A\uD83E\uDD24\uD83E\uDD28\uD83D\uDE20\uD83E\uDD12\uD83E\uDD15\uD83E\uDD22\uD83E\uDD2E"
                + "\uD83E\uDD27\uD83E\uDD75\uD83E\uDD76\uD83E\uDD74\uD83D\uDE35\uD83E\uDD2F\uD83E\uDD20\uD83E\uDD73\uD83D\uDE0E\uD83E\uDD13\uD83E\uDDD0\uD83D\uDE15\uD83D\uDE1F\uD83D\uDE41\uD83D\uDE2E\uD83D\uDE2F\uD83D\uDE32\uD83D\uDE33\uD83E\uDD7A\uD83D\uDE26\uD83D\uDE27\uD83D\uDE28\uD83D\uDE30"
                + "\uD83D\uDE25\uD83D\uDE22\uD83D\uDE31\uD83D\uDE16\uD83D\uDE23\uD83D\uDE1E\uD83D\uDE29\uD83D\uDE2B\uD83D\uDE24\uD83D\uDE08\uD83D\uDC95\uD83D\uDC9F\u2763\uD83D\uDC94\uD83D\uDC7F\uD83D\uDC80\u2620\uD83D\uDCA9\uD83E\uDD21\uD83D\uDC79\uD83D\uDC7A\uD83D\uDC7B\uD83D\uDC7D"
                + "\uD83D\uDC7E\uD83E\uDD16\uD83D\uDE3A\uD83D\uDE38\uD83D\uDE39\uD83D\uDE3B\uD83D\uDE3C\uD83D\uDE3D\uD83D\uDE40\uD83D\uDE3F\uD83D\uDE3E\uD83D\uDC8B\uD83D\uDC8C\uD83D\uDC98\uD83D\uDC9D\uD83D\uDC96\uD83D\uDC97\uD83D\uDC93\uD83D\uDC9E\uD83E\uDD1F\uD83E\uDD18\uD83D\uDC4E\uD83D\uDC4F";
        // Lays the emoji out in a grid seven buttons wide: a 1080 px screen gives (1080 - 10) / 7
        // = 152 px squares, so the tenth button (count 9, row 1, column 2) sits at left 152 * 2 +
        // 5 = 309 and top 152 + 5 = 157.
        DisplayMetrics m = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(m);
        int emojiButtonWidth = (m.widthPixels - 10) / 7;
        int col = 0, row = 0;
        int pos = 0;
        int count = 0;
        LayoutInflater inf = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        while (pos < emojisHex.length()) {
            row = count / 7;
            col = count % 7;
            // Reading whole code points and advancing by Character.charCount keeps each surrogate
            // pair together, so every button shows one complete character.
            int code = emojisHex.codePointAt(pos);
            String emoji = new String(Character.toChars(code));
            Button button = (Button) inf.inflate(R.layout.emoji_button, null);
            button.setWidth(emojiButtonWidth);
            button.setHeight(emojiButtonWidth);
            button.setText(emoji);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(emojiButtonWidth, emojiButtonWidth);
            lp.leftMargin = emojiButtonWidth * col + 5;
            lp.topMargin = emojiButtonWidth * row + 5;
            emojiPanel.addView(button, lp);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Appends at the end of the text whatever the cursor position, then moves the
                    // cursor to the end.
                    messageInput.setText(messageInput.getText() + emoji);
                    messageInput.setSelection(messageInput.getText().length());
                }
            });

            pos += Character.charCount(code);
            count++;
        }

        // emoji delete
        emojiDeleteButton.setOnClickListener(view -> onEmojiDeleteClick());
    }

    /**
     * Deletes the last code point, not the last char, so a surrogate-pair emoji is removed whole:
     * text of two letters plus one such emoji has 4 chars but 3 code points, and the loop copies
     * back only the first 2 code points. Empty text yields an empty result.
     */
    private void onEmojiDeleteClick() {
        String s = messageInput.getText().toString();
        StringBuffer newString = new StringBuffer();
        int len = s.length();
        int cp0 = s.codePointCount(0, len);
        if (!StringUtil.isEmpty(s)) {
            for (int i = 0, j = 0; i < s.length() && j < (cp0 - 1); j++) {
                int code = s.codePointAt(i);
                i += Character.charCount(code);
                newString.append(Character.toChars(code));
            }
        }
        messageInput.setText(newString.toString());
        messageInput.setSelection(messageInput.getText().length());
    }

    public void hideBottomMenu() {
        hideBottomMenuExcept(InputState.VOICE);
    }

    /**
     * From the emoji panel the tap returns to the keyboard. From media it closes media and slides
     * the emoji panel up. From the keyboard it only hides the keyboard, because the spacer under
     * it is already the emoji area at keyboard height and the state change reveals it in place.
     * From NONE or VOICE it closes the other panels and slides the emoji panel up.
     */
    private void onSmileyTap() {
        if (inputState == InputState.EMOJI) {
            showKeyboard();
            setInputState(InputState.KEYBOARD);
        } else if (inputState == InputState.MEDIA) {
            dismissMedia(true);
            showEmoji(false);
            dismissMedia(false);
            setInputState(InputState.EMOJI);
        } else if (inputState == InputState.KEYBOARD) {
            hideKeyboard();
            setInputState(InputState.EMOJI);
        } else {
            hideBottomMenuExcept(InputState.EMOJI);
            showEmoji(false);
            setInputState(InputState.EMOJI);
        }
    }

    /**
     * The slow path shows the area and animates it to the emoji height. The fast path, when the
     * area is collapsed, keeps it invisible while only the bottom padding is fixed, and in every
     * case reveals it after 400 ms, once any animation has had time to finish.
     */
    private void showEmoji(boolean fast) {
        if (!fast) {
            emojiArea.setVisibility(View.VISIBLE);
            slideUpEmoji();
        } else {
            if (emojiArea.getLayoutParams().height == 0) {
                // keep the area hidden while it is being laid out
                emojiArea.setVisibility(View.INVISIBLE);
                slideUpEmoji(true);
            }
            // only when emoji animation is done, we show the emoji
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    emojiArea.setVisibility(View.VISIBLE);
                }
            }, 400);
        }
    }

    /**
     * Moves the cursor to the end and asks the input method for the keyboard; SHOW_IMPLICIT lets
     * the system decline when the user did not explicitly ask for it.
     */
    private void showKeyboard() {
        setInputState(InputState.KEYBOARD);
        messageInput.requestFocus();
        messageInput.setSelection(messageInput.getText().length());
        //open the keyboard
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(messageInput, InputMethodManager.SHOW_IMPLICIT);
    }

    private void setInputState(InputState state) {
        inputState = state;
        updateInputButtonState();
        // Skipped during a keyboard animation, whose per-frame callback owns the bottom layout
        // until onEnd reapplies insets.
        if (SystemBarInsetUtil.needsManualBottomInset() && root != null && !imeAnimationRunning) {
            applyEdgeToEdgeChatInsets(ViewCompat.getRootWindowInsets(root));
        }
    }

    /**
     * The button whose panel is open shows the keyboard icon, telling the user that tapping it
     * returns to typing.
     */
    private void updateInputButtonState() {
        if (inputState == InputState.NONE || inputState == InputState.KEYBOARD) {
            smileyButtonImage.setImageDrawable(ObronoApplication.getContext().getResources().getDrawable(R.drawable.chat_smiley));
            voiceButtonImage.setImageDrawable(ObronoApplication.getContext().getResources().getDrawable(R.drawable.chat_voice));
            mediaButtonImage.setImageDrawable(ObronoApplication.getContext().getResources().getDrawable(R.drawable.chat_plus));
        } else if (inputState == InputState.EMOJI) {
            smileyButtonImage.setImageDrawable(ObronoApplication.getContext().getResources().getDrawable(R.drawable.chat_keyboard));
            voiceButtonImage.setImageDrawable(ObronoApplication.getContext().getResources().getDrawable(R.drawable.chat_voice));
            mediaButtonImage.setImageDrawable(ObronoApplication.getContext().getResources().getDrawable(R.drawable.chat_plus));
        } else if (inputState == InputState.MEDIA) {
            smileyButtonImage.setImageDrawable(ObronoApplication.getContext().getResources().getDrawable(R.drawable.chat_smiley));
            voiceButtonImage.setImageDrawable(ObronoApplication.getContext().getResources().getDrawable(R.drawable.chat_voice));
            mediaButtonImage.setImageDrawable(ObronoApplication.getContext().getResources().getDrawable(R.drawable.chat_keyboard));
        } else if (inputState == InputState.VOICE) {
            smileyButtonImage.setImageDrawable(ObronoApplication.getContext().getResources().getDrawable(R.drawable.chat_smiley));
            voiceButtonImage.setImageDrawable(ObronoApplication.getContext().getResources().getDrawable(R.drawable.chat_keyboard));
            mediaButtonImage.setImageDrawable(ObronoApplication.getContext().getResources().getDrawable(R.drawable.chat_plus));
        }
    }

    /**
     * Asking for the current state does nothing. The keyboard stays only when the target is
     * KEYBOARD, and the emoji area stays for EMOJI and KEYBOARD because it also serves as the
     * keyboard spacer. dismissKeyboard and dismissVoice both set NONE, so for any target other
     * than VOICE the state ends as NONE and the caller sets the new one afterwards.
     */
    private void hideBottomMenuExcept(InputState state) {
        if (state == this.inputState) {
            return;
        }
        if (state != InputState.KEYBOARD) {
            dismissKeyboard();
        }
        if (state != InputState.MEDIA) {
            dismissMedia(false);
        }
        if (state != InputState.EMOJI && state != InputState.KEYBOARD) {
            dismissEmoji();
        }
        if (state != InputState.VOICE) {
            dismissVoice();
        }
    }

    private void dismissVoice() {
        // Restores the text field and moves to NONE; the recording itself is ended by the touch
        // listener, not here.
        recordVoiceButton.setVisibility(View.GONE);
        messageInput.setVisibility(View.VISIBLE);
        setInputState(InputState.NONE);
    }

    private void dismissEmoji() {
        slideDownEmoji();
    }

    private void slideUpEmoji() {
        slideUpEmoji(false);
    }

    /**
     * With manual insets, pads the bottom toolbar above the navigation bar; when fast,
     * returns there without resizing the emoji area.
     */
    private void slideUpEmoji(boolean fast) {
        if (SystemBarInsetUtil.needsManualBottomInset()) {
            int nav = SystemBarInsetUtil.navigationBarBottom(
                    ViewCompat.getRootWindowInsets(root));
            setBottomToolPadding(nav);
            if (fast) {
                return;
            }
        }
        // Animates from the current height to the emoji height, passing pinListToNewest as the
        // completion callback so the newest message stays visible above the larger panel.
        ViewUtil.slideView(emojiArea, emojiArea.getLayoutParams().height, getEmojiHeight(), this::pinListToNewest);
    }

    private void slideDownEmoji() {
        // Collapses the emoji area, which also removes any keyboard spacer height it held.
        ViewUtil.slideView(emojiArea, emojiArea.getLayoutParams().height, 0);
    }

    private void slideUpMedia() {
        ViewUtil.slideView(mediaArea, mediaArea.getLayoutParams().height, getMediaHeight(), this::pinListToNewest);
    }

    private void slideDownMedia() {
        ViewUtil.slideView(mediaArea, mediaArea.getLayoutParams().height, 0);
    }

    private void dismissMedia(boolean fast) {
        slideDownMedia();
    }

    private void dismissKeyboard() {
        // Clearing focus also fires the focus listener, which hides the keyboard and collapses the
        // emoji spacer.
        messageInput.clearFocus();
        hideKeyboard();
        setInputState(InputState.NONE);
    }

    /**
     * Tapping while in voice mode returns to the keyboard. Otherwise voice mode needs the
     * microphone permission; without it an explanation dialog asks first, and a denied request
     * shows the dialog for changing the permission.
     */
    private void onVoiceTap() {
        if (inputState == InputState.VOICE) {
            hideBottomMenuExcept(InputState.KEYBOARD);
            showKeyboard();
        } else if (ActivityCompat.checkSelfPermission(ObronoApplication.getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(getContext(), R.style.ObronoAlertDialogTheme)
                    .setTitle(ObronoApplication.getContext().getString(R.string.microphone_explain_title))
                    .setMessage(ObronoApplication.getContext().getString(R.string.microphone_explain_message))
                    .setNegativeButton(R.string.cancel,
                            (dialog, i) -> dialog.cancel())
                    .setPositiveButton(R.string.apply,
                            (dialog, i) -> {
                                new RxPermissions(this).request(Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
                                    if (granted) {
                                        hideBottomMenuExcept(InputState.VOICE);
                                        showVoice();
                                    } else {
                                        DialogUtil.showModifyPermissionDialog(getActivity(),
                                                ObronoApplication.getContext().getString(R.string.need_voice_record_permission));
                                    }
                                }, Throwable::printStackTrace);
                            })
                    .create()
                    .show();
        } else {
            hideBottomMenuExcept(InputState.VOICE);
            showVoice();
        }
    }

    private void onMediaTap() {
        if (inputState == InputState.MEDIA) {
            // Hides the media panel at once but collapses it only after 400 ms, giving the
            // keyboard time to open before the space is taken back.
            mediaArea.setVisibility(View.INVISIBLE);
            showKeyboard();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideMedia();
                }
            }, 400);
            setInputState(InputState.KEYBOARD);
        } else {
            hideBottomMenuExcept(InputState.MEDIA);
            showMedia();
        }
    }

    void hideMedia() {
        slideDownMedia();
    }

    void showMedia() {
        // Made visible before the slide so the growing height is seen, and the state set last so
        // inset handling sees MEDIA.
        mediaArea.setVisibility(View.VISIBLE);
        slideUpMedia();
        setInputState(InputState.MEDIA);
    }

    private void showVoice() {
        // The text field is hidden and the hold-to-talk button shown in its place.
        messageInput.setVisibility(View.GONE);
        recordVoiceButton.setVisibility(View.VISIBLE);
        setInputState(InputState.VOICE);
    }

    /**
     * Typing events from any other account are ignored; the title update is moved to the UI thread
     * because the event may arrive on another thread.
     */
    public void showTyping(long accountID, boolean isTyping) {
        if (accountID != you.accountID) {
            return;
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> updateNavigationTitleView(isTyping));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
        } else if (newConfig.hardKeyboardHidden == Configuration.KEYBOARD_UNDEFINED) {

        }
    }

    /**
     * Outside a keyboard animation, a shrinking list (for example when a panel opens) scrolls back
     * to the newest message after 100 ms, once the new size has settled. During an animation
     * rideImeProgress pins the list itself.
     */
    private void initLayoutChangeListener() {
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // When the list shrinks (e.g. the keyboard opens) outside an IME
                // animation, scroll to the latest message.
                if (bottom < oldBottom && !imeAnimationRunning) {
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.smoothScrollToPosition(0);
                        }
                    }, 100);
                }
            }
        });
    }

    /**
     * At most one warning is shown, and a suspicious account takes precedence over a suspended
     * one, which is marked by status "S" in any letter case.
     */
    private void initWarningReminders() {
        if (you.suspicious) {
            addWarningReminder(getContext().getResources().getString(R.string.account_suspicious_warning));
        }
        else if ("S".equalsIgnoreCase(you.status)) {
            addWarningReminder(getContext().getResources().getString(R.string.account_suspended_warning));
        }
    }

    /**
     * No reminder when the partner is a VIP who does not hide that status, or when the signed-in
     * account is a VIP. Otherwise the reminder depends on connected; when that is unknown it is
     * fetched with the user details, which are kept for the menu too.
     */
    private void initUnlockMessageReminder() {
        if (you.vip && !you.hideVIPStatus) {
            removeVIPReminder();
            return;
        }
        if (UserOperation.getAccount(getContext()).vip) {
            removeVIPReminder();
            return;
        }

        if (connected == null) { // connection state unknown; fetch it from the user details.
            UserOperation.getDetailedUser(getContext(), you.accountID, detailedUser -> {
                connected = detailedUser.connected;
                this.detailedUser = detailedUser;
                if (!connected) {
                    addVIPReminder();
                } else {
                    removeVIPReminder();
                }
            });
            return;
        }
        if (!connected) {
            addVIPReminder();
        } else {
            removeVIPReminder();
        }
    }

    private void removeWarningReminder() {
        warningReminder.setVisibility(View.GONE);
        warningReminderClose.setVisibility(View.GONE);
    }

    private void addWarningReminder(String warning) {
        warningReminder.setText(warning);
        warningReminder.setVisibility(View.VISIBLE);
        warningReminderClose.setVisibility(View.VISIBLE);
        warningReminderClose.setOnClickListener(v -> removeWarningReminder());
    }

    private void removeVIPReminder() {
        unlockReminder.setVisibility(View.GONE);
    }

    /**
     * Re-evaluates the reminder and reloads the conversation from the newest page, since the
     * refreshing flag makes loadMore clear the list when the reply arrives.
     */
    protected void onUpgradeToVIP() {
        initUnlockMessageReminder();
        refreshing = true;
        reset();
        loadMore();
    }

    private void addVIPReminder() {
        unlockReminder.setVisibility(View.VISIBLE);
        unlockReminder.findViewById(R.id.unlock_reminder_card).setOnClickListener(new SingleClickListener(view -> {
            hideKeyboard();
            showVIPReminder();
        }));
        unlockReminder.findViewById(R.id.unlock_reminder_action).setOnClickListener(new SingleClickListener(view -> {
            hideKeyboard();
            showVIPReminder();
        }));
        unlockReminder.findViewById(R.id.unlock_reminder_close).setOnClickListener(v -> removeVIPReminder());
        // Posted so the scroll runs after the reminder's layout change, keeping the newest message
        // in view.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(0);
            }
        });
    }

    /**
     * Pushes the fragment onto the back stack in the dashboard container and stops any playing
     * voice message.
     */
    public void addFragment(Fragment fragment) {
        FragmentUtil.addFragment(fragment, getActivity().getSupportFragmentManager(), R.id.dashboard_fragment_container, true);
        onBecomeInvisible();
    }

    public void onBecomeInvisible() {
        AudioPlayManager.getInstance().stopPlay();
    }

    /**
     * Offers two ways to unlock: upgrading to VIP, which calls onUpgradeToVIP when done, or
     * connecting with this user through the server. A successful connect marks the chat connected
     * and reloads. A reply with a suggested action goes to PostResponseHandler. Any other refusal
     * shows the insufficient-coin dialog, which can open the coin purchase screen. A null reply or
     * network failure does nothing.
     */
    public void showVIPReminder() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        ChatFragment self = this;

        UnlockChatDialog.show(
                context,
                () -> addFragment(VIPUpgradeFragment.newInstance(this::onUpgradeToVIP)),
                () -> LVServer.connectUser(you.accountID).enqueue(new Callback<PostResponse>() {
                    @Override
                    public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                        PostResponse postResponse = response == null ? null : response.body();
                        if (postResponse == null) {
                            return;
                        }
                        if (postResponse.success) {
                            connected = true;
                            onUpgradeToVIP();
                            return;
                        }
                        if (postResponse.getSuggestedAction() != PostResponse.SuggestedAction.NONE) {
                            PostResponseHandler.handle(postResponse, ChatFragment.this, you.accountID);
                            return;
                        }
                        if (getContext() == null) {
                            return;
                        }
                        AlertDialog dialog = new AlertDialog.Builder(getContext())
                                .setTitle(ObronoApplication.getContext().getString(R.string.insufficient_coin))
                                .setNegativeButton(R.string.think_about_it,
                                        (d, i) -> {
                                        })
                                .setPositiveButton(R.string.go_and_buy,
                                        (d, i) -> {
                                            d.cancel();
                                            self.addFragment(CoinFragment.getInstance(() -> {
                                            }));
                                        })
                                .create();
                        dialog.setOnShowListener(dialogInterface -> {
                            if (ChatFragment.this.getContext() == null) {
                                return;
                            }
                            Button buttonPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                            buttonPositive.setTextColor(ChatFragment.this.getContext().getResources().getColor(R.color.primaryAccent));
                            Button buttonNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                            buttonNegative.setTextColor(ChatFragment.this.getContext().getResources().getColor(R.color.dark_gray));
                        });
                        dialog.show();
                    }

                    @Override
                    public void onFailure(Call<PostResponse> call, Throwable t) {

                    }
                })
        );
    }

    private void initSendMessage() {
        // On each change the trimmed text decides whether the send button or the media button is
        // shown, a typing status is sent to the partner, and the delete icon is updated; clearing
        // the field after a send also passes through here.
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String msg = messageInput.getText().toString().trim();
                sendButton.setVisibility(StringUtil.isEmpty(msg) ? View.GONE : View.VISIBLE);
                mediaButton.setVisibility(StringUtil.isEmpty(msg) ? View.VISIBLE : View.GONE);
                LVIMManager.instance.sendTypeStatus(you.accountID);
                enableEmojiButtons(!msg.isEmpty());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Text messages get no placeholder row: the message is added only after the server returns
        // it, and the button is re-enabled on every outcome. On refusal the typed text stays in
        // the field and the response goes to PostResponseHandler.
        sendButton.setOnClickListener(v -> {
            String msg = messageInput.getText().toString().trim();
            // Disable buttons to prevent double send
            sendButton.setEnabled(false);
            enableEmojiButtons(false);
            LVServer.sendMessage(you.accountID, msg, null).enqueue(new Callback<SendMessageResponse>() {
                @Override
                public void onResponse(Call<SendMessageResponse> call, Response<SendMessageResponse> response) {
                    sendButton.setEnabled(true);
                    SendMessageResponse postResponse = response.body();
                    if (postResponse == null || !postResponse.success) {
                        PostResponseHandler.handle(postResponse, ChatFragment.this, you.accountID);
                        return;
                    }
                    messageInput.setText("");
                    prependMessage(postResponse.message);
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            recyclerViewAdapter.notifyItemInserted(0);
                            recyclerView.scrollToPosition(0);
                        });
                    }
                    ConversationFragment.getInstance().onSendMessage(postResponse.message);
                }

                @Override
                public void onFailure(Call<SendMessageResponse> call, Throwable t) {
                    sendButton.setEnabled(true);
                }
            });
        });
    }

    /**
     * Clears the static links set in getInstance so later messages and call events no longer reach
     * this fragment.
     */
    private void cleanup() {
        LVIMManager.instance.setChat(null);
        SingleCallActivity.chatFragment = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cleanup();
    }

    @Override
    protected void onCancel() {
        super.onCancel();
        cleanup();
    }

    /**
     * Stops playback, gives the status bar back its default color and detaches the keyboard height
     * observer while the chat is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        onBecomeInvisible();
        restoreDefaultHeaderColors();
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(null);
        }
    }

    private void reset() {
        before = 0;
        startFrom = 0;
        hasMore = true;
    }

    /**
     * A reload resets the cursor before requesting, but the old list is cleared only when a
     * successful reply arrives, so a failed reload keeps the old messages. hasMore follows the
     * server's end flag, and refreshing is cleared after any reply or failure, so later calls page
     * further back.
     */
    private void loadMore() {
        if (isLoading || !hasMore) {
            return;
        }
        isLoading = true;
        if (refreshing) {
            reset();
        }
        LVServer.getMessages(conversationID, startFrom).enqueue(new Callback<GetMessageResponse>() {
            @Override
            public void onResponse(Call<GetMessageResponse> call, Response<GetMessageResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    synchronized (messageListLock) {
                        if (refreshing) {
                            messageList.clear();
                        }
                        for (Message item : response.body().messages) {
                            appendMessage(item);
                        }
                    }
                    hasMore = !response.body().end;
                    // The next request starts from the oldest loaded message: if it was created at
                    // 1,000,000 ms, startFrom becomes 1,000,000; an empty list resets it to 0.
                    startFrom = messageList.isEmpty() ? 0 : messageList.get(messageList.size() - 1).created;
                    recyclerViewAdapter.notifyDataSetChanged();
                    if (refreshing) {
                        recyclerView.scrollToPosition(0);
                    }
                }
                isLoading = false;
                if (refreshing) {
                    refreshing = false;
                }
            }

            @Override
            public void onFailure(Call<GetMessageResponse> call, Throwable t) {
                isLoading = false;
                if (refreshing) {
                    refreshing = false;
                }
            }
        });
    }
    /**
     * Adds an older message at the end of the list; callers hold messageListLock. The appended
     * message shows its time, and the previous last one shows its time only if it is more than
     * five minutes newer: created at 600,000 ms against 0 ms (600,000 > 300,000) keeps it, 200,000
     * ms against 0 ms hides it.
     */
    private void appendMessage(Message message) {
        message.showTime = true;
        if (messageList.isEmpty()) {
            messageList.add(message);
            return;
        }
        Message previous = messageList.get(messageList.size() - 1);
        if (previous.created - message.created > 5 * 60 * 1000L) {
            previous.showTime = true;
        } else {
            previous.showTime = false;
        }
        messageList.add(message);
    }

    /** Adds an already-sent message to the top of the list. */
    public void addSentMessage(Message message) {
        // Does nothing before the view is built; unlike the network paths it notifies the adapter
        // directly, without moving to the UI thread.
        if (message == null || recyclerViewAdapter == null || recyclerView == null) {
            return;
        }
        prependMessage(message);
        recyclerViewAdapter.notifyItemInserted(0);
        recyclerView.scrollToPosition(0);
        ConversationFragment.getInstance().onSendMessage(message);
    }

    /**
     * Adds a newer message at index 0. It shows its time only if it is more than five minutes
     * after the current newest: 400,000 ms after it shows, 200,000 ms after it does not; the first
     * message in an empty list always shows it.
     */
    private void prependMessage(Message message) {
        synchronized (messageListLock) {
            message.showTime = true;
            if (messageList.isEmpty()) {
                messageList.add(message);
                return;
            }
            Message first = messageList.get(0);
            if (message.created - first.created > 5*60*1000) { // longer than 5 minutes
                message.showTime = true;
            } else {
                message.showTime = false;
            }
            messageList.add(0, message);
        }
    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Requests the next page once the item count is within visibleThreshold of the
                // last visible position: with 20 items and position 12 visible, 12 + 8 = 20
                // triggers loadMore.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (!isLoading && linearLayoutManager.getItemCount() <= (linearLayoutManager.findLastVisibleItemPosition()
                        + visibleThreshold)) {
                    // End has been reached
                    loadMore();
                }
            }
        });
    }

    private void loadInitData() {
        loadMore();
    }

    private void initAdapter() {
        Account me = UserOperation.getAccount(getContext());
        // The adapter receives the shared messageList and the signed-in account ID.
        recyclerViewAdapter = new ChatListAdapter(messageList, me.accountID, root, getFragmentManager(), this, you);
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    /**
     * Returns false for messages from anyone else so the caller can route them elsewhere. Visible
     * messages are reported to the server as read; the reply is not used.
     */
    public boolean onReceiveMessage(Message message) {
        if (you.accountID != message.senderID) {
            return false;
        }
        prependMessage(message);
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                recyclerViewAdapter.notifyItemInserted(0);
                recyclerView.scrollToPosition(0);
            });
        }
        if (message.visible) {
            LVServer.readMessage(message.messageID).enqueue(new Callback<PostResponse>() {
                @Override
                public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {

                }

                @Override
                public void onFailure(Call<PostResponse> call, Throwable t) {

                }
            });
        }
        return true;
    }

    @Override
    protected String getGAScreenName() {
        return "chat";
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // Only positive heights are stored; zero reports, such as a closed keyboard, would
        // otherwise erase the saved height.
        if (height > 0) {
            UserOperation.setSoftKeyboardHeight(height, ObronoApplication.getContext());
        }
    }

    public void onRTCallEnd(long accountID, int duration, RongCallCommon.CallMediaType callMediaType, RongCallCommon.CallDisconnectedReason reason) {
        // Ignored unless accountID matches the account captured when the fragment was created.
        if (me == null || me.accountID != accountID) {
            return;
        }
        invalidateCallTimer();
        LVServer.MessageType messageType = (callMediaType == RongCallCommon.CallMediaType.VIDEO) ?
                LVServer.MessageType.VIDEO_CALL : LVServer.MessageType.VOICE_CALL;
        LVServer.RTCallStatus callStatus = LVServer.RTCallStatus.COMPLETED;
        // Cancels by either side or a local reject count as cancelled or rejected, hang-ups as
        // completed, busy or silent lines as unanswered, and a remote network error as an error.
        // The listed local failures return without reporting anything, and any reason not listed
        // keeps COMPLETED.
        switch (reason) {
            case CANCEL:
                callStatus = LVServer.RTCallStatus.CANCELLED;
                break;
            case REMOTE_CANCEL:
                callStatus = LVServer.RTCallStatus.REJECTED;
                break;
            case REJECT:
                callStatus = LVServer.RTCallStatus.REJECTED;
                break;
            case REMOTE_REJECT:
                callStatus = LVServer.RTCallStatus.REJECTED;
                break;
            case HANGUP:
                callStatus = LVServer.RTCallStatus.COMPLETED;
                break;
            case REMOTE_HANGUP:
                callStatus = LVServer.RTCallStatus.COMPLETED;
                break;
            case BUSY_LINE:
            case NO_RESPONSE:
                callStatus = LVServer.RTCallStatus.UNANSWERED;
                break;
            case REMOTE_BUSY_LINE:
            case REMOTE_NO_RESPONSE:
                callStatus = LVServer.RTCallStatus.UNANSWERED;
                break;
            case REMOTE_NETWORK_ERROR:
                callStatus = LVServer.RTCallStatus.ERROR;
                break;
            case ENGINE_UNSUPPORTED:
            case NETWORK_ERROR:
            case INIT_VIDEO_ERROR:
            case OTHER_DEVICE_HAD_ACCEPTED:
            case REMOTE_ENGINE_UNSUPPORTED:
            case SERVICE_DISCONNECTED:
                // local failures are not reported
                return;
            default:
                break;
        }
        // The server records the call as a message in this conversation; when it returns one, the
        // message is shown at the top and passed to the conversation list.
        LVServer.sendCallStatus(you.accountID, duration, messageType, callStatus).enqueue(new Callback<SendMessageResponse>() {
            @Override
            public void onResponse(Call<SendMessageResponse> call, Response<SendMessageResponse> response) {
                if (response.isSuccessful() && response.body().success && response.body().message != null) {
                    Message message = response.body().message;
                    prependMessage(response.body().message);
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            recyclerViewAdapter.notifyItemInserted(0);
                            recyclerView.scrollToPosition(0);
                        });
                    }
                    ConversationFragment.getInstance().onSendMessage(message);
                }
            }

            @Override
            public void onFailure(Call<SendMessageResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the partner details on first use and then calls itself again. A suspended partner gets
     * a warning dialog instead of the menu. Each pair of translate and call items shows only the
     * option that changes the current setting.
     */
    private void showContextMenu(View v) {
        if (detailedUser == null) {
            UserOperation.getDetailedUser(getContext(), you.accountID, detailedUser -> {
                this.detailedUser = detailedUser;
                showContextMenu(v);
            });
            return;
        }
        if ("S".equalsIgnoreCase(you.status)) {
            DialogUtil.showDialog(getContext(), getContext().getResources().getString(R.string.account_suspended_warning));
            return;
        }

        PopupMenu popup = new PopupMenu(getContext(), v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.profile_menu, popup.getMenu());
        popup.getMenu().findItem(R.id.profile_menu_share_wechat).setVisible(false);
        popup.getMenu().findItem(R.id.profile_menu_share).setVisible(false);
        popup.getMenu().findItem(R.id.profile_menu_start_translate).setVisible(!detailedUser.autoTranslate);
        popup.getMenu().findItem(R.id.profile_menu_stop_translate).setVisible(detailedUser.autoTranslate);
        popup.getMenu().findItem(R.id.profile_menu_allow_realtime_call).setVisible(!detailedUser.allowCall);
        popup.getMenu().findItem(R.id.profile_menu_block_realtime_call).setVisible(detailedUser.allowCall);
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.profile_menu_start_translate) {
                onStartAutoTranslate();
            } else if (item.getItemId() == R.id.profile_menu_stop_translate) {
                onStopAutoTranslate();
            } else if (item.getItemId() == R.id.profile_menu_allow_realtime_call) {
                // The local flag changes only after the server confirms, so the next menu opening
                // offers the matching item.
                LVServer.unblockCall(detailedUser.accountID).enqueue(new Callback<PostResponse>() {
                    @Override
                    public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                        if (response.isSuccessful() && response.body().success) {
                            detailedUser.allowCall = true;
                        }
                    }

                    @Override
                    public void onFailure(Call<PostResponse> call, Throwable t) {

                    }
                });
            }
            else if (item.getItemId() == R.id.profile_menu_block_realtime_call) {
                LVServer.blockCall(detailedUser.accountID).enqueue(new Callback<PostResponse>() {
                    @Override
                    public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                        if (response.isSuccessful() && response.body().success) {
                            detailedUser.allowCall = false;
                        }
                    }

                    @Override
                    public void onFailure(Call<PostResponse> call, Throwable t) {

                    }
                });
            }
            else if (item.getItemId() == R.id.profile_menu_hide) {
                // Hiding or blocking closes the chat on any server reply, including a refusal; a
                // network failure only cancels the dialog.
                AlertDialog dialog = new AlertDialog.Builder(getContext())
                        .setTitle(ObronoApplication.getContext().getString(R.string.hide_user_confirm_title))
                        .setMessage(ObronoApplication.getContext().getString(R.string.hide_user_confirm_message))
                        .setNegativeButton(R.string.cancel, (d, i) -> d.cancel())
                        .setPositiveButton(R.string.hide_user, (d, i) -> {
                            LVServer.hideUser(you.accountID).enqueue(new Callback<PostResponse>() {
                                @Override
                                public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                                    onCancel();
                                }

                                @Override
                                public void onFailure(Call<PostResponse> call, Throwable t) {
                                    d.cancel();
                                }
                            });
                        })
                        .create();
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        Button button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        button.setTextColor(Color.parseColor("#606060"));
                    }
                });
                dialog.show();
            }
            else if (item.getItemId() == R.id.profile_menu_block) {
                AlertDialog dialog = new AlertDialog.Builder(getContext())
                        .setTitle(ObronoApplication.getContext().getString(R.string.block_user_confirm_title))
                        .setMessage(ObronoApplication.getContext().getString(R.string.block_user_confirm_message))
                        .setNegativeButton(R.string.cancel, (d, i) -> d.cancel())
                        .setPositiveButton(R.string.block_user, (d, i) -> {
                            LVServer.blockUser(you.accountID).enqueue(new Callback<PostResponse>() {
                                @Override
                                public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                                    onCancel();
                                }

                                @Override
                                public void onFailure(Call<PostResponse> call, Throwable t) {
                                    d.cancel();
                                }
                            });
                        })
                        .create();
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        Button button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        button.setTextColor(Color.parseColor("#606060"));
                    }
                });
                dialog.show();
            }
            else if (item.getItemId() == R.id.profile_menu_report) {
                addFragment(ReportUserFragment.newInstance(you.accountID));
            }
            return true;
        });

        popup.show();
    }

    /**
     * On success the conversation is reloaded from the newest page so the messages are fetched
     * again with translation off.
     */
    void onStopAutoTranslate() {
        LVServer.stopAutoTranslate(detailedUser.accountID).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                if (response.isSuccessful() && response.body().success) {
                    detailedUser.autoTranslate = false;
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            refreshing = true;
                            reset();
                            loadMore();
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<PostResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Accounts without VIP get a dialog leading to the upgrade screen instead of a request; on
     * success the flag is set and the conversation reloaded like onStopAutoTranslate.
     */
    void onStartAutoTranslate() {
        Account account = UserOperation.getAccount(ObronoApplication.getContext());
        if (!account.vip) {
            DialogUtil.showActionDialog(
                    getContext(),
                    ObronoApplication.getContext().getString(R.string.translation_needs_vip),
                    ObronoApplication.getContext().getString(R.string.upgrade_to_vip),
                    () -> {
                        FragmentUtil.addFragment(VIPUpgradeFragment.newInstance(null), getActivity().getSupportFragmentManager(), R.id.dashboard_fragment_container, true);
                    }
            );
            return;
        }
        LVServer.startAutoTranslate(you.accountID).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                if (response.isSuccessful() && response.body().success) {
                    detailedUser.autoTranslate = true;
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            refreshing = true;
                            reset();
                            loadMore();
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<PostResponse> call, Throwable t) {

            }
        });
    }
}
