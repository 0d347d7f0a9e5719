/*
 * Binds the fragment_myself layout to typed view references so callers need no findViewById calls
 * or casts of their own. Either inflate overload builds the view tree from
 * R.layout.fragment_myself and passes its root to bind. bind looks up every required child by
 * resource ID in a fixed order and gives them, with the root, to the private constructor. A
 * binding therefore only exists with every field filled in. If any lookup comes back null, no
 * binding is made and bind throws, naming the first ID that was not found.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

/**
 * Holds one final reference per required view of the layout. Instances come only from bind,
 * directly or through inflate, because the constructor is private.
 */
public final class FragmentMyselfBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot so the ViewBinding interface can hand back the root
   * without callers reaching the field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout accountSettingRow;

  @NonNull
  public final ImageView blockIcon;

  @NonNull
  public final RelativeLayout blockedArea;

  @NonNull
  public final RelativeLayout coinArea;

  @NonNull
  public final TextView coinCount;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final TextView coinTitle;

  @NonNull
  public final LinearLayout connectionArea;

  @NonNull
  public final RelativeLayout followerArea;

  @NonNull
  public final TextView followerBadge;

  @NonNull
  public final ImageView followerIcon;

  @NonNull
  public final TextView followerTitle;

  @NonNull
  public final RelativeLayout followingArea;

  @NonNull
  public final ImageView followingIcon;

  @NonNull
  public final RelativeLayout hideArea;

  @NonNull
  public final ImageView hideIcon;

  @NonNull
  public final RelativeLayout invisibleArea;

  @NonNull
  public final ImageView invisibleIcon;

  @NonNull
  public final TextView location;

  @NonNull
  public final ImageView manageInvisibleIcon;

  @NonNull
  public final TextView manageInvisibleTitle;

  @NonNull
  public final ImageView manageVipIcon;

  @NonNull
  public final TextView manageVipTitle;

  @NonNull
  public final RelativeLayout mutualLikeArea;

  @NonNull
  public final TextView mutualLikeBadge;

  @NonNull
  public final ImageView mutualLikeIcon;

  @NonNull
  public final TextView mutualLikeText;

  @NonNull
  public final LinearLayout profileCompletionArea;

  @NonNull
  public final TextView profileCompletionHint;

  @NonNull
  public final ProgressBar profileCompletionProgress;

  @NonNull
  public final TextView profileCompletionTitle;

  @NonNull
  public final LinearLayout purchaseArea;

  @NonNull
  public final ImageView refer;

  @NonNull
  public final RelativeLayout referArea;

  @NonNull
  public final LinearLayout settingArea;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final LinearLayout summaryArea;

  @NonNull
  public final ImageView summaryArrow;

  @NonNull
  public final RelativeLayout summaryHeader;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userProfileImage;

  @NonNull
  public final ImageView verifiedIcon;

  @NonNull
  public final ImageView verify;

  @NonNull
  public final RelativeLayout verifyArea;

  @NonNull
  public final RelativeLayout vipArea;

  /**
   * Typed as TextView although named like an icon, so text can be set on it but ImageView methods
   * cannot be called on it without a cast.
   */
  @NonNull
  public final TextView vipIcon;

  @NonNull
  public final RelativeLayout visitorArea;

  @NonNull
  public final TextView visitorBadge;

  @NonNull
  public final ImageView visitorIcon;

  @NonNull
  public final TextView visitorTitle;

  /**
   * Only stores what bind has already found and checked, so it does no lookups or null checks of
   * its own. The argument order must match the order bind passes them in; swapping two views of
   * the same type would still compile.
   */
  private FragmentMyselfBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout accountSettingRow, @NonNull ImageView blockIcon,
      @NonNull RelativeLayout blockedArea, @NonNull RelativeLayout coinArea,
      @NonNull TextView coinCount, @NonNull ImageView coinIcon, @NonNull TextView coinTitle,
      @NonNull LinearLayout connectionArea, @NonNull RelativeLayout followerArea,
      @NonNull TextView followerBadge, @NonNull ImageView followerIcon,
      @NonNull TextView followerTitle, @NonNull RelativeLayout followingArea,
      @NonNull ImageView followingIcon, @NonNull RelativeLayout hideArea,
      @NonNull ImageView hideIcon, @NonNull RelativeLayout invisibleArea,
      @NonNull ImageView invisibleIcon, @NonNull TextView location,
      @NonNull ImageView manageInvisibleIcon, @NonNull TextView manageInvisibleTitle,
      @NonNull ImageView manageVipIcon, @NonNull TextView manageVipTitle,
      @NonNull RelativeLayout mutualLikeArea, @NonNull TextView mutualLikeBadge,
      @NonNull ImageView mutualLikeIcon, @NonNull TextView mutualLikeText,
      @NonNull LinearLayout profileCompletionArea, @NonNull TextView profileCompletionHint,
      @NonNull ProgressBar profileCompletionProgress, @NonNull TextView profileCompletionTitle,
      @NonNull LinearLayout purchaseArea, @NonNull ImageView refer,
      @NonNull RelativeLayout referArea, @NonNull LinearLayout settingArea,
      @NonNull ImageView settingIcon, @NonNull LinearLayout summaryArea,
      @NonNull ImageView summaryArrow, @NonNull RelativeLayout summaryHeader,
      @NonNull TextView userName, @NonNull ImageView userProfileImage,
      @NonNull ImageView verifiedIcon, @NonNull ImageView verify,
      @NonNull RelativeLayout verifyArea, @NonNull RelativeLayout vipArea,
      @NonNull TextView vipIcon, @NonNull RelativeLayout visitorArea,
      @NonNull TextView visitorBadge, @NonNull ImageView visitorIcon,
      @NonNull TextView visitorTitle) {
    // The root is stored as the RelativeLayout that bind cast it to, which is why getRoot can
    // return that narrower type.
    this.rootView = rootView;
    this.accountSettingRow = accountSettingRow;
    this.blockIcon = blockIcon;
    this.blockedArea = blockedArea;
    this.coinArea = coinArea;
    this.coinCount = coinCount;
    this.coinIcon = coinIcon;
    this.coinTitle = coinTitle;
    this.connectionArea = connectionArea;
    this.followerArea = followerArea;
    this.followerBadge = followerBadge;
    this.followerIcon = followerIcon;
    this.followerTitle = followerTitle;
    this.followingArea = followingArea;
    this.followingIcon = followingIcon;
    this.hideArea = hideArea;
    this.hideIcon = hideIcon;
    this.invisibleArea = invisibleArea;
    this.invisibleIcon = invisibleIcon;
    this.location = location;
    this.manageInvisibleIcon = manageInvisibleIcon;
    this.manageInvisibleTitle = manageInvisibleTitle;
    this.manageVipIcon = manageVipIcon;
    this.manageVipTitle = manageVipTitle;
    this.mutualLikeArea = mutualLikeArea;
    this.mutualLikeBadge = mutualLikeBadge;
    this.mutualLikeIcon = mutualLikeIcon;
    this.mutualLikeText = mutualLikeText;
    this.profileCompletionArea = profileCompletionArea;
    this.profileCompletionHint = profileCompletionHint;
    this.profileCompletionProgress = profileCompletionProgress;
    this.profileCompletionTitle = profileCompletionTitle;
    this.purchaseArea = purchaseArea;
    this.refer = refer;
    this.referArea = referArea;
    this.settingArea = settingArea;
    this.settingIcon = settingIcon;
    this.summaryArea = summaryArea;
    this.summaryArrow = summaryArrow;
    this.summaryHeader = summaryHeader;
    this.userName = userName;
    this.userProfileImage = userProfileImage;
    this.verifiedIcon = verifiedIcon;
    this.verify = verify;
    this.verifyArea = verifyArea;
    this.vipArea = vipArea;
    this.vipIcon = vipIcon;
    this.visitorArea = visitorArea;
    this.visitorBadge = visitorBadge;
    this.visitorIcon = visitorIcon;
    this.visitorTitle = visitorTitle;
  }

  /**
   * Returns the same root on every call and never rebuilds it; this is the view a fragment would
   * hand back as its content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so layout params from a parent container are not
   * applied to the root.
   */
  @NonNull
  public static FragmentMyselfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and, on request, attaches the root to parent, then binds it. Callers that
   * pass attachToParent as true must also supply a parent, since addView is called on it.
   */
  @NonNull
  public static FragmentMyselfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching is wanted, so the inflater returns the layout's own
    // root rather than the parent. bind needs that root, and attaching is done separately by the
    // step below.
    View root = inflater.inflate(R.layout.fragment_myself, parent, false);
    // Attaching after inflation still leaves root as the layout's root, not the parent, so bind
    // searches the right tree either way.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw, so this overload either returns a full binding or throws
    // and returns nothing.
    return bind(root);
  }

  /**
   * Accepts a view that was inflated elsewhere, for example by a fragment, and wraps it without
   * inflating again. Each ID is searched among the descendants of rootView, and the block is left
   * at the first null. The root itself must be a RelativeLayout for the final cast to succeed.
   */
  @NonNull
  public static FragmentMyselfBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code after the block
    // while keeping id set to the ID that failed. The success path returns from inside the block,
    // so reaching the code after it always means some view was missing.
    missingId: {
      id = R.id.account_setting_row;
      // The result type is inferred from the local variable. If the view found under this ID has a
      // different class, the assignment fails with a ClassCastException rather than the
      // missing-view error.
      RelativeLayout accountSettingRow = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingRow == null) {
        // Stops at the first missing view, so a layout missing several IDs reports only the
        // earliest one in this order. Example: if both coin_count and vip_icon were absent, the
        // message would name coin_count and vip_icon would not be checked.
        break missingId;
      }

      id = R.id.block_icon;
      ImageView blockIcon = ViewBindings.findChildViewById(rootView, id);
      if (blockIcon == null) {
        break missingId;
      }

      id = R.id.blocked_area;
      RelativeLayout blockedArea = ViewBindings.findChildViewById(rootView, id);
      if (blockedArea == null) {
        break missingId;
      }

      id = R.id.coin_area;
      RelativeLayout coinArea = ViewBindings.findChildViewById(rootView, id);
      if (coinArea == null) {
        break missingId;
      }

      id = R.id.coin_count;
      TextView coinCount = ViewBindings.findChildViewById(rootView, id);
      if (coinCount == null) {
        break missingId;
      }

      id = R.id.coin_icon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.coin_title;
      TextView coinTitle = ViewBindings.findChildViewById(rootView, id);
      if (coinTitle == null) {
        break missingId;
      }

      id = R.id.connection_area;
      LinearLayout connectionArea = ViewBindings.findChildViewById(rootView, id);
      if (connectionArea == null) {
        break missingId;
      }

      id = R.id.follower_area;
      RelativeLayout followerArea = ViewBindings.findChildViewById(rootView, id);
      if (followerArea == null) {
        break missingId;
      }

      id = R.id.follower_badge;
      TextView followerBadge = ViewBindings.findChildViewById(rootView, id);
      if (followerBadge == null) {
        break missingId;
      }

      id = R.id.follower_icon;
      ImageView followerIcon = ViewBindings.findChildViewById(rootView, id);
      if (followerIcon == null) {
        break missingId;
      }

      id = R.id.follower_title;
      TextView followerTitle = ViewBindings.findChildViewById(rootView, id);
      if (followerTitle == null) {
        break missingId;
      }

      id = R.id.following_area;
      RelativeLayout followingArea = ViewBindings.findChildViewById(rootView, id);
      if (followingArea == null) {
        break missingId;
      }

      id = R.id.following_icon;
      ImageView followingIcon = ViewBindings.findChildViewById(rootView, id);
      if (followingIcon == null) {
        break missingId;
      }

      id = R.id.hide_area;
      RelativeLayout hideArea = ViewBindings.findChildViewById(rootView, id);
      if (hideArea == null) {
        break missingId;
      }

      id = R.id.hide_icon;
      ImageView hideIcon = ViewBindings.findChildViewById(rootView, id);
      if (hideIcon == null) {
        break missingId;
      }

      id = R.id.invisible_area;
      RelativeLayout invisibleArea = ViewBindings.findChildViewById(rootView, id);
      if (invisibleArea == null) {
        break missingId;
      }

      id = R.id.invisible_icon;
      ImageView invisibleIcon = ViewBindings.findChildViewById(rootView, id);
      if (invisibleIcon == null) {
        break missingId;
      }

      // Each step overwrites id before its lookup, so id always holds the ID of the lookup that
      // just ran, not one from an earlier step.
      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.manage_invisible_icon;
      ImageView manageInvisibleIcon = ViewBindings.findChildViewById(rootView, id);
      if (manageInvisibleIcon == null) {
        break missingId;
      }

      id = R.id.manage_invisible_title;
      TextView manageInvisibleTitle = ViewBindings.findChildViewById(rootView, id);
      if (manageInvisibleTitle == null) {
        break missingId;
      }

      id = R.id.manage_vip_icon;
      ImageView manageVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (manageVipIcon == null) {
        break missingId;
      }

      id = R.id.manage_vip_title;
      TextView manageVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (manageVipTitle == null) {
        break missingId;
      }

      id = R.id.mutual_like_area;
      RelativeLayout mutualLikeArea = ViewBindings.findChildViewById(rootView, id);
      if (mutualLikeArea == null) {
        break missingId;
      }

      id = R.id.mutual_like_badge;
      TextView mutualLikeBadge = ViewBindings.findChildViewById(rootView, id);
      if (mutualLikeBadge == null) {
        break missingId;
      }

      id = R.id.mutual_like_icon;
      ImageView mutualLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (mutualLikeIcon == null) {
        break missingId;
      }

      id = R.id.mutual_like_text;
      TextView mutualLikeText = ViewBindings.findChildViewById(rootView, id);
      if (mutualLikeText == null) {
        break missingId;
      }

      id = R.id.profile_completion_area;
      LinearLayout profileCompletionArea = ViewBindings.findChildViewById(rootView, id);
      if (profileCompletionArea == null) {
        break missingId;
      }

      id = R.id.profile_completion_hint;
      TextView profileCompletionHint = ViewBindings.findChildViewById(rootView, id);
      if (profileCompletionHint == null) {
        break missingId;
      }

      // A ProgressBar is needed here, so a layout that declares another widget type under this ID
      // fails at this assignment.
      id = R.id.profile_completion_progress;
      ProgressBar profileCompletionProgress = ViewBindings.findChildViewById(rootView, id);
      if (profileCompletionProgress == null) {
        break missingId;
      }

      id = R.id.profile_completion_title;
      TextView profileCompletionTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileCompletionTitle == null) {
        break missingId;
      }

      id = R.id.purchase_area;
      LinearLayout purchaseArea = ViewBindings.findChildViewById(rootView, id);
      if (purchaseArea == null) {
        break missingId;
      }

      id = R.id.refer;
      ImageView refer = ViewBindings.findChildViewById(rootView, id);
      if (refer == null) {
        break missingId;
      }

      id = R.id.refer_area;
      RelativeLayout referArea = ViewBindings.findChildViewById(rootView, id);
      if (referArea == null) {
        break missingId;
      }

      id = R.id.setting_area;
      LinearLayout settingArea = ViewBindings.findChildViewById(rootView, id);
      if (settingArea == null) {
        break missingId;
      }

      id = R.id.setting_icon;
      ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.summary_area;
      LinearLayout summaryArea = ViewBindings.findChildViewById(rootView, id);
      if (summaryArea == null) {
        break missingId;
      }

      id = R.id.summary_arrow;
      ImageView summaryArrow = ViewBindings.findChildViewById(rootView, id);
      if (summaryArrow == null) {
        break missingId;
      }

      id = R.id.summary_header;
      RelativeLayout summaryHeader = ViewBindings.findChildViewById(rootView, id);
      if (summaryHeader == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_profile_image;
      ImageView userProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (userProfileImage == null) {
        break missingId;
      }

      id = R.id.verified_icon;
      ImageView verifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifiedIcon == null) {
        break missingId;
      }

      id = R.id.verify;
      ImageView verify = ViewBindings.findChildViewById(rootView, id);
      if (verify == null) {
        break missingId;
      }

      id = R.id.verify_area;
      RelativeLayout verifyArea = ViewBindings.findChildViewById(rootView, id);
      if (verifyArea == null) {
        break missingId;
      }

      id = R.id.vip_area;
      RelativeLayout vipArea = ViewBindings.findChildViewById(rootView, id);
      if (vipArea == null) {
        break missingId;
      }

      // Looked up as a TextView to match the field type; the layout must declare a TextView or a
      // subclass under this ID.
      id = R.id.vip_icon;
      TextView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.visitor_area;
      RelativeLayout visitorArea = ViewBindings.findChildViewById(rootView, id);
      if (visitorArea == null) {
        break missingId;
      }

      id = R.id.visitor_badge;
      TextView visitorBadge = ViewBindings.findChildViewById(rootView, id);
      if (visitorBadge == null) {
        break missingId;
      }

      id = R.id.visitor_icon;
      ImageView visitorIcon = ViewBindings.findChildViewById(rootView, id);
      if (visitorIcon == null) {
        break missingId;
      }

      id = R.id.visitor_title;
      TextView visitorTitle = ViewBindings.findChildViewById(rootView, id);
      if (visitorTitle == null) {
        break missingId;
      }

      // The root cast is only reached once every child lookup has succeeded. It throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentMyselfBinding((RelativeLayout) rootView, accountSettingRow, blockIcon,
          blockedArea, coinArea, coinCount, coinIcon, coinTitle, connectionArea, followerArea,
          followerBadge, followerIcon, followerTitle, followingArea, followingIcon, hideArea,
          hideIcon, invisibleArea, invisibleIcon, location, manageInvisibleIcon,
          manageInvisibleTitle, manageVipIcon, manageVipTitle, mutualLikeArea, mutualLikeBadge,
          mutualLikeIcon, mutualLikeText, profileCompletionArea, profileCompletionHint,
          profileCompletionProgress, profileCompletionTitle, purchaseArea, refer, referArea,
          settingArea, settingIcon, summaryArea, summaryArrow, summaryHeader, userName,
          userProfileImage, verifiedIcon, verify, verifyArea, vipArea, vipIcon, visitorArea,
          visitorBadge, visitorIcon, visitorTitle);
    }
    // Turns the numeric ID left in id into its resource name so the message is readable. Example:
    // a missing coin_count gives a name of the form <package>:id/coin_count.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so a missing view fails at bind time, not later when a
    // field is used. Example message: "Missing required view with ID: <package>:id/coin_count".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
