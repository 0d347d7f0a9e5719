/*
 * Wraps the view tree inflated from R.layout.fragment_user_detail and exposes each required view
 * in it as a public final field, so callers reach views without their own id lookups. Both inflate
 * overloads end in bind. The one-argument form delegates with no parent and no attaching. The
 * three-argument form inflates, optionally adds the root to parent, then binds. bind checks 82 ids
 * in a fixed order and calls the private constructor only when all are found, so no binding exists
 * with a view absent. The first absent id ends bind with a NullPointerException that carries that
 * id's resource name.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obrono.R;
import com.obrono.activity.search.NestedScrollableHost;

/**
 * Holds one RelativeLayout root plus 82 view references, and none of them is reassigned after
 * construction. A binding therefore stays tied to the single tree it was bound to, and working
 * with a freshly inflated tree means calling bind or inflate again to get a new instance.
 */
public final class FragmentUserDetailBinding implements ViewBinding {
    /**
     * Private, unlike the view fields, and reached through getRoot. bind fills it by casting the
     * very view it was given, so it is that object itself and not the result of a lookup.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * ImageView found by R.id.back_button, the first id bind checks. Like every view field here it
     * is public, final and set once by the constructor, so it always refers to a view found inside
     * rootView's tree.
     */
    @NonNull
    public final ImageView backButton;

    /**
     * TextView from R.id.edit_preview_edit_tab. It and editPreviewPreviewTab share a type, so
     * swapping their positions in the constructor call would still compile and would silently bind
     * each field to the other's view.
     */
    @NonNull
    public final TextView editPreviewEditTab;

    @NonNull
    public final TextView editPreviewPreviewTab;

    @NonNull
    public final LinearLayout editPreviewTitle;

    /**
     * header_age, header_avatar, header_name, header_summary_view, header_verified and header_vip
     * are looked up one after another in bind. Each is required, so a layout lacking any one of
     * these six makes bind throw.
     */
    @NonNull
    public final TextView headerAge;

    @NonNull
    public final ImageView headerAvatar;

    @NonNull
    public final TextView headerName;

    @NonNull
    public final LinearLayout headerSummaryView;

    @NonNull
    public final ImageView headerVerified;

    @NonNull
    public final TextView headerVip;

    /**
     * Declared as plain View, so any view class under R.id.imageOverlay satisfies bind, and
     * callers get only View methods without a cast. That id is camelCase, unlike most ids here,
     * and the field name follows it exactly.
     */
    @NonNull
    public final View imageOverlay;

    /**
     * LinearLayout from R.id.looking_for_rows. bind only checks that it exists; it adds, removes
     * or inspects no children, so whatever rows it holds come from the layout file or from the
     * caller.
     */
    @NonNull
    public final LinearLayout lookingForRows;

    @NonNull
    public final TextView lookingForTitle;

    /**
     * Typed ScrollView. A view of another class under R.id.main_scroll makes bind throw
     * ClassCastException at the lookup itself, before the null check is reached, so the error is
     * not the usual missing-view message.
     */
    @NonNull
    public final ScrollView mainScroll;

    @NonNull
    public final TextView matchAnalysisDetails;

    @NonNull
    public final HorizontalScrollView matchAnalysisScroll;

    @NonNull
    public final TextView matchAnalysisTitle;

    @NonNull
    public final ImageView menuButton;

    @NonNull
    public final LinearLayout momentPhotosRow;

    /**
     * First of five ImageViews, momentPreview0 through momentPreview4, bound from moment_preview_0
     * through moment_preview_4. The numeric suffix of each field matches its id, so code that
     * indexes previews 0 to 4 can rely on this order.
     */
    @NonNull
    public final ImageView momentPreview0;

    @NonNull
    public final ImageView momentPreview1;

    @NonNull
    public final ImageView momentPreview2;

    @NonNull
    public final ImageView momentPreview3;

    /**
     * Last of the five preview ImageViews. Each of moment_preview_0 to moment_preview_4 is
     * required, so a layout with only four preview images fails in bind rather than leaving this
     * field empty.
     */
    @NonNull
    public final ImageView momentPreview4;

    @NonNull
    public final TextView momentTitle;

    @NonNull
    public final TextView momentViewAll;

    /**
     * Plain View from R.id.preview_nav_gradient. Only its presence is checked, never its class.
     */
    @NonNull
    public final View previewNavGradient;

    @NonNull
    public final TextView staffSign;

    @NonNull
    public final LinearLayout stickyActionToolbar;

    /**
     * Typed LinearLayout, so only View and LinearLayout APIs are available here, such as click
     * listeners set through View.
     */
    @NonNull
    public final LinearLayout stickyFollowButton;

    @NonNull
    public final ImageView stickyFollowIcon;

    @NonNull
    public final LinearLayout stickyMessageButton;

    /**
     * Plain View bound from the camelCase id R.id.topBarOverlay. Like imageOverlay, the field name
     * copies the id's spelling rather than converting it from snake_case.
     */
    @NonNull
    public final View topBarOverlay;

    @NonNull
    public final LinearLayout userProfileDetail;

    /**
     * Four groups share one shape: an ImageView, a LinearLayout container and a TextView label.
     * The groups are follow, like, send message and wink. All twelve views are separate required
     * lookups, so each container, icon and label must carry its own id in the layout.
     */
    @NonNull
    public final ImageView userProfileFollow;

    @NonNull
    public final LinearLayout userProfileFollowContainer;

    @NonNull
    public final TextView userProfileFollowLabel;

    /**
     * androidx ViewPager, not ViewPager2. Adapter and page-change code written against this field
     * must use the androidx.viewpager.widget API imported above.
     */
    @NonNull
    public final ViewPager userProfileImagePager;

    /**
     * Typed with the project's NestedScrollableHost class. If the layout places any other class
     * under R.id.user_profile_image_pager_host, the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final NestedScrollableHost userProfileImagePagerHost;

    /**
     * ConstraintLayout bound from R.id.user_profile_image_pager_layout. The pager, the host and
     * this layout are three independent lookups, so bind requires all three ids, whatever their
     * nesting.
     */
    @NonNull
    public final ConstraintLayout userProfileImagePagerLayout;

    @NonNull
    public final LinearLayout userProfileIntroduction;

    @NonNull
    public final ImageView userProfileLike;

    @NonNull
    public final LinearLayout userProfileLikeContainer;

    @NonNull
    public final TextView userProfileLikeLabel;

    @NonNull
    public final TextView userProfileLocation;

    @NonNull
    public final LinearLayout userProfileLookingFor;

    @NonNull
    public final LinearLayout userProfileMatchAnalysis;

    @NonNull
    public final LinearLayout userProfileMatchScoreBreakdown;

    /**
     * Bound from R.id.user_profile_match_sore, spelled as in the layout. The field tracks the id,
     * so renaming the id also means changing this field, its constructor parameter and the lookup
     * in bind.
     */
    @NonNull
    public final TextView userProfileMatchSore;

    @NonNull
    public final LinearLayout userProfileMatchSoreArea;

    @NonNull
    public final LinearLayout userProfileMoments;

    @NonNull
    public final TextView userProfileName;

    @NonNull
    public final LinearLayout userProfileNameRow;

    @NonNull
    public final ImageView userProfileOnlineImage;

    /**
     * The badge LinearLayout and the TextView below it are separate required lookups. Code that
     * only changes the text still needs both ids present for bind to succeed.
     */
    @NonNull
    public final LinearLayout userProfilePhotoIndexBadge;

    @NonNull
    public final TextView userProfilePhotoIndexText;

    @NonNull
    public final ImageView userProfileRealtimeCallImage;

    @NonNull
    public final LinearLayout userProfileScrollContent;

    @NonNull
    public final ImageView userProfileSendMessage;

    @NonNull
    public final LinearLayout userProfileSendMessageContainer;

    @NonNull
    public final TextView userProfileSendMessageLabel;

    @NonNull
    public final LinearLayout userProfileSummaryCard;

    /**
     * First of seven line-and-text pairs: food, hobby, info, language, location, time and work. In
     * each pair a LinearLayout line comes with a TextView text, and bind checks the line before
     * the text.
     */
    @NonNull
    public final LinearLayout userProfileSummaryFoodLine;

    @NonNull
    public final TextView userProfileSummaryFoodText;

    @NonNull
    public final LinearLayout userProfileSummaryHobbyLine;

    @NonNull
    public final TextView userProfileSummaryHobbyText;

    @NonNull
    public final LinearLayout userProfileSummaryInfoLine;

    @NonNull
    public final TextView userProfileSummaryInfoText;

    @NonNull
    public final LinearLayout userProfileSummaryLanguageLine;

    @NonNull
    public final TextView userProfileSummaryLanguageText;

    @NonNull
    public final LinearLayout userProfileSummaryLocationLine;

    @NonNull
    public final TextView userProfileSummaryLocationText;

    @NonNull
    public final LinearLayout userProfileSummaryTimeLine;

    @NonNull
    public final TextView userProfileSummaryTimeText;

    @NonNull
    public final LinearLayout userProfileSummaryWorkLine;

    /**
     * TextView closing the seventh and last summary pair. Every one of the fourteen summary ids is
     * required, so a layout dropping one line also has to drop its field here.
     */
    @NonNull
    public final TextView userProfileSummaryWorkText;

    /**
     * LinearLayout from R.id.user_profile_tools, looked up after the whole summary block and
     * before the VIP text and the wink views.
     */
    @NonNull
    public final LinearLayout userProfileTools;

    @NonNull
    public final TextView userProfileVip;

    @NonNull
    public final ImageView userProfileWink;

    @NonNull
    public final LinearLayout userProfileWinkContainer;

    @NonNull
    public final TextView userProfileWinkLabel;

    /**
     * ImageView bound from R.id.verified, a separate id from header_verified. The two fields can
     * point at different views and must be updated separately. It is the last id bind checks.
     */
    @NonNull
    public final ImageView verified;

    /**
     * Private, so instances come only from bind, which has already ensured every argument is a
     * found, non-null view. The parameter order must stay in step with the argument list in bind.
     * Many neighbours share a type, so a misplaced argument compiles without error and binds a
     * field to the wrong view.
     */
    private FragmentUserDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
            @NonNull TextView editPreviewEditTab, @NonNull TextView editPreviewPreviewTab,
            @NonNull LinearLayout editPreviewTitle, @NonNull TextView headerAge, @NonNull ImageView headerAvatar,
            @NonNull TextView headerName, @NonNull LinearLayout headerSummaryView, @NonNull ImageView headerVerified,
            @NonNull TextView headerVip, @NonNull View imageOverlay, @NonNull LinearLayout lookingForRows,
            @NonNull TextView lookingForTitle, @NonNull ScrollView mainScroll, @NonNull TextView matchAnalysisDetails,
            @NonNull HorizontalScrollView matchAnalysisScroll, @NonNull TextView matchAnalysisTitle,
            @NonNull ImageView menuButton, @NonNull LinearLayout momentPhotosRow, @NonNull ImageView momentPreview0,
            @NonNull ImageView momentPreview1, @NonNull ImageView momentPreview2, @NonNull ImageView momentPreview3,
            @NonNull ImageView momentPreview4, @NonNull TextView momentTitle, @NonNull TextView momentViewAll,
            @NonNull View previewNavGradient, @NonNull TextView staffSign, @NonNull LinearLayout stickyActionToolbar,
            @NonNull LinearLayout stickyFollowButton, @NonNull ImageView stickyFollowIcon,
            @NonNull LinearLayout stickyMessageButton, @NonNull View topBarOverlay,
            @NonNull LinearLayout userProfileDetail, @NonNull ImageView userProfileFollow,
            @NonNull LinearLayout userProfileFollowContainer, @NonNull TextView userProfileFollowLabel,
            @NonNull ViewPager userProfileImagePager, @NonNull NestedScrollableHost userProfileImagePagerHost,
            @NonNull ConstraintLayout userProfileImagePagerLayout, @NonNull LinearLayout userProfileIntroduction,
            @NonNull ImageView userProfileLike, @NonNull LinearLayout userProfileLikeContainer,
            @NonNull TextView userProfileLikeLabel, @NonNull TextView userProfileLocation,
            @NonNull LinearLayout userProfileLookingFor, @NonNull LinearLayout userProfileMatchAnalysis,
            @NonNull LinearLayout userProfileMatchScoreBreakdown, @NonNull TextView userProfileMatchSore,
            @NonNull LinearLayout userProfileMatchSoreArea, @NonNull LinearLayout userProfileMoments,
            @NonNull TextView userProfileName, @NonNull LinearLayout userProfileNameRow,
            @NonNull ImageView userProfileOnlineImage, @NonNull LinearLayout userProfilePhotoIndexBadge,
            @NonNull TextView userProfilePhotoIndexText, @NonNull ImageView userProfileRealtimeCallImage,
            @NonNull LinearLayout userProfileScrollContent, @NonNull ImageView userProfileSendMessage,
            @NonNull LinearLayout userProfileSendMessageContainer, @NonNull TextView userProfileSendMessageLabel,
            @NonNull LinearLayout userProfileSummaryCard, @NonNull LinearLayout userProfileSummaryFoodLine,
            @NonNull TextView userProfileSummaryFoodText, @NonNull LinearLayout userProfileSummaryHobbyLine,
            @NonNull TextView userProfileSummaryHobbyText, @NonNull LinearLayout userProfileSummaryInfoLine,
            @NonNull TextView userProfileSummaryInfoText, @NonNull LinearLayout userProfileSummaryLanguageLine,
            @NonNull TextView userProfileSummaryLanguageText, @NonNull LinearLayout userProfileSummaryLocationLine,
            @NonNull TextView userProfileSummaryLocationText, @NonNull LinearLayout userProfileSummaryTimeLine,
            @NonNull TextView userProfileSummaryTimeText, @NonNull LinearLayout userProfileSummaryWorkLine,
            @NonNull TextView userProfileSummaryWorkText, @NonNull LinearLayout userProfileTools,
            @NonNull TextView userProfileVip, @NonNull ImageView userProfileWink,
            @NonNull LinearLayout userProfileWinkContainer, @NonNull TextView userProfileWinkLabel,
            @NonNull ImageView verified) {
        // Pure assignment with no checks of its own. Null-safety rests on the checks in bind, and
        // the androidx @NonNull annotations only state that contract for lint and IDE tools.
        this.rootView = rootView;
        this.backButton = backButton;
        this.editPreviewEditTab = editPreviewEditTab;
        this.editPreviewPreviewTab = editPreviewPreviewTab;
        this.editPreviewTitle = editPreviewTitle;
        this.headerAge = headerAge;
        this.headerAvatar = headerAvatar;
        this.headerName = headerName;
        this.headerSummaryView = headerSummaryView;
        this.headerVerified = headerVerified;
        this.headerVip = headerVip;
        this.imageOverlay = imageOverlay;
        this.lookingForRows = lookingForRows;
        this.lookingForTitle = lookingForTitle;
        this.mainScroll = mainScroll;
        this.matchAnalysisDetails = matchAnalysisDetails;
        this.matchAnalysisScroll = matchAnalysisScroll;
        this.matchAnalysisTitle = matchAnalysisTitle;
        this.menuButton = menuButton;
        this.momentPhotosRow = momentPhotosRow;
        this.momentPreview0 = momentPreview0;
        this.momentPreview1 = momentPreview1;
        this.momentPreview2 = momentPreview2;
        this.momentPreview3 = momentPreview3;
        this.momentPreview4 = momentPreview4;
        this.momentTitle = momentTitle;
        this.momentViewAll = momentViewAll;
        this.previewNavGradient = previewNavGradient;
        this.staffSign = staffSign;
        this.stickyActionToolbar = stickyActionToolbar;
        this.stickyFollowButton = stickyFollowButton;
        this.stickyFollowIcon = stickyFollowIcon;
        this.stickyMessageButton = stickyMessageButton;
        this.topBarOverlay = topBarOverlay;
        this.userProfileDetail = userProfileDetail;
        this.userProfileFollow = userProfileFollow;
        this.userProfileFollowContainer = userProfileFollowContainer;
        this.userProfileFollowLabel = userProfileFollowLabel;
        this.userProfileImagePager = userProfileImagePager;
        this.userProfileImagePagerHost = userProfileImagePagerHost;
        this.userProfileImagePagerLayout = userProfileImagePagerLayout;
        this.userProfileIntroduction = userProfileIntroduction;
        this.userProfileLike = userProfileLike;
        this.userProfileLikeContainer = userProfileLikeContainer;
        this.userProfileLikeLabel = userProfileLikeLabel;
        this.userProfileLocation = userProfileLocation;
        this.userProfileLookingFor = userProfileLookingFor;
        this.userProfileMatchAnalysis = userProfileMatchAnalysis;
        this.userProfileMatchScoreBreakdown = userProfileMatchScoreBreakdown;
        this.userProfileMatchSore = userProfileMatchSore;
        this.userProfileMatchSoreArea = userProfileMatchSoreArea;
        this.userProfileMoments = userProfileMoments;
        this.userProfileName = userProfileName;
        this.userProfileNameRow = userProfileNameRow;
        this.userProfileOnlineImage = userProfileOnlineImage;
        this.userProfilePhotoIndexBadge = userProfilePhotoIndexBadge;
        this.userProfilePhotoIndexText = userProfilePhotoIndexText;
        this.userProfileRealtimeCallImage = userProfileRealtimeCallImage;
        this.userProfileScrollContent = userProfileScrollContent;
        this.userProfileSendMessage = userProfileSendMessage;
        this.userProfileSendMessageContainer = userProfileSendMessageContainer;
        this.userProfileSendMessageLabel = userProfileSendMessageLabel;
        this.userProfileSummaryCard = userProfileSummaryCard;
        this.userProfileSummaryFoodLine = userProfileSummaryFoodLine;
        this.userProfileSummaryFoodText = userProfileSummaryFoodText;
        this.userProfileSummaryHobbyLine = userProfileSummaryHobbyLine;
        this.userProfileSummaryHobbyText = userProfileSummaryHobbyText;
        this.userProfileSummaryInfoLine = userProfileSummaryInfoLine;
        this.userProfileSummaryInfoText = userProfileSummaryInfoText;
        this.userProfileSummaryLanguageLine = userProfileSummaryLanguageLine;
        this.userProfileSummaryLanguageText = userProfileSummaryLanguageText;
        this.userProfileSummaryLocationLine = userProfileSummaryLocationLine;
        this.userProfileSummaryLocationText = userProfileSummaryLocationText;
        this.userProfileSummaryTimeLine = userProfileSummaryTimeLine;
        this.userProfileSummaryTimeText = userProfileSummaryTimeText;
        this.userProfileSummaryWorkLine = userProfileSummaryWorkLine;
        this.userProfileSummaryWorkText = userProfileSummaryWorkText;
        this.userProfileTools = userProfileTools;
        this.userProfileVip = userProfileVip;
        this.userProfileWink = userProfileWink;
        this.userProfileWinkContainer = userProfileWinkContainer;
        this.userProfileWinkLabel = userProfileWinkLabel;
        this.verified = verified;
    }

    /**
     * Returns RelativeLayout rather than View, so callers can use RelativeLayout methods without a
     * cast. The narrower return type still satisfies ViewBinding's getRoot.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the stored field. Repeated calls give the same instance, and no lookup happens
        // here.
        return rootView;
    }

    /**
     * Shortcut for the three-argument form with no parent. The returned root is detached, and the
     * caller must add getRoot() to a container or set it as content themselves.
     */
    @NonNull
    public static FragmentUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, attachToParent has to be false, since the three-argument overload
        // calls parent.addView whenever it is true.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates R.layout.fragment_user_detail and binds the result. parent may be null only when
     * attachToParent is false; with true, addView is invoked on it directly.
     */
    @NonNull
    public static FragmentUserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. With true, LayoutInflater would return parent instead
        // of the inflated root, and bind would then search and cast the wrong view. A non-null
        // parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.fragment_user_detail, parent, false);
        // Attaching happens before bind. If bind then throws, the root has already been added as a
        // child of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths funnel into this call, so a layout lacking a required id fails here
        // with bind's NullPointerException and gets no extra handling.
        return bind(root);
    }

    /**
     * Binds a tree that was inflated elsewhere, for example a fragment's view. rootView must be a
     * RelativeLayout and must contain views for all 82 ids. If the root is the wrong class, the
     * final cast throws ClassCastException, but only after every lookup has succeeded.
     */
    @NonNull
    public static FragmentUserDetailBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block as soon as a required view is missing; id then names that view.
        int id;
        // Each lookup can leave this labeled block only by break, because its last statement
        // returns. The error code after the block therefore runs only when some required view was
        // not found.
        missingId: {
            // id is set before every lookup, rather than the constant being passed directly, so
            // that at a break it still holds the id that failed. For example, if back_button is
            // absent, the method stops here and the message names that resource.
            id = R.id.back_button;
            // findChildViewById returns null when no view with the id is found. The result is cast
            // to the declared type at this assignment, so a view of another class under this id
            // throws ClassCastException instead of reaching the null check.
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            // Each step repeats the same three moves: set id, look up, break on null. A new
            // required view needs all three, plus a new field, a constructor parameter and a
            // constructor-call argument in matching positions.
            id = R.id.edit_preview_edit_tab;
            TextView editPreviewEditTab = ViewBindings.findChildViewById(rootView, id);
            if (editPreviewEditTab == null) {
                break missingId;
            }

            id = R.id.edit_preview_preview_tab;
            TextView editPreviewPreviewTab = ViewBindings.findChildViewById(rootView, id);
            if (editPreviewPreviewTab == null) {
                break missingId;
            }

            id = R.id.edit_preview_title;
            LinearLayout editPreviewTitle = ViewBindings.findChildViewById(rootView, id);
            if (editPreviewTitle == null) {
                break missingId;
            }

            // Order decides which id is reported when several are absent. If header_age and
            // verified are both missing, the block breaks here with id set to header_age, and the
            // check for verified near the end never runs.
            id = R.id.header_age;
            TextView headerAge = ViewBindings.findChildViewById(rootView, id);
            if (headerAge == null) {
                break missingId;
            }

            id = R.id.header_avatar;
            ImageView headerAvatar = ViewBindings.findChildViewById(rootView, id);
            if (headerAvatar == null) {
                break missingId;
            }

            id = R.id.header_name;
            TextView headerName = ViewBindings.findChildViewById(rootView, id);
            if (headerName == null) {
                break missingId;
            }

            id = R.id.header_summary_view;
            LinearLayout headerSummaryView = ViewBindings.findChildViewById(rootView, id);
            if (headerSummaryView == null) {
                break missingId;
            }

            id = R.id.header_verified;
            ImageView headerVerified = ViewBindings.findChildViewById(rootView, id);
            if (headerVerified == null) {
                break missingId;
            }

            id = R.id.header_vip;
            TextView headerVip = ViewBindings.findChildViewById(rootView, id);
            if (headerVip == null) {
                break missingId;
            }

            // Looked up as a plain View, so no ClassCastException is possible here; only absence
            // of the id fails.
            id = R.id.imageOverlay;
            View imageOverlay = ViewBindings.findChildViewById(rootView, id);
            if (imageOverlay == null) {
                break missingId;
            }

            id = R.id.looking_for_rows;
            LinearLayout lookingForRows = ViewBindings.findChildViewById(rootView, id);
            if (lookingForRows == null) {
                break missingId;
            }

            id = R.id.looking_for_title;
            TextView lookingForTitle = ViewBindings.findChildViewById(rootView, id);
            if (lookingForTitle == null) {
                break missingId;
            }

            id = R.id.main_scroll;
            ScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
            if (mainScroll == null) {
                break missingId;
            }

            id = R.id.match_analysis_details;
            TextView matchAnalysisDetails = ViewBindings.findChildViewById(rootView, id);
            if (matchAnalysisDetails == null) {
                break missingId;
            }

            id = R.id.match_analysis_scroll;
            HorizontalScrollView matchAnalysisScroll = ViewBindings.findChildViewById(rootView, id);
            if (matchAnalysisScroll == null) {
                break missingId;
            }

            id = R.id.match_analysis_title;
            TextView matchAnalysisTitle = ViewBindings.findChildViewById(rootView, id);
            if (matchAnalysisTitle == null) {
                break missingId;
            }

            id = R.id.menu_button;
            ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            id = R.id.moment_photos_row;
            LinearLayout momentPhotosRow = ViewBindings.findChildViewById(rootView, id);
            if (momentPhotosRow == null) {
                break missingId;
            }

            // moment_preview_0 through moment_preview_4 are checked in index order, so with
            // several absent, the lowest index is the one reported.
            id = R.id.moment_preview_0;
            ImageView momentPreview0 = ViewBindings.findChildViewById(rootView, id);
            if (momentPreview0 == null) {
                break missingId;
            }

            id = R.id.moment_preview_1;
            ImageView momentPreview1 = ViewBindings.findChildViewById(rootView, id);
            if (momentPreview1 == null) {
                break missingId;
            }

            id = R.id.moment_preview_2;
            ImageView momentPreview2 = ViewBindings.findChildViewById(rootView, id);
            if (momentPreview2 == null) {
                break missingId;
            }

            id = R.id.moment_preview_3;
            ImageView momentPreview3 = ViewBindings.findChildViewById(rootView, id);
            if (momentPreview3 == null) {
                break missingId;
            }

            id = R.id.moment_preview_4;
            ImageView momentPreview4 = ViewBindings.findChildViewById(rootView, id);
            if (momentPreview4 == null) {
                break missingId;
            }

            id = R.id.moment_title;
            TextView momentTitle = ViewBindings.findChildViewById(rootView, id);
            if (momentTitle == null) {
                break missingId;
            }

            id = R.id.moment_view_all;
            TextView momentViewAll = ViewBindings.findChildViewById(rootView, id);
            if (momentViewAll == null) {
                break missingId;
            }

            id = R.id.preview_nav_gradient;
            View previewNavGradient = ViewBindings.findChildViewById(rootView, id);
            if (previewNavGradient == null) {
                break missingId;
            }

            id = R.id.staff_sign;
            TextView staffSign = ViewBindings.findChildViewById(rootView, id);
            if (staffSign == null) {
                break missingId;
            }

            id = R.id.sticky_action_toolbar;
            LinearLayout stickyActionToolbar = ViewBindings.findChildViewById(rootView, id);
            if (stickyActionToolbar == null) {
                break missingId;
            }

            id = R.id.sticky_follow_button;
            LinearLayout stickyFollowButton = ViewBindings.findChildViewById(rootView, id);
            if (stickyFollowButton == null) {
                break missingId;
            }

            id = R.id.sticky_follow_icon;
            ImageView stickyFollowIcon = ViewBindings.findChildViewById(rootView, id);
            if (stickyFollowIcon == null) {
                break missingId;
            }

            id = R.id.sticky_message_button;
            LinearLayout stickyMessageButton = ViewBindings.findChildViewById(rootView, id);
            if (stickyMessageButton == null) {
                break missingId;
            }

            id = R.id.topBarOverlay;
            View topBarOverlay = ViewBindings.findChildViewById(rootView, id);
            if (topBarOverlay == null) {
                break missingId;
            }

            id = R.id.user_profile_detail;
            LinearLayout userProfileDetail = ViewBindings.findChildViewById(rootView, id);
            if (userProfileDetail == null) {
                break missingId;
            }

            id = R.id.user_profile_follow;
            ImageView userProfileFollow = ViewBindings.findChildViewById(rootView, id);
            if (userProfileFollow == null) {
                break missingId;
            }

            id = R.id.user_profile_follow_container;
            LinearLayout userProfileFollowContainer = ViewBindings.findChildViewById(rootView, id);
            if (userProfileFollowContainer == null) {
                break missingId;
            }

            id = R.id.user_profile_follow_label;
            TextView userProfileFollowLabel = ViewBindings.findChildViewById(rootView, id);
            if (userProfileFollowLabel == null) {
                break missingId;
            }

            // The pager is checked before its host and its layout. With all three absent, the
            // message names user_profile_image_pager.
            id = R.id.user_profile_image_pager;
            ViewPager userProfileImagePager = ViewBindings.findChildViewById(rootView, id);
            if (userProfileImagePager == null) {
                break missingId;
            }

            // The assignment casts to NestedScrollableHost, so a view of another class under this
            // id throws ClassCastException here rather than at the null check.
            id = R.id.user_profile_image_pager_host;
            NestedScrollableHost userProfileImagePagerHost = ViewBindings.findChildViewById(rootView, id);
            if (userProfileImagePagerHost == null) {
                break missingId;
            }

            id = R.id.user_profile_image_pager_layout;
            ConstraintLayout userProfileImagePagerLayout = ViewBindings.findChildViewById(rootView, id);
            if (userProfileImagePagerLayout == null) {
                break missingId;
            }

            id = R.id.user_profile_introduction;
            LinearLayout userProfileIntroduction = ViewBindings.findChildViewById(rootView, id);
            if (userProfileIntroduction == null) {
                break missingId;
            }

            id = R.id.user_profile_like;
            ImageView userProfileLike = ViewBindings.findChildViewById(rootView, id);
            if (userProfileLike == null) {
                break missingId;
            }

            id = R.id.user_profile_like_container;
            LinearLayout userProfileLikeContainer = ViewBindings.findChildViewById(rootView, id);
            if (userProfileLikeContainer == null) {
                break missingId;
            }

            id = R.id.user_profile_like_label;
            TextView userProfileLikeLabel = ViewBindings.findChildViewById(rootView, id);
            if (userProfileLikeLabel == null) {
                break missingId;
            }

            id = R.id.user_profile_location;
            TextView userProfileLocation = ViewBindings.findChildViewById(rootView, id);
            if (userProfileLocation == null) {
                break missingId;
            }

            id = R.id.user_profile_looking_for;
            LinearLayout userProfileLookingFor = ViewBindings.findChildViewById(rootView, id);
            if (userProfileLookingFor == null) {
                break missingId;
            }

            id = R.id.user_profile_match_analysis;
            LinearLayout userProfileMatchAnalysis = ViewBindings.findChildViewById(rootView, id);
            if (userProfileMatchAnalysis == null) {
                break missingId;
            }

            id = R.id.user_profile_match_score_breakdown;
            LinearLayout userProfileMatchScoreBreakdown = ViewBindings.findChildViewById(rootView, id);
            if (userProfileMatchScoreBreakdown == null) {
                break missingId;
            }

            id = R.id.user_profile_match_sore;
            TextView userProfileMatchSore = ViewBindings.findChildViewById(rootView, id);
            if (userProfileMatchSore == null) {
                break missingId;
            }

            id = R.id.user_profile_match_sore_area;
            LinearLayout userProfileMatchSoreArea = ViewBindings.findChildViewById(rootView, id);
            if (userProfileMatchSoreArea == null) {
                break missingId;
            }

            id = R.id.user_profile_moments;
            LinearLayout userProfileMoments = ViewBindings.findChildViewById(rootView, id);
            if (userProfileMoments == null) {
                break missingId;
            }

            id = R.id.user_profile_name;
            TextView userProfileName = ViewBindings.findChildViewById(rootView, id);
            if (userProfileName == null) {
                break missingId;
            }

            id = R.id.user_profile_name_row;
            LinearLayout userProfileNameRow = ViewBindings.findChildViewById(rootView, id);
            if (userProfileNameRow == null) {
                break missingId;
            }

            id = R.id.user_profile_online_image;
            ImageView userProfileOnlineImage = ViewBindings.findChildViewById(rootView, id);
            if (userProfileOnlineImage == null) {
                break missingId;
            }

            id = R.id.user_profile_photo_index_badge;
            LinearLayout userProfilePhotoIndexBadge = ViewBindings.findChildViewById(rootView, id);
            if (userProfilePhotoIndexBadge == null) {
                break missingId;
            }

            id = R.id.user_profile_photo_index_text;
            TextView userProfilePhotoIndexText = ViewBindings.findChildViewById(rootView, id);
            if (userProfilePhotoIndexText == null) {
                break missingId;
            }

            id = R.id.user_profile_realtime_call_image;
            ImageView userProfileRealtimeCallImage = ViewBindings.findChildViewById(rootView, id);
            if (userProfileRealtimeCallImage == null) {
                break missingId;
            }

            id = R.id.user_profile_scroll_content;
            LinearLayout userProfileScrollContent = ViewBindings.findChildViewById(rootView, id);
            if (userProfileScrollContent == null) {
                break missingId;
            }

            id = R.id.user_profile_send_message;
            ImageView userProfileSendMessage = ViewBindings.findChildViewById(rootView, id);
            if (userProfileSendMessage == null) {
                break missingId;
            }

            id = R.id.user_profile_send_message_container;
            LinearLayout userProfileSendMessageContainer = ViewBindings.findChildViewById(rootView, id);
            if (userProfileSendMessageContainer == null) {
                break missingId;
            }

            id = R.id.user_profile_send_message_label;
            TextView userProfileSendMessageLabel = ViewBindings.findChildViewById(rootView, id);
            if (userProfileSendMessageLabel == null) {
                break missingId;
            }

            // The summary card is checked before its seven line-and-text pairs, and within each
            // pair the line comes before the text.
            id = R.id.user_profile_summary_card;
            LinearLayout userProfileSummaryCard = ViewBindings.findChildViewById(rootView, id);
            if (userProfileSummaryCard == null) {
                break missingId;
            }

            id = R.id.user_profile_summary_food_line;
            LinearLayout userProfileSummaryFoodLine = ViewBindings.findChildViewById(rootView, id);
            if (userProfileSummaryFoodLine == null) {
                break missingId;
            }

            id = R.id.user_profile_summary_food_text;
            TextView userProfileSummaryFoodText = ViewBindings.findChildViewById(rootView, id);
            if (userProfileSummaryFoodText == null) {
                break missingId;
            }

            id = R.id.user_profile_summary_hobby_line;
            LinearLayout userProfileSummaryHobbyLine = ViewBindings.findChildViewById(rootView, id);
            if (userProfileSummaryHobbyLine == null) {
                break missingId;
            }

            id = R.id.user_profile_summary_hobby_text;
            TextView userProfileSummaryHobbyText = ViewBindings.findChildViewById(rootView, id);
            if (userProfileSummaryHobbyText == null) {
                break missingId;
            }

            id = R.id.user_profile_summary_info_line;
            LinearLayout userProfileSummaryInfoLine = ViewBindings.findChildViewById(rootView, id);
            if (userProfileSummaryInfoLine == null) {
                break missingId;
            }

            id = R.id.user_profile_summary_info_text;
            TextView userProfileSummaryInfoText = ViewBindings.findChildViewById(rootView, id);
            if (userProfileSummaryInfoText == null) {
                break missingId;
            }

            id = R.id.user_profile_summary_language_line;
            LinearLayout userProfileSummaryLanguageLine = ViewBindings.findChildViewById(rootView, id);
            if (userProfileSummaryLanguageLine == null) {
                break missingId;
            }

            id = R.id.user_profile_summary_language_text;
            TextView userProfileSummaryLanguageText = ViewBindings.findChildViewById(rootView, id);
            if (userProfileSummaryLanguageText == null) {
                break missingId;
            }

            id = R.id.user_profile_summary_location_line;
            LinearLayout userProfileSummaryLocationLine = ViewBindings.findChildViewById(rootView, id);
            if (userProfileSummaryLocationLine == null) {
                break missingId;
            }

            id = R.id.user_profile_summary_location_text;
            TextView userProfileSummaryLocationText = ViewBindings.findChildViewById(rootView, id);
            if (userProfileSummaryLocationText == null) {
                break missingId;
            }

            id = R.id.user_profile_summary_time_line;
            LinearLayout userProfileSummaryTimeLine = ViewBindings.findChildViewById(rootView, id);
            if (userProfileSummaryTimeLine == null) {
                break missingId;
            }

            id = R.id.user_profile_summary_time_text;
            TextView userProfileSummaryTimeText = ViewBindings.findChildViewById(rootView, id);
            if (userProfileSummaryTimeText == null) {
                break missingId;
            }

            id = R.id.user_profile_summary_work_line;
            LinearLayout userProfileSummaryWorkLine = ViewBindings.findChildViewById(rootView, id);
            if (userProfileSummaryWorkLine == null) {
                break missingId;
            }

            id = R.id.user_profile_summary_work_text;
            TextView userProfileSummaryWorkText = ViewBindings.findChildViewById(rootView, id);
            if (userProfileSummaryWorkText == null) {
                break missingId;
            }

            id = R.id.user_profile_tools;
            LinearLayout userProfileTools = ViewBindings.findChildViewById(rootView, id);
            if (userProfileTools == null) {
                break missingId;
            }

            id = R.id.user_profile_vip;
            TextView userProfileVip = ViewBindings.findChildViewById(rootView, id);
            if (userProfileVip == null) {
                break missingId;
            }

            id = R.id.user_profile_wink;
            ImageView userProfileWink = ViewBindings.findChildViewById(rootView, id);
            if (userProfileWink == null) {
                break missingId;
            }

            id = R.id.user_profile_wink_container;
            LinearLayout userProfileWinkContainer = ViewBindings.findChildViewById(rootView, id);
            if (userProfileWinkContainer == null) {
                break missingId;
            }

            id = R.id.user_profile_wink_label;
            TextView userProfileWinkLabel = ViewBindings.findChildViewById(rootView, id);
            if (userProfileWinkLabel == null) {
                break missingId;
            }

            // Last lookup. Passing its check means all 82 views exist, and control goes on to
            // build the binding.
            id = R.id.verified;
            ImageView verified = ViewBindings.findChildViewById(rootView, id);
            if (verified == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order one to one. The RelativeLayout
            // cast is the only check on the root's class. Because it comes after all lookups, a
            // wrong root type together with an absent child reports the absent child first.
            return new FragmentUserDetailBinding((RelativeLayout) rootView, backButton, editPreviewEditTab,
                    editPreviewPreviewTab, editPreviewTitle, headerAge, headerAvatar, headerName, headerSummaryView,
                    headerVerified, headerVip, imageOverlay, lookingForRows, lookingForTitle, mainScroll,
                    matchAnalysisDetails, matchAnalysisScroll, matchAnalysisTitle, menuButton, momentPhotosRow,
                    momentPreview0, momentPreview1, momentPreview2, momentPreview3, momentPreview4, momentTitle,
                    momentViewAll, previewNavGradient, staffSign, stickyActionToolbar, stickyFollowButton,
                    stickyFollowIcon, stickyMessageButton, topBarOverlay, userProfileDetail, userProfileFollow,
                    userProfileFollowContainer, userProfileFollowLabel, userProfileImagePager, userProfileImagePagerHost,
                    userProfileImagePagerLayout, userProfileIntroduction, userProfileLike, userProfileLikeContainer,
                    userProfileLikeLabel, userProfileLocation, userProfileLookingFor, userProfileMatchAnalysis,
                    userProfileMatchScoreBreakdown, userProfileMatchSore, userProfileMatchSoreArea, userProfileMoments,
                    userProfileName, userProfileNameRow, userProfileOnlineImage, userProfilePhotoIndexBadge,
                    userProfilePhotoIndexText, userProfileRealtimeCallImage, userProfileScrollContent,
                    userProfileSendMessage, userProfileSendMessageContainer, userProfileSendMessageLabel,
                    userProfileSummaryCard, userProfileSummaryFoodLine, userProfileSummaryFoodText,
                    userProfileSummaryHobbyLine, userProfileSummaryHobbyText, userProfileSummaryInfoLine,
                    userProfileSummaryInfoText, userProfileSummaryLanguageLine, userProfileSummaryLanguageText,
                    userProfileSummaryLocationLine, userProfileSummaryLocationText, userProfileSummaryTimeLine,
                    userProfileSummaryTimeText, userProfileSummaryWorkLine, userProfileSummaryWorkText, userProfileTools,
                    userProfileVip, userProfileWink, userProfileWinkContainer, userProfileWinkLabel, verified);
        }
        // Reached only through break missingId. getResourceName turns the numeric id into its full
        // package:type/entry name, so the message identifies the layout element rather than an
        // opaque integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so inflate and bind declare no exceptions
        // and the caller sees it at the inflate or bind call. concat appends the resource name to
        // the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
