/*
 * Binds the views of the fragment_edit_photo layout to typed final fields so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root to bind directly. bind finds
 * each of the twenty-five required children by ID in a fixed order and builds the instance only
 * when all are present; the first one missing aborts with a NullPointerException naming its
 * resource. The toolbar is held as its own nested binding rather than as a plain view, and getRoot
 * returns the RelativeLayout that contains all the others.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hmomeni.progresscircula.ProgressCircula;
import com.obrono.R;

/**
 * Instances come only from bind, since the constructor is private; every field is final, so a
 * binding stays tied to the one view tree it was built from and a fresh one is needed whenever the
 * layout is inflated again.
 */
public final class FragmentEditPhotoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to RelativeLayout so
   * callers can use layout-specific methods without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the included toolbar rather than a View; that toolbar's children are
   * reached through this object's own fields instead of being listed in this class.
   */
  @NonNull
  public final DarkTitleBarBinding darkToolBar;

  @NonNull
  public final TextView editPhotoCancelReplacementButton;

  @NonNull
  public final TextView editPhotoChangeAvatarButton;

  @NonNull
  public final TextView editPhotoCurrentAvatarBadge;

  @NonNull
  public final LinearLayout editPhotoCurrentAvatarCard;

  @NonNull
  public final TextView editPhotoCurrentAvatarEmpty;

  @NonNull
  public final ImageView editPhotoCurrentAvatarImage;

  @NonNull
  public final FrameLayout editPhotoCurrentAvatarMore;

  @NonNull
  public final TextView editPhotoCurrentAvatarTitle;

  /**
   * Only the RecyclerView reference is stored; nothing in this class sets an adapter on it.
   */
  @NonNull
  public final RecyclerView editPhotoGrid;

  @NonNull
  public final TextView editPhotoGridHint;

  @NonNull
  public final TextView editPhotoLivenessButton;

  @NonNull
  public final LinearLayout editPhotoLivenessRow;

  @NonNull
  public final TextView editPhotoLivenessStatus;

  @NonNull
  public final ImageView editPhotoLivenessStatusIcon;

  @NonNull
  public final LinearLayout editPhotoMyPhotosCard;

  @NonNull
  public final TextView editPhotoMyPhotosTitle;

  @NonNull
  public final TextView editPhotoPendingAvatarBadge;

  @NonNull
  public final LinearLayout editPhotoPendingAvatarCard;

  @NonNull
  public final ImageView editPhotoPendingAvatarImage;

  @NonNull
  public final TextView editPhotoPendingAvatarNote;

  @NonNull
  public final TextView editPhotoPendingAvatarTitle;

  @NonNull
  public final TextView editPhotoPendingReuploadButton;

  @NonNull
  public final ScrollView editPhotoScroll;

  /**
   * Typed as the library widget ProgressCircula, so the view with this ID must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ProgressCircula progressBar;

  /**
   * Only bind calls this, after each argument has passed a null check; the constructor itself
   * copies references without checking anything.
   */
  private FragmentEditPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull DarkTitleBarBinding darkToolBar,
      @NonNull TextView editPhotoCancelReplacementButton,
      @NonNull TextView editPhotoChangeAvatarButton,
      @NonNull TextView editPhotoCurrentAvatarBadge,
      @NonNull LinearLayout editPhotoCurrentAvatarCard,
      @NonNull TextView editPhotoCurrentAvatarEmpty,
      @NonNull ImageView editPhotoCurrentAvatarImage,
      @NonNull FrameLayout editPhotoCurrentAvatarMore,
      @NonNull TextView editPhotoCurrentAvatarTitle, @NonNull RecyclerView editPhotoGrid,
      @NonNull TextView editPhotoGridHint, @NonNull TextView editPhotoLivenessButton,
      @NonNull LinearLayout editPhotoLivenessRow, @NonNull TextView editPhotoLivenessStatus,
      @NonNull ImageView editPhotoLivenessStatusIcon,
      @NonNull LinearLayout editPhotoMyPhotosCard, @NonNull TextView editPhotoMyPhotosTitle,
      @NonNull TextView editPhotoPendingAvatarBadge,
      @NonNull LinearLayout editPhotoPendingAvatarCard,
      @NonNull ImageView editPhotoPendingAvatarImage,
      @NonNull TextView editPhotoPendingAvatarNote,
      @NonNull TextView editPhotoPendingAvatarTitle,
      @NonNull TextView editPhotoPendingReuploadButton, @NonNull ScrollView editPhotoScroll,
      @NonNull ProgressCircula progressBar) {
    this.rootView = rootView;
    this.darkToolBar = darkToolBar;
    this.editPhotoCancelReplacementButton = editPhotoCancelReplacementButton;
    this.editPhotoChangeAvatarButton = editPhotoChangeAvatarButton;
    this.editPhotoCurrentAvatarBadge = editPhotoCurrentAvatarBadge;
    this.editPhotoCurrentAvatarCard = editPhotoCurrentAvatarCard;
    this.editPhotoCurrentAvatarEmpty = editPhotoCurrentAvatarEmpty;
    this.editPhotoCurrentAvatarImage = editPhotoCurrentAvatarImage;
    this.editPhotoCurrentAvatarMore = editPhotoCurrentAvatarMore;
    this.editPhotoCurrentAvatarTitle = editPhotoCurrentAvatarTitle;
    this.editPhotoGrid = editPhotoGrid;
    this.editPhotoGridHint = editPhotoGridHint;
    this.editPhotoLivenessButton = editPhotoLivenessButton;
    this.editPhotoLivenessRow = editPhotoLivenessRow;
    this.editPhotoLivenessStatus = editPhotoLivenessStatus;
    this.editPhotoLivenessStatusIcon = editPhotoLivenessStatusIcon;
    this.editPhotoMyPhotosCard = editPhotoMyPhotosCard;
    this.editPhotoMyPhotosTitle = editPhotoMyPhotosTitle;
    this.editPhotoPendingAvatarBadge = editPhotoPendingAvatarBadge;
    this.editPhotoPendingAvatarCard = editPhotoPendingAvatarCard;
    this.editPhotoPendingAvatarImage = editPhotoPendingAvatarImage;
    this.editPhotoPendingAvatarNote = editPhotoPendingAvatarNote;
    this.editPhotoPendingAvatarTitle = editPhotoPendingAvatarTitle;
    this.editPhotoPendingReuploadButton = editPhotoPendingReuploadButton;
    this.editPhotoScroll = editPhotoScroll;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and the layout_
   * attributes on the root element have no effect until it is added to one.
   */
  @NonNull
  public static FragmentEditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls addView on it.
   */
  @NonNull
  public static FragmentEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build LayoutParams for the
    // root from that parent, while the separate addView below ensures bind always receives the
    // inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_edit_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere as well as one from inflate; only views beneath rootView are
   * searched, so a view outside that tree cannot satisfy a lookup.
   */
  @NonNull
  public static FragmentEditPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the
    // throw, carrying the ID assigned last; a full pass instead returns from inside the block.
    missingId: {
      id = R.id.dark_tool_bar;
      View darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }
      // The toolbar view is wrapped at once, so any failure inside DarkTitleBarBinding.bind
      // surfaces before the remaining lookups of this method run.
      DarkTitleBarBinding binding_darkToolBar = DarkTitleBarBinding.bind(darkToolBar);

      id = R.id.edit_photo_cancel_replacement_button;
      TextView editPhotoCancelReplacementButton = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoCancelReplacementButton == null) {
        break missingId;
      }

      id = R.id.edit_photo_change_avatar_button;
      TextView editPhotoChangeAvatarButton = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoChangeAvatarButton == null) {
        break missingId;
      }

      id = R.id.edit_photo_current_avatar_badge;
      TextView editPhotoCurrentAvatarBadge = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoCurrentAvatarBadge == null) {
        break missingId;
      }

      id = R.id.edit_photo_current_avatar_card;
      LinearLayout editPhotoCurrentAvatarCard = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoCurrentAvatarCard == null) {
        break missingId;
      }

      id = R.id.edit_photo_current_avatar_empty;
      TextView editPhotoCurrentAvatarEmpty = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoCurrentAvatarEmpty == null) {
        break missingId;
      }

      id = R.id.edit_photo_current_avatar_image;
      ImageView editPhotoCurrentAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoCurrentAvatarImage == null) {
        break missingId;
      }

      id = R.id.edit_photo_current_avatar_more;
      FrameLayout editPhotoCurrentAvatarMore = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoCurrentAvatarMore == null) {
        break missingId;
      }

      id = R.id.edit_photo_current_avatar_title;
      TextView editPhotoCurrentAvatarTitle = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoCurrentAvatarTitle == null) {
        break missingId;
      }

      id = R.id.edit_photo_grid;
      RecyclerView editPhotoGrid = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoGrid == null) {
        break missingId;
      }

      id = R.id.edit_photo_grid_hint;
      TextView editPhotoGridHint = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoGridHint == null) {
        break missingId;
      }

      id = R.id.edit_photo_liveness_button;
      TextView editPhotoLivenessButton = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoLivenessButton == null) {
        break missingId;
      }

      id = R.id.edit_photo_liveness_row;
      LinearLayout editPhotoLivenessRow = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoLivenessRow == null) {
        break missingId;
      }

      id = R.id.edit_photo_liveness_status;
      TextView editPhotoLivenessStatus = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoLivenessStatus == null) {
        break missingId;
      }

      id = R.id.edit_photo_liveness_status_icon;
      ImageView editPhotoLivenessStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoLivenessStatusIcon == null) {
        break missingId;
      }

      id = R.id.edit_photo_my_photos_card;
      LinearLayout editPhotoMyPhotosCard = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoMyPhotosCard == null) {
        break missingId;
      }

      id = R.id.edit_photo_my_photos_title;
      TextView editPhotoMyPhotosTitle = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoMyPhotosTitle == null) {
        break missingId;
      }

      id = R.id.edit_photo_pending_avatar_badge;
      TextView editPhotoPendingAvatarBadge = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoPendingAvatarBadge == null) {
        break missingId;
      }

      id = R.id.edit_photo_pending_avatar_card;
      LinearLayout editPhotoPendingAvatarCard = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoPendingAvatarCard == null) {
        break missingId;
      }

      id = R.id.edit_photo_pending_avatar_image;
      ImageView editPhotoPendingAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoPendingAvatarImage == null) {
        break missingId;
      }

      id = R.id.edit_photo_pending_avatar_note;
      TextView editPhotoPendingAvatarNote = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoPendingAvatarNote == null) {
        break missingId;
      }

      id = R.id.edit_photo_pending_avatar_title;
      TextView editPhotoPendingAvatarTitle = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoPendingAvatarTitle == null) {
        break missingId;
      }

      id = R.id.edit_photo_pending_reupload_button;
      TextView editPhotoPendingReuploadButton = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoPendingReuploadButton == null) {
        break missingId;
      }

      id = R.id.edit_photo_scroll;
      ScrollView editPhotoScroll = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoScroll == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing the exception names
      // only the first reached; with both dark_tool_bar and progressBar absent, it reports
      // dark_tool_bar.
      id = R.id.progressBar;
      ProgressCircula progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; a root of another type
      // throws ClassCastException here even after every child was found.
      return new FragmentEditPhotoBinding((RelativeLayout) rootView, binding_darkToolBar,
          editPhotoCancelReplacementButton, editPhotoChangeAvatarButton,
          editPhotoCurrentAvatarBadge, editPhotoCurrentAvatarCard, editPhotoCurrentAvatarEmpty,
          editPhotoCurrentAvatarImage, editPhotoCurrentAvatarMore, editPhotoCurrentAvatarTitle,
          editPhotoGrid, editPhotoGridHint, editPhotoLivenessButton, editPhotoLivenessRow,
          editPhotoLivenessStatus, editPhotoLivenessStatusIcon, editPhotoMyPhotosCard,
          editPhotoMyPhotosTitle, editPhotoPendingAvatarBadge, editPhotoPendingAvatarCard,
          editPhotoPendingAvatarImage, editPhotoPendingAvatarNote, editPhotoPendingAvatarTitle,
          editPhotoPendingReuploadButton, editPhotoScroll, progressBar);
    }
    // Reached only through a break, so id holds the missing view; getResourceName yields the
    // package:type/name form, so a missing grid gives a message ending in id/edit_photo_grid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
