/*
 * Builds the user's own account screen: a completion bar, photo and moment thumbnails, identity
 * rows, detail and looking-for summaries, about-me questions and a truth-question card, all drawn
 * from the single Account held in the account field. doCreateView renders once from the stored
 * account. onResume then forces an opaque status bar, subscribes to completion updates and calls
 * refresh, which fetches the account and re-renders every section on the UI thread through
 * renderAll. Each build method clears its container and recreates its child views in code, so
 * repeated renders replace rows instead of stacking them. Section taps push editor fragments into
 * the dashboard container, and several of them are handed this fragment as an argument.
 */
package com.obrono.activity.account;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.FragmentManager;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.account.photo.PhotoManagerFragment;
import com.obrono.activity.account.question.QuestionFragment;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.activity.common.CityPickerFragment;
import com.obrono.activity.common.SingleClickListener;
import com.obrono.activity.common.UserProfileFragment;
import com.obrono.activity.update.MyMomentMainFragment;
import com.obrono.server.LVServer;
import com.obrono.server.data.Account;
import com.obrono.server.data.Introduction;
import com.obrono.server.data.Photo;
import com.obrono.server.message.AccountVerification;
import com.obrono.server.message.PostResponse;
import com.obrono.util.Country;
import com.obrono.util.DialogUtil;
import com.obrono.util.FragmentUtil;
import com.obrono.util.StringUtil;
import com.obrono.util.UserOperation;
import com.obrono.util.image.ImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps one Account and redraws whole sections from it. Edits made in child fragments come back
 * either through refresh or through callbacks that change that Account in place.
 */
public class AccountFragment extends ObronoFragment {

    /**
     * Gap between thumbnails, in dp, applied as a left margin to every thumbnail except the first
     * in a row.
     */
    private static final int PHOTO_SPACING_DP = 8;
    private static final int HORIZONTAL_PADDING_DP = 16;
    /**
     * The photo row shows at most this many thumbnails. When there are more photos, the last
     * visible thumbnail carries a +N overlay for the rest.
     */
    private static final int MAX_VISIBLE_PHOTOS = 4;
    /**
     * Total cells in the moment row, the add cell included, so at most one fewer moment photos are
     * shown.
     */
    private static final int MAX_VISIBLE_MOMENT_ITEMS = 5;
    /**
     * Fixed denominator of the truth-question count in its section header, whatever number of
     * questions the account reports as answered.
     */
    private static final int TOTAL_TRUTH_QUESTIONS = 150;

    /**
     * Owner set by newInstance and asked to refresh in onStop. It is null when the fragment was
     * built any other way, and onStop checks for that.
     */
    MyselfFragment myselfFragment;
    /**
     * Account rendered by every build method. refresh replaces it, and the location and about-me
     * edit callbacks change it in place.
     */
    Account account;
    /**
     * Completion bar views. renderCompletionBar looks them up on its first call and reuses them
     * afterwards.
     */
    private TextView completionThumb;
    private View completionFill;
    private View completionTrack;
    /**
     * Kept in a field so that onPause removes the very object that onResume added.
     */
    private final UserOperation.ProfileCompletionListener completionListener = this::renderCompletionBar;
    /**
     * Whenever the back stack changes and this fragment is again the one in the dashboard
     * container, as when a fragment added on top is popped, the opaque status bar is applied
     * again.
     */
    private final FragmentManager.OnBackStackChangedListener statusBarBackStackListener = () -> {
        // Back-stack events can arrive after detach, when there is no activity whose window could
        // be changed.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        FragmentManager parentFragmentManager = getParentFragmentManager();
        if (parentFragmentManager.findFragmentById(R.id.dashboard_fragment_container) == this) {
            restoreOpaqueStatusBar();
        }
    };

    /**
     * Stores the owner directly on the instance rather than in the arguments bundle.
     */
    public static AccountFragment newInstance(MyselfFragment myselfFragment) {
        AccountFragment fragment = new AccountFragment();
        fragment.myselfFragment = myselfFragment;
        return fragment;
    }

    /**
     * Every time this screen stops, for example when it is covered or left, the owning fragment is
     * asked to refresh.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (myselfFragment != null) {
            myselfFragment.refresh();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs on every return to the screen. It resets the status bar, subscribes the completion
     * listener (which onPause removes) and fetches a fresh account.
     */
    @Override
    public void onResume() {
        super.onResume();
        restoreOpaqueStatusBar();
        UserOperation.addProfileCompletionListener(completionListener);
        refresh();
    }

    // White status bar with dark icons, drawn outside the content area.
    private void restoreOpaqueStatusBar() {
        if (getActivity() == null) {
            return;
        }
        Window window = getActivity().getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        // The light-status-bar flag makes the icons dark against the white background. Clearing
        // LAYOUT_FULLSCREEN keeps the content from drawing underneath the bar.
        int systemUiVisibility = decorView.getSystemUiVisibility();
        systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(systemUiVisibility);
        // Translucent status has to be cleared and bar-background drawing enabled, otherwise the
        // window ignores setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.WHITE);
        // Also sets the light-icon appearance through the compat insets controller, in addition to
        // the legacy flag set above.
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, decorView);
        insetsController.setAppearanceLightStatusBars(true);
    }

    @Override
    public void onPause() {
        // Unsubscribes before super.onPause, so completion updates stop while the screen is not in
        // front.
        UserOperation.removeProfileCompletionListener(completionListener);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Removes the registration made in doCreateView, so each created view adds the back-stack
        // listener once and a destroyed view leaves none behind.
        if (getParentFragmentManager() != null) {
            getParentFragmentManager().removeOnBackStackChangedListener(statusBarBackStackListener);
        }
        super.onDestroyView();
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_account;
    }

    @Override
    public void doCreateView() {
        // root must already be inflated here, because buildToolbar looks views up in it right
        // away. The stored account is drawn first, and onResume then fetches a fresh one.
        account = UserOperation.getAccount(getContext());
        getParentFragmentManager().addOnBackStackChangedListener(statusBarBackStackListener);
        buildToolbar();
        restoreOpaqueStatusBar();
        // With no stored account, the sections keep their inflated layout until refresh delivers
        // an account.
        if (account != null) {
            renderAll();
        }
    }

    /**
     * Fetches the account through UserOperation and stores it even if the fragment has since
     * detached. Rendering is posted with runOnUiThread, and it is skipped when context or activity
     * is gone by the time the callback runs.
     */
    public void refresh() {
        if (getContext() == null) return;
        UserOperation.refreshAccount(getContext(), acc -> {
            account = acc;
            if (getContext() != null && getActivity() != null) {
                getActivity().runOnUiThread(this::renderAll);
            }
        });
    }

    private void renderAll() {
        // Each builder dereferences both root and account, so nothing is drawn before the view
        // exists or while no account is held.
        if (root == null || account == null) {
            return;
        }
        // The completion bar is drawn first from the account's own percentage. Later updates can
        // also arrive through completionListener without a full render.
        renderCompletionBar(account.profilePercentage);
        buildPhotos();
        buildMoments();
        buildIdentity();
        buildDetail();
        buildLookingFor();
        buildAboutMe();
        buildTruthQuestion();
    }

    private void buildToolbar() {
        // The cast requires the host activity to be an AppCompatActivity. The toolbar becomes its
        // action bar, with an up arrow that calls onCancel.
        Toolbar toolbar = root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onCancel());

        TextView previewButton = root.findViewById(R.id.preview_button);
        // The preview opens the public profile view of this account. It reads the account field
        // when tapped, so it always shows the latest fetched data.
        previewButton.setOnClickListener(new SingleClickListener(view -> FragmentUtil.addFragment(
                UserProfileFragment.newInstanceForOwnPreview(account),
                getActivity().getSupportFragmentManager(),
                R.id.dashboard_fragment_container,
                false
        )));
    }

    /**
     * Also called by the profile-completion listener, so it can run before renderAll has looked up
     * any view. That is why it takes the percentage as a parameter and looks up its views lazily.
     */
    private void renderCompletionBar(int percentage) {
        if (root == null) {
            return;
        }

        if (completionThumb == null) {
            completionThumb = root.findViewById(R.id.completion_thumb);
            completionFill = root.findViewById(R.id.completion_fill);
            completionTrack = root.findViewById(R.id.completion_track);
        }

        // Clamps the value to 0..100. For example, 130 shows as 100 and -5 as 0.
        int safePercentage = Math.min(Math.max(percentage, 0), 100);
        completionThumb.setText(String.valueOf(safePercentage));

        View completionBarContainer = root.findViewById(R.id.completion_bar_container);
        // View widths are only known after layout, so the geometry is posted to the container. If
        // the track still has zero width at that point, the fill and thumb keep their previous
        // position.
        completionBarContainer.post(() -> {
            int maxWidth = completionTrack.getWidth();
            if (maxWidth <= 0) {
                return;
            }

            // Fill width is proportional to the track. For example, a 300 px track at 40% gives
            // 120 px.
            int fillWidth = (int) (maxWidth * (safePercentage / 100f));
            ViewGroup.LayoutParams fillParams = completionFill.getLayoutParams();
            fillParams.width = fillWidth;
            completionFill.setLayoutParams(fillParams);

            FrameLayout.LayoutParams thumbParams = (FrameLayout.LayoutParams) completionThumb.getLayoutParams();
            // Before the thumb has been measured, a 24 dp width is assumed so that the centering
            // below still works.
            int thumbWidth = completionThumb.getWidth() > 0 ? completionThumb.getWidth() : dp(24);
            // Centers the thumb on the end of the fill, offset by the track's left edge, then
            // clamps it inside the container. With a track left of 20, a fill of 120 and a thumb
            // of 48, the left edge is 20+120-24=116. At 100% with a 300 px track in a 340 px
            // container it would be 296, so it is clamped to 340-48=292.
            int thumbLeft = completionTrack.getLeft() + fillWidth - thumbWidth / 2;
            int maxThumbLeft = completionBarContainer.getWidth() - thumbWidth;
            thumbParams.leftMargin = Math.max(0, Math.min(thumbLeft, maxThumbLeft));
            thumbParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            completionThumb.setLayoutParams(thumbParams);
        });
    }

    /**
     * Binds one of the shared header layouts. The icon and title are always set. The action area,
     * meaning its text and optional chevron, appears only when actionText is non-null.
     */
    private void bindSectionHeader(
            View header,
            @DrawableRes int iconResource,
            @StringRes int titleResource,
            @Nullable String actionText,
            boolean showChevron,
            @Nullable View.OnClickListener actionClickListener
    ) {
        ImageView icon = header.findViewById(R.id.section_icon);
        TextView title = header.findViewById(R.id.section_title);
        View action = header.findViewById(R.id.section_action);
        TextView actionTextView = header.findViewById(R.id.section_action_text);
        ImageView actionChevron = header.findViewById(R.id.section_action_chevron);

        icon.setImageResource(iconResource);
        title.setText(titleResource);

        // A null actionText hides the whole action area and returns before touching its text,
        // chevron or listener.
        if (actionText == null) {
            action.setVisibility(View.GONE);
            return;
        }

        action.setVisibility(View.VISIBLE);
        actionTextView.setText(actionText);
        actionChevron.setVisibility(showChevron ? View.VISIBLE : View.GONE);

        if (actionClickListener != null) {
            action.setOnClickListener(actionClickListener);
        } else {
            // setOnClickListener marks a view clickable even when it is given null, so clickable
            // is switched off afterwards to leave a display-only action.
            action.setOnClickListener(null);
            action.setClickable(false);
        }
    }

    private void buildPhotos() {
        bindSectionHeader(
                root.findViewById(R.id.photo_section_header),
                R.drawable.ic_account_section_camera,
                R.string.profile_photos,
                getString(R.string.profile_section_edit),
                true,
                v -> openPhotoManager()
        );

        // The row is emptied first because buildPhotos runs again on every refresh.
        LinearLayout photoRow = root.findViewById(R.id.photo_row);
        photoRow.removeAllViews();

        // A null photo list is treated as empty, which leads to the single add cell.
        List<Photo> photos = account.photos != null ? account.photos : new ArrayList<>();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Fits four square thumbnails and three gaps into the screen width minus the side padding.
        // At 1080 px and density 3: 1080-96=984 px available, three 24 px gaps take 72 px, and
        // (984-72)/4 gives 228 px per thumbnail.
        int availableWidth = metrics.widthPixels - dp(HORIZONTAL_PADDING_DP * 2);
        int thumbSize = (availableWidth - dp(PHOTO_SPACING_DP) * (MAX_VISIBLE_PHOTOS - 1)) / MAX_VISIBLE_PHOTOS;
        View.OnClickListener addPhotoClick = v -> openPhotoManager();

        if (photos.isEmpty()) {
            // With no photos the row holds only the plus cell, which opens the photo manager.
            photoRow.addView(makePlusThumb(thumbSize, addPhotoClick));
        } else {
            // With 6 photos, 4 are shown and remaining is 2, so the fourth thumbnail gets a "+2"
            // overlay. With 3 photos nothing remains and no overlay is added.
            int visiblePhotoCount = Math.min(photos.size(), MAX_VISIBLE_PHOTOS);
            int remainingCount = photos.size() - visiblePhotoCount;

            for (int i = 0; i < visiblePhotoCount; i++) {
                // Every thumbnail, the overflow one included, opens the photo manager rather than
                // a single photo.
                FrameLayout photoThumb = makePhotoThumb(thumbSize, photos.get(i).photomp, addPhotoClick);
                // The first photo in the list is marked with the avatar badge.
                if (i == 0) {
                    addAvatarBadge(photoThumb);
                }
                if (remainingCount > 0 && i == visiblePhotoCount - 1) {
                    addRemainingOverlay(photoThumb, remainingCount);
                }
                if (i > 0) {
                    // The cast works because makePhotoThumb gave the frame
                    // LinearLayout.LayoutParams.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) photoThumb.getLayoutParams();
                    params.leftMargin = dp(PHOTO_SPACING_DP);
                    photoThumb.setLayoutParams(params);
                }
                photoRow.addView(photoThumb);
            }
        }

        // Scans all photos, not only the visible ones. A photo with status 2 anywhere in the list
        // shows the status row.
        boolean hasPendingPhoto = false;
        for (Photo photo : photos) {
            if (photo.status == 2) {
                hasPendingPhoto = true;
                break;
            }
        }

        root.findViewById(R.id.photo_status_row).setVisibility(hasPendingPhoto ? View.VISIBLE : View.GONE);
        TextView tipView = root.findViewById(R.id.photo_tip);
        tipView.setVisibility(View.VISIBLE);
        tipView.setText(R.string.profile_upload_photo_tip);
        ViewGroup.MarginLayoutParams tipParams = (ViewGroup.MarginLayoutParams) tipView.getLayoutParams();
        // The tip sits closer, at 8 dp, when the status row is shown above it, and at 12 dp
        // otherwise.
        tipParams.topMargin = dp(hasPendingPhoto ? 8 : 12);
        tipView.setLayoutParams(tipParams);
    }

    private void openPhotoManager() {
        // Passes the account's current photo list (possibly null) and this fragment to the photo
        // manager.
        FragmentUtil.addFragment(
                PhotoManagerFragment.newInstance(account.photos, this),
                getActivity().getSupportFragmentManager(),
                R.id.dashboard_fragment_container,
                true
        );
    }

    /**
     * Square add cell with a 24 dp plus icon centered on the thumbnail background.
     */
    private FrameLayout makePlusThumb(int size, View.OnClickListener onClickListener) {
        FrameLayout frame = new FrameLayout(getContext());
        frame.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        frame.setBackgroundResource(R.drawable.bg_account_photo_thumb);
        frame.setOnClickListener(onClickListener);

        ImageView plusImage = new ImageView(getContext());
        plusImage.setImageResource(R.drawable.ic_account_plus);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(dp(24), dp(24));
        iconParams.gravity = Gravity.CENTER;
        frame.addView(plusImage, iconParams);
        return frame;
    }

    private FrameLayout makePhotoThumb(int size, String photomp, View.OnClickListener onClickListener) {
        return makePhotoThumb(size, photomp, onClickListener, R.drawable.bg_account_photo_thumb);
    }

    /**
     * The background drawable also sets the clip shape: with clipToOutline and the BACKGROUND
     * outline provider, the center-cropped image is cut to the background's outline. The click
     * listener is set on the frame, beneath any badge added later.
     */
    private FrameLayout makePhotoThumb(int size, String photomp, View.OnClickListener onClickListener, int backgroundResource) {
        FrameLayout frame = new FrameLayout(getContext());
        frame.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        frame.setOnClickListener(onClickListener);

        ImageView photoView = new ImageView(getContext());
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photoView.setBackgroundResource(backgroundResource);
        photoView.setClipToOutline(true);
        photoView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        frame.addView(photoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        ImageUtil.loadImage(photomp, ImageUtil.Thumbnail.MEDIA, photoView);
        return frame;
    }

    /**
     * Bottom strip 22 dp high across the full width, white text on translucent black.
     */
    private void addAvatarBadge(FrameLayout photoThumb) {
        TextView badge = new TextView(getContext());
        badge.setText(R.string.profile_avatar_photo);
        badge.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        badge.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        badge.setGravity(Gravity.CENTER);
        badge.setBackgroundColor(0x73000000);

        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dp(22)
        );
        badgeParams.gravity = Gravity.BOTTOM;
        photoThumb.addView(badge, badgeParams);
    }

    /**
     * Covers the whole thumbnail with the +N count. It is added after the image, so it draws on
     * top.
     */
    private void addRemainingOverlay(FrameLayout photoThumb, int remainingCount) {
        TextView badge = new TextView(getContext());
        badge.setText("+" + remainingCount);
        badge.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        badge.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
        badge.setGravity(Gravity.CENTER);
        badge.setBackgroundColor(0x73000000);
        photoThumb.addView(badge, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
    }

    private void buildMoments() {
        // The header action opens the moments list. The add cell below opens it with publishing
        // requested instead.
        bindSectionHeader(
                root.findViewById(R.id.moment_section_header),
                R.drawable.ic_account_section_calendar,
                R.string.title_moment,
                getString(R.string.profile_section_all),
                true,
                v -> openMoments(false)
        );

        LinearLayout momentRow = root.findViewById(R.id.moment_row);
        momentRow.removeAllViews();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int availableWidth = metrics.widthPixels - dp(HORIZONTAL_PADDING_DP * 2);
        // Five equal cells with four gaps. The literals match MAX_VISIBLE_MOMENT_ITEMS. At 1080 px
        // and density 3: (984-96)/5 gives 177 px.
        int thumbSize = (availableWidth - dp(PHOTO_SPACING_DP) * 4) / 5;

        // The add cell always comes first and has no left margin, which is why every moment photo
        // after it gets one.
        FrameLayout addCell = new FrameLayout(getContext());
        addCell.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
        addCell.setBackgroundResource(R.drawable.bg_account_section_card);
        addCell.setOnClickListener(v -> openMoments(true));

        LinearLayout addContent = new LinearLayout(getContext());
        addContent.setOrientation(LinearLayout.VERTICAL);
        addContent.setGravity(Gravity.CENTER);
        addCell.addView(addContent, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        ImageView plus = new ImageView(getContext());
        plus.setImageResource(R.drawable.ic_account_plus);
        addContent.addView(plus, new LinearLayout.LayoutParams(dp(24), dp(24)));

        TextView label = new TextView(getContext());
        label.setText(R.string.profile_publish_moment);
        label.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryAccent));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        label.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        label.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        labelParams.topMargin = dp(6);
        labelParams.leftMargin = dp(4);
        labelParams.rightMargin = dp(4);
        addContent.addView(label, labelParams);
        momentRow.addView(addCell);

        // A null moment list gives a row holding only the add cell.
        List<Photo> momentPhotos = account.momentPhotos != null ? account.momentPhotos : new ArrayList<>();
        // At most four moment photos follow the add cell. Extra photos are not counted or shown.
        int listSize = Math.min(momentPhotos.size(), MAX_VISIBLE_MOMENT_ITEMS - 1);
        for (int i = 0; i < listSize; i++) {
            FrameLayout photoThumb = makePhotoThumb(
                    thumbSize,
                    momentPhotos.get(i).photomp,
                    v -> openMoments(false),
                    R.drawable.bg_account_moment_thumb
            );
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) photoThumb.getLayoutParams();
            params.leftMargin = dp(PHOTO_SPACING_DP);
            photoThumb.setLayoutParams(params);
            momentRow.addView(photoThumb);
        }
    }

    private void openMoments(boolean launchPublish) {
        // launchPublish is passed to the moments fragment together with this fragment.
        FragmentUtil.addFragment(
                MyMomentMainFragment.newInstance(this, launchPublish),
                getActivity().getSupportFragmentManager(),
                R.id.dashboard_fragment_container,
                true
        );
    }

    private void buildIdentity() {
        // The identity header has no action text, so its action area is hidden.
        bindSectionHeader(
                root.findViewById(R.id.identity_section_header),
                R.drawable.ic_account_section_person,
                R.string.profile_identity,
                null,
                false,
                null
        );

        LinearLayout identityRows = root.findViewById(R.id.identity_rows);
        identityRows.removeAllViews();

        addIdentityRow(
                identityRows,
                R.drawable.ic_account_info_tag,
                dp(16),
                R.string.profile_nickname,
                displayValue(account.name),
                false,
                null
        );

        // Combines whichever of gender and age are present. Gender "Female" with age 28 gives
        // "Female / 28", gender alone gives the gender, and age alone gives "28". An age of zero
        // or less counts as missing.
        String genderAge;
        if (!StringUtil.isEmpty(account.gender) && account.age > 0) {
            genderAge = account.gender + " / " + account.age;
        } else if (!StringUtil.isEmpty(account.gender)) {
            genderAge = account.gender;
        } else if (account.age > 0) {
            genderAge = String.valueOf(account.age);
        } else {
            genderAge = getString(R.string.profile_not_filled);
        }

        addIdentityRow(
                identityRows,
                genderIconRes(),
                dp(18),
                R.string.profile_gender_age,
                genderAge,
                false,
                null
        );

        // Only the location row is tappable and shows a chevron. It opens the city picker.
        addIdentityRow(
                identityRows,
                R.drawable.ic_account_info_location,
                dp(20),
                R.string.profile_location_label,
                displayValue(account.location),
                true,
                v -> editLocation()
        );
    }

    /**
     * genderCode 1 selects the male icon and 2 the female icon. Any other code, or no account,
     * gives the generic person icon.
     */
    private int genderIconRes() {
        if (account == null) return R.drawable.ic_account_info_person;
        if (account.genderCode == 1) return R.drawable.ic_account_info_gender_male;
        if (account.genderCode == 2) return R.drawable.ic_account_info_gender_female;
        return R.drawable.ic_account_info_person;
    }

    /**
     * Builds one RelativeLayout row: the icon at the left, the label to its right, an optional
     * chevron at the right edge, and the value right-aligned between the label and the chevron or
     * edge. Generated IDs let the RIGHT_OF and LEFT_OF rules refer to sibling views.
     */
    private void addIdentityRow(
            LinearLayout parent,
            @DrawableRes int iconResource,
            int iconSizePx,
            @StringRes int labelResource,
            String value,
            boolean showChevron,
            @Nullable View.OnClickListener onClickListener
    ) {
        RelativeLayout row = new RelativeLayout(getContext());
        row.setPadding(dp(16), 0, dp(16), 0);
        row.setMinimumHeight(dp(18));
        if (onClickListener != null) {
            row.setOnClickListener(onClickListener);
        }

        ImageView icon = new ImageView(getContext());
        icon.setId(View.generateViewId());
        icon.setImageResource(iconResource);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSizePx, iconSizePx);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        row.addView(icon, iconParams);

        TextView label = new TextView(getContext());
        label.setId(View.generateViewId());
        label.setText(labelResource);
        label.setTextColor(ContextCompat.getColor(getContext(), R.color.light_black));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        labelParams.addRule(RelativeLayout.RIGHT_OF, icon.getId());
        labelParams.addRule(RelativeLayout.CENTER_VERTICAL);
        labelParams.leftMargin = dp(8);
        row.addView(label, labelParams);

        ImageView chevron = null;
        if (showChevron) {
            chevron = new ImageView(getContext());
            chevron.setId(View.generateViewId());
            chevron.setImageResource(R.drawable.ic_search_filter_chevron);
            chevron.setScaleType(ImageView.ScaleType.FIT_CENTER);
            chevron.setTranslationY(dp(1));
            ImageViewCompat.setImageTintList(
                    chevron,
                    ContextCompat.getColorStateList(getContext(), R.color.text_bk_gray)
            );
            RelativeLayout.LayoutParams chevronParams = new RelativeLayout.LayoutParams(dp(8), dp(13));
            chevronParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            chevronParams.addRule(RelativeLayout.CENTER_VERTICAL);
            row.addView(chevron, chevronParams);
        }

        TextView valueView = new TextView(getContext());
        valueView.setText(value);
        valueView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        valueView.setGravity(Gravity.END);
        RelativeLayout.LayoutParams valueParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        valueParams.addRule(RelativeLayout.CENTER_VERTICAL);
        valueParams.addRule(RelativeLayout.RIGHT_OF, label.getId());
        valueParams.leftMargin = dp(12);
        // With a chevron, the value stops 3 dp before it. Without one, it is pinned to the right
        // edge with an 11 dp margin.
        if (chevron != null) {
            valueParams.addRule(RelativeLayout.LEFT_OF, chevron.getId());
            valueParams.rightMargin = dp(3);
        } else {
            valueParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            valueParams.rightMargin = dp(11);
        }
        row.addView(valueView, valueParams);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The first row gets 14 dp and later rows 12 dp, judged by the child count before adding.
        // This relies on buildIdentity emptying the container first.
        params.topMargin = dp(parent.getChildCount() == 0 ? 14 : 12);
        parent.addView(row, params);
    }

    /**
     * Opens the city picker fixed to the US list. The chosen city is written into the account
     * before the update request is sent, and the old locationID is kept so the success path can
     * tell whether the city actually changed.
     */
    private void editLocation() {
        FragmentUtil.addFragment(
                CityPickerFragment.newInstance(Country.US, true, (city, newCountry, newStateKey) -> {
                    int originalLocationID = account.locationID;
                    account.locationID = city.locationID;
                    account.location = city.city;
                    LVServer.updateAccount(account).enqueue(new Callback<PostResponse>() {
                        @Override
                        public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                            // The response can arrive after the fragment has detached. In that
                            // case nothing is stored or refreshed.
                            if (getContext() == null) {
                                return;
                            }
                            // Applies the completion data from the response, saves the edited
                            // account locally, and then fetches the account again through refresh.
                            UserOperation.applyProfileCompletionRatio(getContext(), response.body());
                            UserOperation.setAccount(getContext(), account);
                            refresh();

                            // Picking the same city again skips the verification check.
                            if (originalLocationID != account.locationID) {
                                maybeRemindLocationVerification();
                            }
                        }

                        @Override
                        public void onFailure(Call<PostResponse> call, Throwable t) {
                            // The message is read from the application context, which exists even
                            // if this fragment has detached.
                            DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.operation_failed));
                        }
                    });
                }),
                getActivity().getSupportFragmentManager(),
                R.id.dashboard_fragment_container,
                true
        );
    }

    /**
     * Shows the location-change reminder only when phone or location verification is already
     * approved. A failed call, an empty body or any other status shows nothing.
     */
    private void maybeRemindLocationVerification() {
        LVServer.getAccountVerification().enqueue(new Callback<AccountVerification>() {
            @Override
            public void onResponse(Call<AccountVerification> call, Response<AccountVerification> response) {
                if (getContext() == null || response.body() == null) {
                    return;
                }

                AccountVerification verification = response.body();
                if (verification.phoneVerificationStatus == AccountVerification.Status.approved.value
                        || verification.locationVerificationStatus == AccountVerification.Status.approved.value) {
                    DialogUtil.showDialog(
                            getContext(),
                            ObronoApplication.getContext().getString(R.string.verify_location_change_reminder)
                    );
                }
            }

            @Override
            public void onFailure(Call<AccountVerification> call, Throwable t) {
            }
        });
    }

    private void buildDetail() {
        // The same listener serves the header action and the whole section card, so both open the
        // detail editor.
        View.OnClickListener openDetail = v -> FragmentUtil.addFragment(
                EditAccountFragment.newInstance(this),
                getActivity().getSupportFragmentManager(),
                R.id.dashboard_fragment_container,
                true
        );

        bindSectionHeader(
                root.findViewById(R.id.detail_section_header),
                R.drawable.ic_account_section_doc,
                R.string.profile_basic_info,
                getString(R.string.profile_section_edit),
                true,
                openDetail
        );
        root.findViewById(R.id.section_detail).setOnClickListener(openDetail);

        LinearLayout detailRows = root.findViewById(R.id.detail_rows);
        detailRows.removeAllViews();

        // Each row pairs a drawable ID (boxed as an Integer and unboxed by the (int) cast below)
        // with the account's summary text for that topic. The rows appear in this order.
        Object[][] summaries = {
                {R.drawable.profile_summary_info, account.summaryGeneral},
                {R.drawable.profile_summary_work, account.summaryWork},
                {R.drawable.profile_summary_location, account.summaryLocation},
                {R.drawable.profile_summary_language, account.summaryLanguage},
                {R.drawable.profile_summary_food, account.summaryFood},
                {R.drawable.profile_summary_hobby, account.summaryHobby}
        };

        boolean rendered = false;
        for (Object[] item : summaries) {
            // A value that is not a String, including null, counts as empty. Other values are
            // trimmed, so whitespace-only text is skipped.
            String value = item[1] instanceof String ? ((String) item[1]).trim() : "";
            if (!StringUtil.isEmpty(value)) {
                // The first row gets no top margin and later rows get 15 dp. No icon tint is
                // applied.
                addSummaryRow(detailRows, (int) item[0], value, 0, 15, 0);
                rendered = true;
            }
        }

        // The placeholder label appears only when no summary had text.
        if (!rendered) {
            addEmptyLabel(detailRows);
        }
    }

    private void buildLookingFor() {
        View.OnClickListener openDesired = v -> FragmentUtil.addFragment(
                EditLookingForFragment.newInstance(this),
                getActivity().getSupportFragmentManager(),
                R.id.dashboard_fragment_container,
                true
        );

        bindSectionHeader(
                root.findViewById(R.id.looking_for_section_header),
                R.drawable.ic_account_section_people,
                R.string.profile_looking_for,
                getString(R.string.profile_section_edit),
                true,
                openDesired
        );
        root.findViewById(R.id.section_looking_for).setOnClickListener(openDesired);

        LinearLayout lookingRows = root.findViewById(R.id.looking_for_rows);
        lookingRows.removeAllViews();

        // Every value first goes through summaryDotText, which returns null for blank input. Here
        // a null check is therefore enough to skip an empty topic.
        Object[][] desiredItems = {
                {R.drawable.ic_profile_desired_person, summaryDotText(account.summaryDesiredGeneral)},
                {R.drawable.ic_profile_desired_education, summaryDotText(account.summaryDesiredWork)},
                {R.drawable.ic_profile_desired_globe, summaryDotText(account.summaryDesiredLocatoin)},
                {R.drawable.ic_profile_desired_chat, summaryDotText(account.summaryDesiredLanguage)}
        };

        boolean rendered = false;
        for (Object[] item : desiredItems) {
            String value = (String) item[1];
            if (value != null) {
                // Unlike the detail rows, these use 16 dp spacing and icons tinted grey.
                addSummaryRow(lookingRows, (int) item[0], value, 0, 16, R.color.wechat_gray);
                rendered = true;
            }
        }

        if (!rendered) {
            addEmptyLabel(lookingRows);
        }
    }

    /**
     * Adds a row with the icon at the top left and wrapping text beside it. The text has width 0
     * and weight 1, so it takes the remaining width. Margins are given in dp, and the first margin
     * applies only while the parent is still empty. A tint of 0 means the icon keeps its own
     * colors.
     */
    private void addSummaryRow(
            LinearLayout parent,
            @DrawableRes int iconResource,
            String value,
            int topMarginWhenFirst,
            int topMarginNextDp,
            @ColorRes int iconTintResource
    ) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.TOP);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        rowParams.topMargin = parent.getChildCount() == 0 ? dp(topMarginWhenFirst) : dp(topMarginNextDp);
        row.setLayoutParams(rowParams);

        ImageView icon = new ImageView(getContext());
        icon.setImageResource(iconResource);
        if (iconTintResource != 0) {
            ImageViewCompat.setImageTintList(icon, ContextCompat.getColorStateList(getContext(), iconTintResource));
        }
        row.addView(icon, new LinearLayout.LayoutParams(dp(18), dp(18)));

        TextView text = new TextView(getContext());
        text.setText(value);
        text.setTextColor(ContextCompat.getColor(getContext(), R.color.light_black));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1
        );
        textParams.leftMargin = dp(12);
        textParams.topMargin = dp(1);
        row.addView(text, textParams);

        parent.addView(row);
    }

    /**
     * Placeholder text used by the detail and looking-for sections when none of their rows has
     * content.
     */
    private void addEmptyLabel(LinearLayout parent) {
        TextView emptyView = new TextView(getContext());
        emptyView.setText(R.string.profile_not_filled);
        emptyView.setTextColor(ContextCompat.getColor(getContext(), R.color.light_black));
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.topMargin = dp(10);
        parent.addView(emptyView, params);
    }

    private void buildAboutMe() {
        // The answered count covers every listed item, including non-configured answers. For
        // example, 5 configured questions with 3 answered, plus 1 extra answered introduction,
        // passes 4 and 6 to the header text.
        List<Introduction> items = aboutMeItems();
        int answeredCount = 0;
        for (Introduction item : items) {
            if (isAnswered(item)) {
                answeredCount++;
            }
        }

        bindSectionHeader(
                root.findViewById(R.id.about_me_section_header),
                R.drawable.ic_account_section_quote,
                R.string.profile_about_me,
                getString(R.string.profile_answered_count, answeredCount, items.size()),
                false,
                null
        );

        LinearLayout aboutRows = root.findViewById(R.id.about_me_rows);
        aboutRows.removeAllViews();

        for (Introduction item : items) {
            addAboutMeRow(aboutRows, item);
        }
    }

    // Configured questions first (answered or blank), then any other answered introductions.
    private List<Introduction> aboutMeItems() {
        // When the account lists a questionID more than once, the last entry wins for the
        // configured questions.
        Map<Integer, Introduction> answersById = new HashMap<>();
        if (account.introductions != null) {
            for (Introduction introduction : account.introductions) {
                answersById.put(introduction.questionID, introduction);
            }
        }

        List<Introduction> items = new ArrayList<>();
        Set<Integer> seenIds = new HashSet<>();

        for (AdhocQuestionConfig config : AdhocQuestionConfig.all()) {
            // Configured IDs are recorded whether or not they are answered, so the second pass
            // appends only introductions that no configuration covers.
            seenIds.add(config.questionID);
            Introduction existing = answersById.get(config.questionID);
            if (existing != null) {
                items.add(existing);
            } else {
                // The placeholder is not part of account.introductions. Its title comes from the
                // configuration, with no stored question text to fall back on.
                Introduction empty = new Introduction();
                empty.questionID = config.questionID;
                empty.question = config.resolveTitle(getContext(), null);
                empty.answer = "";
                items.add(empty);
            }
        }

        if (account.introductions != null) {
            for (Introduction introduction : account.introductions) {
                if (!seenIds.contains(introduction.questionID)) {
                    items.add(introduction);
                }
            }
        }

        return items;
    }

    private boolean isAnswered(Introduction introduction) {
        // null, empty and whitespace-only answers all count as unanswered. For example, an answer
        // of "  " is unanswered.
        return introduction != null && !StringUtil.isEmpty(introduction.answer) && !introduction.answer.trim().isEmpty();
    }

    /**
     * Builds a tappable row with the question at the left and, when answered, the answer and then
     * a chevron at the right. The chevron is added first so the answer can anchor LEFT_OF it.
     */
    private void addAboutMeRow(LinearLayout parent, Introduction introduction) {
        RelativeLayout row = new RelativeLayout(getContext());
        row.setMinimumHeight(dp(44));
        row.setPadding(dp(16), dp(12), dp(16), dp(12));
        row.setOnClickListener(v -> {
            // The editor receives a percentage of 0 if no account is held at tap time.
            int percentage = account != null ? account.profilePercentage : 0;
            String titleFallback = introduction.question;
            // The title is resolved again at tap time, using the configured title with the stored
            // question as its fallback. Unconfigured questions use the stored text as it is.
            AdhocQuestionConfig config = AdhocQuestionConfig.configFor(introduction.questionID);
            FragmentUtil.addFragment(
                    IntroductionFragment.newInstance(
                            config != null ? config.resolveTitle(getContext(), introduction.question) : titleFallback,
                            introduction.answer,
                            introduction.questionID,
                            percentage,
                            answer -> {
                                // The answer is written into the same Introduction object the row
                                // was built from. For configured questions that is the object held
                                // in the account list or the placeholder.
                                introduction.answer = answer;
                                // A first answer fills a placeholder, which the account lacks.
                                if (account.introductions != null && !account.introductions.contains(introduction)) {
                                    account.introductions.add(introduction);
                                }
                                // Rebuilds only this section, which updates its rows and answered
                                // count.
                                buildAboutMe();
                            }
                    ),
                    getActivity().getSupportFragmentManager(),
                    R.id.dashboard_fragment_container,
                    true
            );
        });

        ImageView chevron = new ImageView(getContext());
        chevron.setId(View.generateViewId());
        chevron.setImageResource(R.drawable.ic_search_filter_chevron);
        chevron.setScaleType(ImageView.ScaleType.FIT_CENTER);
        chevron.setTranslationY(dp(1));
        ImageViewCompat.setImageTintList(
                chevron,
                ContextCompat.getColorStateList(getContext(), R.color.text_bk_gray)
        );
        RelativeLayout.LayoutParams chevronParams = new RelativeLayout.LayoutParams(dp(8), dp(13));
        chevronParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        chevronParams.addRule(RelativeLayout.CENTER_VERTICAL);
        row.addView(chevron, chevronParams);

        TextView answer = new TextView(getContext());
        answer.setId(View.generateViewId());
        answer.setTextColor(ContextCompat.getColor(getContext(), R.color.wechat_gray));
        answer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        answer.setMaxLines(1);
        answer.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams answerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        answerParams.addRule(RelativeLayout.LEFT_OF, chevron.getId());
        answerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        answerParams.rightMargin = dp(6);
        // Only a non-blank answer is shown, on one line ending in an ellipsis and no wider than
        // 40% of the screen. At 1080 px that is 432 px.
        if (isAnswered(introduction)) {
            answer.setText(introduction.answer);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            answer.setMaxWidth((int) (metrics.widthPixels * 0.4f));
        } else {
            answer.setVisibility(View.GONE);
        }
        row.addView(answer, answerParams);

        TextView question = new TextView(getContext());
        String questionFallback = introduction.question;
        AdhocQuestionConfig config = AdhocQuestionConfig.configFor(introduction.questionID);
        question.setText(config != null ? config.resolveTitle(getContext(), introduction.question) : questionFallback);
        question.setTextColor(ContextCompat.getColor(getContext(), R.color.light_black));
        question.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        question.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        RelativeLayout.LayoutParams questionParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        questionParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The question text ends before the answer when one is shown, and otherwise before the
        // chevron.
        questionParams.addRule(RelativeLayout.LEFT_OF, isAnswered(introduction) ? answer.getId() : chevron.getId());
        questionParams.rightMargin = dp(8);
        row.addView(question, questionParams);

        parent.addView(row, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
    }

    private void buildTruthQuestion() {
        // The question screen is handed refresh as its callback. This listener is attached to the
        // header action, the section card and the action text.
        View.OnClickListener openQuestion = v -> FragmentUtil.addFragment(
                QuestionFragment.getInstance(this::refresh),
                getFragmentManager(),
                R.id.dashboard_fragment_container,
                true
        );

        // The header shows the account's answered total against the fixed 150.
        bindSectionHeader(
                root.findViewById(R.id.question_section_header),
                R.drawable.ic_account_section_bubble,
                R.string.truth_question,
                getString(R.string.profile_answered_count, account.totalQuestionAnswered, TOTAL_TRUTH_QUESTIONS),
                true,
                openQuestion
        );
        root.findViewById(R.id.section_question).setOnClickListener(openQuestion);

        TextView caption = root.findViewById(R.id.question_caption);
        TextView body = root.findViewById(R.id.question_body);
        TextView actionText = root.findViewById(R.id.question_answer);

        // A next question counts only when it exists and has a positive ID. Otherwise the card
        // shows the completion tip and a see-all action instead of a caption and answer prompt.
        if (account.nextQuestion != null && account.nextQuestion.questionID > 0) {
            caption.setVisibility(View.VISIBLE);
            caption.setText(R.string.profile_next_question);
            body.setText(account.nextQuestion.title);
            actionText.setText(R.string.profile_go_answer);
        } else {
            caption.setVisibility(View.GONE);
            body.setText(R.string.question_completion_tip);
            actionText.setText(R.string.see_all);
        }

        actionText.setOnClickListener(openQuestion);
    }

    /**
     * Returns the trimmed value, or the "not filled" text for null, empty or whitespace-only
     * input. For example, "  Paris " gives "Paris".
     */
    private String displayValue(String value) {
        if (StringUtil.isEmpty(value) || value.trim().isEmpty()) {
            return getString(R.string.profile_not_filled);
        }
        return value.trim();
    }

    // Splits on common separators and rejoins the non-empty parts with " · "; null when nothing is left.
    @Nullable
    private String summaryDotText(String value) {
        if (StringUtil.isEmpty(value) || value.trim().isEmpty()) {
            return null;
        }

        String normalized = value.trim()
                .replace(",", "|")
                .replace("，", "|")
                .replace(";", "|")
                .replace("；", "|")
                .replace("/", "|")
                .replace("|", "|")
                .replace("·", "|")
                .replace("·", "|");

        // Example: "a, b;;c / d" becomes "a| b||c | d", which splits into "a", " b", "", "c " and
        // " d". Skipping the empty part and trimming the rest gives "a · b · c · d". Input made
        // only of separators, such as ",;", gives null.
        String[] tokens = normalized.split("\\|");
        StringBuilder builder = new StringBuilder();
        for (String token : tokens) {
            String trimmed = token.trim();
            if (trimmed.isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(" · ");
            }
            builder.append(trimmed);
        }

        return builder.length() == 0 ? null : builder.toString();
    }

    /**
     * Converts dp to pixels and rounds to the nearest pixel. At density 2.75, dp(8) is 22 and
     * dp(24) is 66.
     */
    private int dp(int value) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return Math.round(value * metrics.density);
    }

    /**
     * Fixed screen name handed to the base class for this screen.
     */
    @Override
    protected String getGAScreenName() {
        return "account_profile";
    }

    @Override
    protected boolean showNavBar() {
        return false;
    }
}
