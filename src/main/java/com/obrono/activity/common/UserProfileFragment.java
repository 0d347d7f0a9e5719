/*
 * Shows a member's profile in two steps: the fields the passed user already carries render at
 * once, and the rest renders when getUserDetail answers. doCreateView wires the listeners, picks
 * own-preview or member mode and renders. A stand-alone instance also takes over the window's
 * status bar and gives it back when another kind of screen tops the dashboard container or its
 * view is destroyed. Scrolling drives the top bar fade, the header summary, the sticky actions and
 * the status bar icon colour. Follow, like, wink, hide and block each send a server call whose
 * success updates detailedUser and re-renders the tool row. Binding and detailedUser are
 * null-checked throughout because network callbacks and posted runnables may arrive after the view
 * is gone.
 */
package com.obrono.activity.common;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.account.photo.PhotoManagerFragment;
import com.obrono.activity.account.question.QuestionCompareFragment;
import com.obrono.activity.account.question.QuestionCompareFragment.QuestionCategory;
import com.obrono.activity.account.vip.VIPUpgradeFragment;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.activity.message.ChatFragment;
import com.obrono.activity.search.UserDetailPagerFragment;
import com.obrono.activity.update.UserMomentMainFragment;
import com.obrono.databinding.FragmentUserDetailBinding;
import com.obrono.databinding.IntroductionLineBinding;
import com.obrono.databinding.ItemProfileLookingForRowBinding;
import com.obrono.databinding.ItemProfileMatchAnalysisCardBinding;
import com.obrono.server.APIClient;
import com.obrono.server.LVServer;
import com.obrono.server.data.Account;
import com.obrono.server.data.DetailedUser;
import com.obrono.server.data.Introduction;
import com.obrono.server.data.Photo;
import com.obrono.server.data.SearchUser;
import com.obrono.server.data.SimpleUser;
import com.obrono.server.message.PostResponse;
import com.obrono.server.message.SendMessageResponse;
import com.obrono.util.DialogUtil;
import com.obrono.util.FragmentUtil;
import com.obrono.util.MessageUtil;
import com.obrono.util.PostResponseHandler;
import com.obrono.util.StringUtil;
import com.obrono.util.SystemBarInsetUtil;
import com.obrono.util.UserOperation;
import com.obrono.util.image.ImageUtil;
import com.squareup.picasso.Picasso;
import com.stfalcon.imageviewer.StfalconImageViewer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A member's profile: photos, summary, introductions, what they look for, match analysis and
 * moments, with follow, like, wink and message actions and a menu to share, hide, block or
 * report. The basic fields of the given user show at once; the rest comes from getUserDetail.
 * Pages of UserDetailPagerFragment are not stand-alone: the pager owns the status bar then. The
 * own preview shows the account as others see it, without actions, and is not on the back stack.
 */
public class UserProfileFragment extends ObronoFragment {
    /**
     * Categories of the match analysis cards, with their icons, names and DetailedUser scores in
     * the same order.
     */
    private static final QuestionCategory[] MATCH_CATEGORIES = {QuestionCategory.DATING,
            QuestionCategory.ETHICS, QuestionCategory.CAREER, QuestionCategory.SEX,
            QuestionCategory.LIFESTYLE, QuestionCategory.OTHER};
    /**
     * Read by the same index i as MATCH_CATEGORIES, MATCH_NAMES and the scores array in
     * renderMatchAnalysis. The loop there runs to MATCH_CATEGORIES.length, so all four must keep
     * six entries: a shorter array throws, and a reordered one mislabels the cards.
     */
    private static final int[] MATCH_ICONS = {R.drawable.ic_match_analysis_dating,
            R.drawable.ic_match_analysis_ethics, R.drawable.ic_match_analysis_career,
            R.drawable.ic_match_analysis_sex, R.drawable.ic_match_analysis_lifestyle,
            R.drawable.ic_match_analysis_other};
    private static final int[] MATCH_NAMES = {R.string.match_analysis_dating,
            R.string.match_analysis_ethics, R.string.match_analysis_career, R.string.match_analysis_sex,
            R.string.match_analysis_lifestyle, R.string.match_analysis_other};
    /**
     * Must equal the number of ImageViews in the previews array of renderMoments, which loops this
     * many times and indexes that array directly.
     */
    private static final int MOMENT_PREVIEWS = 5;

    /**
     * Set only by the factory methods. Its accountID keys every server call on this screen, and
     * its fields are what renders until the details arrive.
     */
    private SimpleUser user;
    /**
     * Null until the details have loaded; the account itself in the own preview.
     */
    private DetailedUser detailedUser;
    /**
     * Opened from a chat with this user: sending a message goes back to that chat.
     */
    private boolean fromChat = false;
    /**
     * True for the account's own preview. It hides the back and menu buttons, the tool row, the
     * match score and the analysis, and makes close() remove the fragment instead of calling
     * onCancel.
     */
    private boolean ownPreview = false;
    /**
     * Read in doCreateView and onDestroyView, so it must be set before the view is created to have
     * any effect.
     */
    private boolean standAlone = true;
    /**
     * Run by confirmRemove after a successful hide or block, just before onCancel.
     */
    private SimpleAdapter onRemove;

    private FragmentUserDetailBinding binding;
    /**
     * Tracks the inflated introduction lines so renderIntroductions removes exactly those, leaving
     * any other child of the container in place. doCreateView clears it because the old lines
     * belonged to the previous view hierarchy.
     */
    private final List<View> introductionViews = new ArrayList<>();
    private FragmentManager.OnBackStackChangedListener backStackListener;
    /**
     * How much status bar inset has already been added to the margins and heights. It is reset in
     * doCreateView because a freshly inflated layout starts again from its XML values.
     */
    private int appliedStatusBarTop = 0;

    /**
     * Opens the profile outside a chat, so the message action opens a new chat instead of going
     * back.
     */
    public static UserProfileFragment newInstance(SimpleUser user) {
        return newInstance(user, false);
    }

    public static UserProfileFragment newInstance(SimpleUser user, boolean fromChat) {
        UserProfileFragment fragment = new UserProfileFragment();
        fragment.user = user;
        fragment.fromChat = fromChat;
        return fragment;
    }

    /**
     * The account is both user and detailedUser here, so doCreateView renders the details at once
     * and never calls loadDetail.
     */
    public static UserProfileFragment newInstanceForOwnPreview(Account account) {
        UserProfileFragment fragment = new UserProfileFragment();
        fragment.user = account;
        fragment.detailedUser = account;
        fragment.ownPreview = true;
        return fragment;
    }

    /**
     * False for pager pages: the pager then handles the status bar and the back stack.
     */
    public void setStandAlone(boolean standAlone) {
        this.standAlone = standAlone;
    }

    /**
     * Called after the user was hidden or blocked, before the screen closes.
     */
    public void setOnRemove(SimpleAdapter onRemove) {
        this.onRemove = onRemove;
    }

    @Override
    protected String getGAScreenName() {
        // The preview and a member's profile report different screen names for the same layout.
        return ownPreview ? "account_preview" : "user_profile";
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_user_detail;
    }

    /**
     * The photos reach under the status bar; only the top controls move down by its height.
     */
    @Override
    protected boolean shouldApplySystemInset() {
        // The listener hands the insets on unchanged so child views still receive them. It may run
        // on every inset dispatch, but applyStatusBarTop only acts when the top inset differs from
        // the one already applied.
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            applyStatusBarTop(SystemBarInsetUtil.statusBarTop(insets));
            return insets;
        });
        return false;
    }

    @Override
    protected void doCreateView() {
        // A new view means a new binding, so the applied inset and the tracked introduction lines
        // from the old hierarchy no longer apply.
        binding = FragmentUserDetailBinding.bind(root);
        appliedStatusBarTop = 0;
        introductionViews.clear();

        binding.backButton.setOnClickListener(v -> close());
        binding.menuButton.setOnClickListener(v -> showContextMenu(v));
        // Every scroll step recomputes the fade, the header, the sticky actions and the status bar
        // icons.
        binding.mainScroll.setOnScrollChangeListener((v, x, y, oldX, oldY) -> adjustStatusBarOnScrollChanged());
        // Follow and message are wired on both the tool row and the sticky toolbar. Both run the
        // same handler, and renderTools updates the icons of both.
        binding.userProfileFollowContainer.setOnClickListener(new SingleClickListener(v -> onFollow()));
        binding.stickyFollowButton.setOnClickListener(new SingleClickListener(v -> onFollow()));
        binding.userProfileLikeContainer.setOnClickListener(new SingleClickListener(v -> onLike()));
        binding.userProfileWinkContainer.setOnClickListener(new SingleClickListener(v -> onWink()));
        binding.userProfileSendMessageContainer.setOnClickListener(new SingleClickListener(v -> onSendMessage()));
        binding.stickyMessageButton.setOnClickListener(new SingleClickListener(v -> onSendMessage()));
        binding.userProfileImagePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                renderPhotoIndex(position);
            }
        });

        // Preview mode shows the edit/preview title and hides everything that acts on another
        // member.
        binding.editPreviewTitle.setVisibility(ownPreview ? View.VISIBLE : View.GONE);
        binding.backButton.setVisibility(ownPreview ? View.GONE : View.VISIBLE);
        binding.menuButton.setVisibility(ownPreview ? View.GONE : View.VISIBLE);
        binding.userProfileTools.setVisibility(ownPreview ? View.GONE : View.VISIBLE);
        // Always hidden at first; adjustStatusBarOnScrollChanged shows it only after the tool row
        // has scrolled away and the details have loaded.
        binding.stickyActionToolbar.setVisibility(View.GONE);
        if (ownPreview) {
            binding.editPreviewPreviewTab.setSelected(true);
            // The edit tab simply closes the preview, the same as back.
            binding.editPreviewEditTab.setOnClickListener(v -> close());
            // The preview is not on the back stack, so back has to remove it here.
            requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                    new OnBackPressedCallback(true) {
                        @Override
                        public void handleOnBackPressed() {
                            close();
                        }
                    });
        }

        // detailedUser is already set in the own preview, or when the view is recreated after an
        // earlier load, because the field outlives the view. Then the details render at once and
        // no second request is sent.
        renderBasic(detailedUser != null ? detailedUser : user);
        if (detailedUser != null) {
            renderDetail();
        } else {
            loadDetail();
        }

        // Only the stand-alone instance owns the window here; pager pages leave it to the pager.
        if (standAlone) {
            setTransparentStatusBar();
            backStackListener = () -> {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                // The top of the dashboard container decides: this fragment takes the transparent
                // bar back and re-syncs the icon colour; another profile or pager manages the bar
                // itself and is left alone; any other screen gets the default bar restored.
                Fragment top = getParentFragmentManager().findFragmentById(R.id.dashboard_fragment_container);
                if (top == this) {
                    setTransparentStatusBar();
                    adjustStatusBarOnScrollChanged();
                } else if (!(top instanceof UserProfileFragment) && !(top instanceof UserDetailPagerFragment)) {
                    restoreStatusBar();
                }
            };
            getParentFragmentManager().addOnBackStackChangedListener(backStackListener);
        }
        // Posted so it runs after layout. Before that, heights are 0, fadeEnd falls back to 1 and
        // the tool-row test cannot pass.
        root.post(this::adjustStatusBarOnScrollChanged);
    }

    @Override
    public void onDestroyView() {
        // Removed before the binding goes so the listener cannot act on a destroyed view or keep
        // this fragment reachable from the fragment manager.
        if (backStackListener != null) {
            getParentFragmentManager().removeOnBackStackChangedListener(backStackListener);
            backStackListener = null;
        }
        // Pager pages skip this because they never changed the bar.
        if (standAlone) {
            restoreStatusBar();
        }
        binding = null;
        super.onDestroyView();
    }

    /**
     * The preview is removed by a plain transaction because back-stack popping would not reach it.
     * commitAllowingStateLoss lets this run even after the activity has saved its state.
     */
    private void close() {
        if (ownPreview) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } else {
            onCancel();
        }
    }

    /**
     * Detail screens go into the activity-level dashboard container, the same container the back
     * stack listener watches. Nothing happens once the fragment is detached.
     */
    private void addFragment(Fragment fragment) {
        if (getActivity() == null) {
            return;
        }
        FragmentUtil.addFragment(fragment, getActivity().getSupportFragmentManager(),
                R.id.dashboard_fragment_container, true);
    }

    /**
     * Skipped when detached, since a dialog needs a live context; the text comes from the
     * application context.
     */
    private void showFailure() {
        if (getContext() != null) {
            DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.operation_failed));
        }
    }

    private void loadDetail() {
        // The response is delivered after the view may already have been destroyed or recreated,
        // so the callback checks binding before touching views.
        LVServer.getUserDetail(user.accountID).enqueue(new Callback<DetailedUser>() {
            @Override
            public void onResponse(Call<DetailedUser> call, Response<DetailedUser> response) {
                // A failed or empty answer leaves detailedUser null. The follow, like and wink
                // handlers then stay no-ops, and the sticky toolbar stays hidden.
                if (!response.isSuccessful() || response.body() == null) {
                    // Pages preloaded beside the shown one stay quiet.
                    if (isResumed()) {
                        showFailure();
                    }
                    return;
                }
                detailedUser = response.body();
                // QuestionCompareFragment reads this member from the cache.
                UserOperation.setSimpleUserToCache(ObronoApplication.getContext(), detailedUser);
                // With no binding the data is still kept in detailedUser, and the next
                // doCreateView renders it without reloading.
                if (binding != null) {
                    // renderBasic runs again because the detailed user may carry more photos and
                    // fresher basic fields than the user passed in.
                    renderBasic(detailedUser);
                    renderDetail();
                }
            }

            @Override
            public void onFailure(Call<DetailedUser> call, Throwable t) {
                if (isResumed()) {
                    showFailure();
                }
            }
        });
    }

    /**
     * Status bar inset changes move the top controls down and grow the top bar background by
     * the difference, so repeated passes do not add up.
     */
    private void applyStatusBarTop(int top) {
        // Works by difference. First inset 24 gives delta 24; a later inset 32 adds only 8, for 32
        // in total; a drop back to 0 subtracts 32. Equal values return early, so repeated
        // dispatches are free.
        if (binding == null || top == appliedStatusBarTop) {
            return;
        }
        int delta = top - appliedStatusBarTop;
        appliedStatusBarTop = top;
        for (View v : new View[]{binding.backButton, binding.menuButton, binding.headerSummaryView,
                binding.editPreviewTitle}) {
            // Only views with margin parameters can be shifted; any other view is skipped.
            if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).topMargin += delta;
                v.setLayoutParams(v.getLayoutParams());
            }
        }
        for (View v : new View[]{binding.topBarOverlay, binding.previewNavGradient}) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            // Only fixed heights grow. MATCH_PARENT and WRAP_CONTENT are negative constants, and 0
            // would turn into a height that is only the inset.
            if (lp != null && lp.height > 0) {
                lp.height += delta;
                v.setLayoutParams(lp);
            }
        }
    }

    /**
     * Fades the top bar in while the photos scroll away; once they are gone the header summary
     * shows and the status bar icons turn dark. The sticky actions show once the tool row has left
     * the screen. Only the shown page touches the window.
     */
    public void adjustStatusBarOnScrollChanged() {
        // Also reached from posted runnables that may run after onDestroyView has cleared the
        // binding.
        if (binding == null) {
            return;
        }
        int scrollY = binding.mainScroll.getScrollY();
        int topBarHeight = binding.topBarOverlay.getHeight();
        // fadeEnd is how far the photos scroll before their bottom meets the top bar. With a 600px
        // pager and an 80px bar it is 520: scrollY 260 gives progress 0.5, and 520 or more
        // collapses. The floor of 1 avoids dividing by zero before layout or when the bar is
        // taller than the pager.
        int fadeEnd = Math.max(1, binding.userProfileImagePagerLayout.getHeight() - topBarHeight);
        float progress = Math.min(1f, scrollY / (float) fadeEnd);
        boolean collapsed = progress >= 1f;
        binding.topBarOverlay.setAlpha(progress);
        binding.previewNavGradient.setAlpha(1f - progress);
        binding.headerSummaryView.setVisibility(collapsed && !ownPreview ? View.VISIBLE : View.INVISIBLE);

        View tools = binding.userProfileTools;
        // The tool row is gone once its bottom passes under the top bar. A row at 700 with height
        // 100 under an 80px bar is gone once scrollY exceeds 720. The height test keeps this false
        // before layout and while the row is hidden.
        boolean toolsGone = tools.getHeight() > 0
                && scrollY > topInScroll(tools) + tools.getHeight() - topBarHeight;
        binding.stickyActionToolbar.setVisibility(
                toolsGone && !ownPreview && detailedUser != null ? View.VISIBLE : View.GONE);

        // isResumed is the test that keeps preloaded pager pages from changing the icon colour.
        if (isResumed() && getActivity() != null && getActivity().getWindow() != null) {
            Window window = getActivity().getWindow();
            WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(collapsed);
        }
    }

    /**
     * Adds each view's top up the parent chain to get the offset inside the scroll content. The
     * scroll view's own top is not included. A view outside mainScroll sums up to the hierarchy
     * root.
     */
    private int topInScroll(View v) {
        int top = 0;
        while (v != null && v != binding.mainScroll) {
            top += v.getTop();
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return top;
    }

    // 透明状态栏，照片延伸到状态栏下方
    private void setTransparentStatusBar() {
        if (getActivity() == null || getActivity().getWindow() == null) {
            return;
        }
        Window window = getActivity().getWindow();
        // The layout flags let content draw under the status bar. Clearing the translucent flag
        // and adding the draws-backgrounds flag are needed before setStatusBarColor takes effect.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    private void restoreStatusBar() {
        if (getActivity() == null || getActivity().getWindow() == null) {
            return;
        }
        Window window = getActivity().getWindow();
        // Light-status-bar appearance true gives dark icons on the white bar.
        window.setStatusBarColor(Color.WHITE);
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(true);
    }

    /**
     * Fields every SimpleUser carries, shown before the details arrive.
     */
    private void renderBasic(SimpleUser u) {
        // A null name shows as empty. An age above 0 is appended, e.g. 29 gives the name followed
        // by ", 29"; 0 shows the name alone.
        String name = u.name == null ? "" : u.name;
        binding.userProfileName.setText(u.age > 0 ? name + ", " + u.age : name);
        binding.headerName.setText(name);
        binding.headerAge.setText(u.age > 0 ? Integer.toString(u.age) : "");
        binding.userProfileLocation.setText(u.location);
        binding.verified.setVisibility(u.verified ? View.VISIBLE : View.GONE);
        binding.headerVerified.setVisibility(u.verified ? View.VISIBLE : View.GONE);
        // The VIP badge needs both VIP status and the member not hiding it.
        boolean showVip = u.vip && !u.hideVIPStatus;
        binding.userProfileVip.setVisibility(showVip ? View.VISIBLE : View.GONE);
        binding.headerVip.setVisibility(showVip ? View.VISIBLE : View.GONE);
        binding.staffSign.setVisibility(u.staff ? View.VISIBLE : View.GONE);

        // Only these two device values count as mobile, in any letter case. Anything else, null
        // included, shows the laptop icons.
        boolean mobile = "ios".equalsIgnoreCase(u.device) || "android".equalsIgnoreCase(u.device);
        if (mobile) {
            binding.userProfileOnlineImage.setImageResource(u.online ? R.drawable.phone_online_48 : R.drawable.phone_gray_48);
        } else {
            binding.userProfileOnlineImage.setImageResource(u.online ? R.drawable.laptop_48 : R.drawable.lap_top_gray_48);
        }

        binding.headerAvatar.setClipToOutline(true);
        ImageUtil.loadImage(u, ImageUtil.Thumbnail.SMALL, binding.headerAvatar);

        // Search results carry their photos too, so pager pages show them before the details.
        List<Photo> photos = u instanceof DetailedUser ? ((DetailedUser) u).photos
                : u instanceof SearchUser ? ((SearchUser) u).photos : null;
        // Large photo paths in list order. With none, the user's single photolg is used, so the
        // pager always has at least one page; an empty path there shows the placeholder.
        List<String> urls = new ArrayList<>();
        if (photos != null) {
            for (Photo photo : photos) {
                urls.add(photo.photolg);
            }
        }
        if (urls.isEmpty()) {
            urls.add(u.photolg);
        }
        // A new adapter restarts the pager at its first page, which is why the index is rendered
        // for position 0.
        binding.userProfileImagePager.setAdapter(new PhotoPagerAdapter(urls));
        renderPhotoIndex(0);
        // The tool icons depend on detailedUser, so they are refreshed whenever the basic fields
        // render.
        renderTools();
    }

    /**
     * The badge only shows for more than one photo. The text is 1-based: position 2 of 5 reads
     * "3/5".
     */
    private void renderPhotoIndex(int position) {
        if (binding == null || binding.userProfileImagePager.getAdapter() == null) {
            return;
        }
        int count = binding.userProfileImagePager.getAdapter().getCount();
        binding.userProfilePhotoIndexBadge.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        binding.userProfilePhotoIndexText.setText((position + 1) + "/" + count);
    }

    private void renderDetail() {
        DetailedUser d = detailedUser;
        // The score text is set even when the area is hidden, so a later render with a score only
        // has to show it.
        binding.userProfileMatchSoreArea.setVisibility(!ownPreview && d.matchScoreAll > 0 ? View.VISIBLE : View.GONE);
        binding.userProfileMatchSore.setText(d.matchScoreAll + "%");
        binding.userProfileRealtimeCallImage.setVisibility(!ownPreview && d.acceptCall ? View.VISIBLE : View.GONE);

        // Each line shows or hides on its own. The |= form still calls every setSummaryLine after
        // one has returned true, and the card is hidden only when all seven values are empty.
        boolean summary = setSummaryLine(binding.userProfileSummaryInfoLine, binding.userProfileSummaryInfoText, d.summaryGeneral);
        summary |= setSummaryLine(binding.userProfileSummaryWorkLine, binding.userProfileSummaryWorkText, d.summaryWork);
        summary |= setSummaryLine(binding.userProfileSummaryLocationLine, binding.userProfileSummaryLocationText, d.summaryLocation);
        summary |= setSummaryLine(binding.userProfileSummaryLanguageLine, binding.userProfileSummaryLanguageText, d.summaryLanguage);
        summary |= setSummaryLine(binding.userProfileSummaryHobbyLine, binding.userProfileSummaryHobbyText, d.summaryHobby);
        summary |= setSummaryLine(binding.userProfileSummaryFoodLine, binding.userProfileSummaryFoodText, d.summaryFood);
        summary |= setSummaryLine(binding.userProfileSummaryTimeLine, binding.userProfileSummaryTimeText, d.summaryLastOnline);
        binding.userProfileSummaryCard.setVisibility(summary ? View.VISIBLE : View.GONE);

        renderIntroductions(d);
        renderLookingFor(d);
        renderMatchAnalysis(d);
        renderMoments(d);
        // The sections above change the content height and the tool row's position, so the sticky
        // state is recomputed after layout.
        root.post(this::adjustStatusBarOnScrollChanged);
    }

    /**
     * An empty value hides its whole line; the return value tells renderDetail whether anything
     * showed.
     */
    private boolean setSummaryLine(LinearLayout line, TextView text, String value) {
        boolean show = !StringUtil.isEmpty(value);
        line.setVisibility(show ? View.VISIBLE : View.GONE);
        text.setText(value);
        return show;
    }

    /**
     * Answers with a translation get a language icon that switches between the two texts.
     */
    private void renderIntroductions(DetailedUser d) {
        // Only the views added by the previous call are removed, so rendering again after a reload
        // does not duplicate lines.
        LinearLayout container = binding.userProfileIntroduction;
        for (View v : introductionViews) {
            container.removeView(v);
        }
        introductionViews.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Introductions with an empty answer are skipped even when a translation exists.
        for (Introduction intro : d.introductions) {
            if (StringUtil.isEmpty(intro.answer)) {
                continue;
            }
            IntroductionLineBinding line = IntroductionLineBinding.inflate(inflater, container, false);
            line.question.setText(intro.question);
            line.answer.setText(intro.answer);
            boolean translated = !StringUtil.isEmpty(intro.translation);
            line.language.setVisibility(translated ? View.VISIBLE : View.GONE);
            line.language.setOnClickListener(v -> {
                // Each tap compares the shown text with the original answer and swaps to the other
                // text, so the icon toggles back and forth.
                boolean showingAnswer = intro.answer.contentEquals(line.answer.getText());
                line.answer.setText(showingAnswer ? intro.translation : intro.answer);
            });
            container.addView(line.getRoot());
            introductionViews.add(line.getRoot());
        }
        // The container is hidden when no introduction had an answer.
        container.setVisibility(introductionViews.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * icons and values are parallel arrays read by the same index. Empty values are skipped, and
     * removeAllViews first keeps a second render from adding rows twice.
     */
    private void renderLookingFor(DetailedUser d) {
        int[] icons = {R.drawable.ic_profile_desired_person, R.drawable.ic_profile_desired_education,
                R.drawable.ic_profile_desired_globe, R.drawable.ic_profile_desired_chat};
        String[] values = {d.summaryDesiredGeneral, d.summaryDesiredWork, d.summaryDesiredLocatoin,
                d.summaryDesiredLanguage};
        binding.lookingForTitle.setText(R.string.profile_looking_for);
        binding.lookingForRows.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < icons.length; i++) {
            if (StringUtil.isEmpty(values[i])) {
                continue;
            }
            ItemProfileLookingForRowBinding row = ItemProfileLookingForRowBinding.inflate(
                    inflater, binding.lookingForRows, false);
            row.lookingForIcon.setImageResource(icons[i]);
            row.lookingForText.setText(values[i]);
            binding.lookingForRows.addView(row.getRoot());
        }
        // The section is hidden when no wish has a value.
        binding.userProfileLookingFor.setVisibility(
                binding.lookingForRows.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * One card per question category; a card opens the answers compared in that category and the
     * details link all of them. Not shown for the own preview or without a score.
     */
    private void renderMatchAnalysis(DetailedUser d) {
        // Same condition as the score area in renderDetail, so the cards never show without an
        // overall score.
        boolean show = !ownPreview && d.matchScoreAll > 0;
        binding.userProfileMatchAnalysis.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            return;
        }
        int[] scores = {d.matchScoreDating, d.matchScoreEthics, d.matchScoreCareer, d.matchScoreSex,
                d.matchScoreLifestyle, d.matchScoreOther};
        LinearLayout cards = binding.userProfileMatchScoreBreakdown;
        cards.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < MATCH_CATEGORIES.length; i++) {
            ItemProfileMatchAnalysisCardBinding card = ItemProfileMatchAnalysisCardBinding.inflate(inflater, cards, false);
            // Clamped to 0..100: a score of 130 shows as 100% and -5 as 0%, so the fill never
            // overflows its track.
            int score = Math.max(0, Math.min(100, scores[i]));
            card.matchAnalysisIcon.setImageResource(MATCH_ICONS[i]);
            card.matchAnalysisName.setText(MATCH_NAMES[i]);
            card.matchAnalysisScore.setText(score + "%");
            // The fill is sized once the track has its width, e.g. 60% of a 200px track is 120px.
            card.matchAnalysisProgressTrack.post(() -> {
                ViewGroup.LayoutParams lp = card.matchAnalysisProgressFill.getLayoutParams();
                // Integer arithmetic multiplies first, so 60% of a 199px track is 11940 / 100 =
                // 119px.
                lp.width = card.matchAnalysisProgressTrack.getWidth() * score / 100;
                card.matchAnalysisProgressFill.setLayoutParams(lp);
            });
            // Copied per iteration so each card's click opens its own category.
            QuestionCategory category = MATCH_CATEGORIES[i];
            card.getRoot().setOnClickListener(new SingleClickListener(
                    v -> addFragment(QuestionCompareFragment.newInstance(category, d.accountID, d.name))));
            cards.addView(card.getRoot());
        }
        binding.matchAnalysisDetails.setOnClickListener(new SingleClickListener(
                v -> addFragment(QuestionCompareFragment.newInstance(QuestionCategory.ALL, d.accountID, d.name))));
    }

    /**
     * The section is hidden when there are no moment photos.
     */
    private void renderMoments(DetailedUser d) {
        boolean show = d.momentPhotos != null && !d.momentPhotos.isEmpty();
        binding.userProfileMoments.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            return;
        }
        ImageView[] previews = {binding.momentPreview0, binding.momentPreview1, binding.momentPreview2,
                binding.momentPreview3, binding.momentPreview4};
        // Up to five previews. With three photos, cells 0 to 2 show and cells 3 and 4 stay
        // invisible; photos beyond the fifth are not shown here.
        for (int i = 0; i < MOMENT_PREVIEWS; i++) {
            if (i < d.momentPhotos.size()) {
                previews[i].setVisibility(View.VISIBLE);
                previews[i].setClipToOutline(true);
                ImageUtil.loadImage(d.momentPhotos.get(i).photomd, ImageUtil.Thumbnail.MEDIA, previews[i]);
            } else {
                // Keeps the cell widths even when fewer photos exist.
                previews[i].setVisibility(View.INVISIBLE);
            }
        }
        // One listener serves the section, the view-all link and the photo row, so every tap opens
        // the same moments screen.
        View.OnClickListener openMoments = new SingleClickListener(v -> addFragment(new UserMomentMainFragment(d)));
        binding.userProfileMoments.setOnClickListener(openMoments);
        binding.momentViewAll.setOnClickListener(openMoments);
        binding.momentPhotosRow.setOnClickListener(openMoments);
    }

    /**
     * Before the details load, every tool shows its off state. This also runs after each
     * successful action.
     */
    private void renderTools() {
        if (binding == null) {
            return;
        }
        boolean follow = detailedUser != null && detailedUser.follow;
        boolean like = detailedUser != null && detailedUser.like;
        boolean wink = detailedUser != null && detailedUser.wink;
        int followIcon = follow ? R.drawable.ic_profile_tool_follow_on : R.drawable.ic_profile_tool_follow;
        binding.userProfileFollow.setImageResource(followIcon);
        binding.stickyFollowIcon.setImageResource(followIcon);
        binding.userProfileFollowLabel.setSelected(follow);
        binding.userProfileLike.setImageResource(like ? R.drawable.ic_profile_tool_like_on : R.drawable.ic_profile_tool_like);
        binding.userProfileLikeLabel.setSelected(like);
        binding.userProfileWink.setImageResource(wink ? R.drawable.ic_profile_tool_wink_on : R.drawable.ic_profile_tool_wink);
        binding.userProfileWinkLabel.setSelected(wink);
    }

    /**
     * Sends a follow/like style request. The local flag changes only on success; a refusal goes
     * to PostResponseHandler, which offers what the server suggests.
     */
    private void sendAction(Call<PostResponse> call, Runnable onSuccess) {
        // Retrofit also calls onResponse for non-2xx answers, whose body is then null, so those go
        // to PostResponseHandler too. Only transport errors reach onFailure.
        call.enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                PostResponse body = response.body();
                if (body != null && body.success) {
                    onSuccess.run();
                } else {
                    PostResponseHandler.handle(body, UserProfileFragment.this, user.accountID);
                }
            }

            @Override
            public void onFailure(Call<PostResponse> call, Throwable t) {
                showFailure();
            }
        });
    }

    private void onFollow() {
        if (detailedUser == null) {
            return;
        }
        // The target state is fixed before the request: if already following, unfollowUser is sent
        // and follow becomes false, but only once the server agrees.
        boolean follow = !detailedUser.follow;
        sendAction(follow ? LVServer.followUser(user.accountID) : LVServer.unfollowUser(user.accountID), () -> {
            detailedUser.follow = follow;
            renderTools();
        });
    }

    private void onLike() {
        if (detailedUser == null) {
            return;
        }
        // Same toggle rule as onFollow: the request picks like or unlike from the current flag.
        boolean like = !detailedUser.like;
        sendAction(like ? LVServer.likeUser(user.accountID) : LVServer.unlikeUser(user.accountID), () -> {
            detailedUser.like = like;
            renderTools();
        });
    }

    /**
     * A wink is a template message and can be sent only once.
     */
    private void onWink() {
        if (detailedUser == null) {
            return;
        }
        // An earlier wink only shows a notice, and no request is sent.
        if (detailedUser.wink) {
            DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.already_winked));
            return;
        }
        // A wink carries no text, only the template.
        LVServer.sendMessage(user.accountID, "", MessageUtil.TEMPLATE.WINK).enqueue(new Callback<SendMessageResponse>() {
            @Override
            public void onResponse(Call<SendMessageResponse> call, Response<SendMessageResponse> response) {
                SendMessageResponse body = response.body();
                if (body != null && body.success) {
                    // renderTools checks the binding, so this is harmless after the view is gone.
                    detailedUser.wink = true;
                    renderTools();
                } else {
                    PostResponseHandler.handle(body, UserProfileFragment.this, user.accountID);
                }
            }

            @Override
            public void onFailure(Call<SendMessageResponse> call, Throwable t) {
                showFailure();
            }
        });
    }

    /**
     * From a chat this only goes back to it. A user whose wishes the account does not meet gets a
     * confirmation first.
     */
    private void onSendMessage() {
        if (fromChat) {
            onCancel();
            return;
        }
        // Before the details load, qualified is unknown and the chat opens without asking.
        if (detailedUser != null && !detailedUser.qualified) {
            new AlertDialog.Builder(getContext())
                    .setMessage(ObronoApplication.getContext().getString(R.string.unqualified_message_confirmation))
                    .setNegativeButton(R.string.cancel, (d, i) -> d.cancel())
                    .setPositiveButton(R.string.ok, (d, i) -> openChat())
                    .show();
            return;
        }
        openChat();
    }

    /**
     * The conversation id is not known here; 0 lets the chat start from this user.
     */
    private void openChat() {
        // Before the details load, the basic user is passed and connected is null.
        SimpleUser you = detailedUser != null ? detailedUser : user;
        Boolean connected = detailedUser != null ? detailedUser.connected : null;
        addFragment(ChatFragment.getInstance(0, you, connected));
    }

    /**
     * Opens the full-screen viewer. Other members' photos need canSeeDetailPhoto; otherwise the
     * account is offered a photo upload or VIP.
     */
    private void onPhotoClick(List<String> urls, int position) {
        // The cached account decides the photo rules; without one, the tap does nothing.
        Account account = UserOperation.getAccount(getContext());
        if (account == null || getActivity() == null) {
            return;
        }
        // The own preview always opens the viewer. For other members, a denied account gets two
        // offers: upload a photo or upgrade to VIP.
        if (!ownPreview && !account.canSeeDetailPhoto()) {
            DialogUtil.showThreeOptionDialog(getContext(), ObronoApplication.getContext().getString(R.string.hint_to_upload_photo),
                    ObronoApplication.getContext().getString(R.string.upload_profile_photo),
                    () -> addFragment(PhotoManagerFragment.newInstance(account.photos, null)),
                    ObronoApplication.getContext().getString(R.string.upgrade_vip),
                    () -> addFragment(VIPUpgradeFragment.newInstance(null)));
            return;
        }
        // Inflated without a parent because the viewer attaches the overlay itself.
        View overlay = getLayoutInflater().inflate(R.layout.user_profile_fullscreen_overlay, null);
        TextView pageNum = overlay.findViewById(R.id.pageNum);
        pageNum.setText((1 + position) + "/" + urls.size());
        // Each stored path goes through APIClient.getImageURL, as in the pager. The change
        // listener keeps the 1-based counter in step with swipes.
        new StfalconImageViewer.Builder<>(getContext(), urls, (imageView, imageUrl) ->
                Picasso.get().load(APIClient.getImageURL(imageUrl)).into(imageView))
                .withStartPosition(position)
                .allowSwipeToDismiss(true)
                .withOverlayView(overlay)
                .withHiddenStatusBar(false)
                .withImageChangeListener(pos -> pageNum.setText((1 + pos) + "/" + urls.size()))
                .build()
                .show();
    }

    private void showContextMenu(View v) {
        // The own preview hides the menu button, and this guard also stops the menu once the
        // fragment has no context.
        if (ownPreview || getContext() == null) {
            return;
        }
        PopupMenu popup = new PopupMenu(getContext(), v);
        popup.getMenuInflater().inflate(R.menu.profile_menu, popup.getMenu());
        // Translation and call settings belong to the chat screen.
        popup.getMenu().findItem(R.id.profile_menu_share_wechat).setVisible(false);
        popup.getMenu().findItem(R.id.profile_menu_start_translate).setVisible(false);
        popup.getMenu().findItem(R.id.profile_menu_stop_translate).setVisible(false);
        popup.getMenu().findItem(R.id.profile_menu_allow_realtime_call).setVisible(false);
        popup.getMenu().findItem(R.id.profile_menu_block_realtime_call).setVisible(false);
        // Every item click counts as handled, including ids this code does not act on.
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.profile_menu_share) {
                share();
            } else if (item.getItemId() == R.id.profile_menu_hide) {
                confirmRemove(true);
            } else if (item.getItemId() == R.id.profile_menu_block) {
                confirmRemove(false);
            } else if (item.getItemId() == R.id.profile_menu_report) {
                // Reporting needs only the member's account id.
                addFragment(ReportUserFragment.newInstance(user.accountID));
            }
            return true;
        });
        popup.show();
    }

    /**
     * Shares the profile link, the same one MyQRCodeFragment encodes.
     */
    private void share() {
        // Shares plain text through the system chooser, with the app name as subject.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, ObronoApplication.getContext().getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://www.dating-site.example/user_profile/" + user.accountID);
        startActivity(Intent.createChooser(shareIntent, ObronoApplication.getContext().getString(R.string.share_user)));
    }

    /**
     * Hides or blocks after a confirmation. On success the owner drops the user from its list and
     * the profile closes.
     */
    private void confirmRemove(boolean hide) {
        // Nothing is sent until the positive button is pressed. On a refusal the profile stays
        // open and PostResponseHandler deals with the answer.
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(ObronoApplication.getContext().getString(hide ? R.string.hide_user_confirm_title : R.string.block_user_confirm_title))
                .setMessage(ObronoApplication.getContext().getString(hide ? R.string.hide_user_confirm_message : R.string.block_user_confirm_message))
                .setNegativeButton(R.string.cancel, (d, i) -> d.cancel())
                .setPositiveButton(hide ? R.string.hide_user : R.string.block_user, (d, i) ->
                        sendAction(hide ? LVServer.hideUser(user.accountID) : LVServer.blockUser(user.accountID), () -> {
                            // onRemove runs before onCancel, while this fragment is still
                            // attached, so the owner can update its list first.
                            if (onRemove != null) {
                                onRemove.callback();
                            }
                            onCancel();
                        }))
                .create();
        // Set in the show listener because the dialog's buttons do not exist until it is shown.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#606060")));
        dialog.show();
    }

    /**
     * One image per photo; a tap opens the full-screen viewer at that photo.
     */
    private class PhotoPagerAdapter extends PagerAdapter {
        /**
         * The list is shared with onPhotoClick, so the viewer pages through the same photos as the
         * pager.
         */
        private final List<String> urls;

        PhotoPagerAdapter(List<String> urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView for each page. destroyItem removes it, and isViewFromObject matches
            // by identity because the view itself is the page key.
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String url = urls.get(position);
            // An empty path gets the placeholder and no click, so the viewer is never opened for a
            // missing photo.
            if (StringUtil.isEmpty(url)) {
                image.setImageResource(R.drawable.profile_photo_placeholder_detail);
            } else {
                Picasso.get().load(APIClient.getImageURL(url))
                        .placeholder(R.drawable.profile_photo_placeholder_detail)
                        .into(image);
                // The whole list and the page position are passed so the viewer starts at the
                // photo that was tapped.
                image.setOnClickListener(new SingleClickListener(v -> onPhotoClick(urls, position)));
            }
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
