/*
 * Binds the my_message_card layout, a CardView root with many child views, to typed final fields.
 * inflate builds the card and passes its root to bind. bind resolves 24 children by id, reuses the
 * root itself for the myMessage field and calls the private constructor with all 26 references.
 * The children form groups by name prefix (image, update, video call, voice call, voice) beside
 * status, time, text, user image and vip reminder views. Every one is required, so a layout
 * lacking any of them cannot be bound.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class MyMessageCardBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as CardView; the same instance is also published as myMessage.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout contentWrapper;

  /**
   * imageContent and its overlay, photo and progress bar fields come from four separate lookups;
   * bind does not check that they are nested inside one another.
   */
  @NonNull
  public final RelativeLayout imageContent;

  @NonNull
  public final FrameLayout imageContentOverlay;

  @NonNull
  public final ImageView imageContentPhoto;

  @NonNull
  public final ProgressBar imageContentProgressBar;

  /**
   * Not a child: bind assigns it by casting the root, so it is the same object as rootView.
   */
  @NonNull
  public final CardView myMessage;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout update;

  @NonNull
  public final TextView updateDescription;

  /**
   * The three update images are separate fields, not an array, each bound to its own id from
   * update_image0 to update_image2; code that walks them must name all three.
   */
  @NonNull
  public final ImageView updateImage0;

  @NonNull
  public final ImageView updateImage1;

  @NonNull
  public final ImageView updateImage2;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final LinearLayout videoCallContent;

  @NonNull
  public final ImageView videoCallContentImage;

  @NonNull
  public final TextView videoCallContentText;

  @NonNull
  public final TextView vipReminder;

  /**
   * voiceCallContent, a LinearLayout, and voiceContent, a RelativeLayout, have distinct ids, and
   * each has its own image and text fields.
   */
  @NonNull
  public final LinearLayout voiceCallContent;

  @NonNull
  public final ImageView voiceCallContentImage;

  @NonNull
  public final TextView voiceCallContentText;

  @NonNull
  public final RelativeLayout voiceContent;

  @NonNull
  public final ImageView voiceContentImage;

  @NonNull
  public final TextView voiceContentText;

  /**
   * All 26 arguments are positional and many share a type, with eight TextView and eight ImageView
   * parameters. A swap in bind's call compiles silently and binds the wrong view, so both lists
   * must keep the same order.
   */
  private MyMessageCardBinding(@NonNull CardView rootView, @NonNull LinearLayout contentWrapper,
      @NonNull RelativeLayout imageContent, @NonNull FrameLayout imageContentOverlay,
      @NonNull ImageView imageContentPhoto, @NonNull ProgressBar imageContentProgressBar,
      @NonNull CardView myMessage, @NonNull TextView status, @NonNull TextView textContent,
      @NonNull TextView time, @NonNull LinearLayout update, @NonNull TextView updateDescription,
      @NonNull ImageView updateImage0, @NonNull ImageView updateImage1,
      @NonNull ImageView updateImage2, @NonNull ImageView userImage,
      @NonNull LinearLayout videoCallContent, @NonNull ImageView videoCallContentImage,
      @NonNull TextView videoCallContentText, @NonNull TextView vipReminder,
      @NonNull LinearLayout voiceCallContent, @NonNull ImageView voiceCallContentImage,
      @NonNull TextView voiceCallContentText, @NonNull RelativeLayout voiceContent,
      @NonNull ImageView voiceContentImage, @NonNull TextView voiceContentText) {
    this.rootView = rootView;
    this.contentWrapper = contentWrapper;
    this.imageContent = imageContent;
    this.imageContentOverlay = imageContentOverlay;
    this.imageContentPhoto = imageContentPhoto;
    this.imageContentProgressBar = imageContentProgressBar;
    this.myMessage = myMessage;
    this.status = status;
    this.textContent = textContent;
    this.time = time;
    this.update = update;
    this.updateDescription = updateDescription;
    this.updateImage0 = updateImage0;
    this.updateImage1 = updateImage1;
    this.updateImage2 = updateImage2;
    this.userImage = userImage;
    this.videoCallContent = videoCallContent;
    this.videoCallContentImage = videoCallContentImage;
    this.videoCallContentText = videoCallContentText;
    this.vipReminder = vipReminder;
    this.voiceCallContent = voiceCallContent;
    this.voiceCallContentImage = voiceCallContentImage;
    this.voiceCallContentText = voiceCallContentText;
    this.voiceContent = voiceContent;
    this.voiceContentImage = voiceContentImage;
    this.voiceContentText = voiceContentText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyMessageCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMessageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so that the inflated CardView, not the parent, is returned and
    // handed to bind. Attaching, if asked, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.my_message_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyMessageCardBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is named in the exception.
    int id;
    // Lookups run in alphabetical order of the id names and stop at the first null, with id still
    // holding the failed id. For example, if only time were absent, the five image lookups plus
    // status and text_content would pass. The break would leave id at R.id.time, and the 16
    // lookups after it would be skipped.
    missingId: {
      id = R.id.content_wrapper;
      // findChildViewById looks only among rootView's descendants and returns null when the id is
      // absent; it never returns the root.
      LinearLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.image_content;
      RelativeLayout imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      id = R.id.image_content_overlay;
      FrameLayout imageContentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imageContentOverlay == null) {
        break missingId;
      }

      id = R.id.image_content_photo;
      ImageView imageContentPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageContentPhoto == null) {
        break missingId;
      }

      id = R.id.image_content_progress_bar;
      ProgressBar imageContentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (imageContentProgressBar == null) {
        break missingId;
      }

      // The root is cast here, midway through the lookups. With a non-CardView root, a child
      // missing among the first five is still reported by name, but once those are found this line
      // throws ClassCastException instead.
      CardView myMessage = (CardView) rootView;

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.update;
      LinearLayout update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.update_description;
      TextView updateDescription = ViewBindings.findChildViewById(rootView, id);
      if (updateDescription == null) {
        break missingId;
      }

      id = R.id.update_image0;
      ImageView updateImage0 = ViewBindings.findChildViewById(rootView, id);
      if (updateImage0 == null) {
        break missingId;
      }

      id = R.id.update_image1;
      ImageView updateImage1 = ViewBindings.findChildViewById(rootView, id);
      if (updateImage1 == null) {
        break missingId;
      }

      id = R.id.update_image2;
      ImageView updateImage2 = ViewBindings.findChildViewById(rootView, id);
      if (updateImage2 == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.video_call_content;
      LinearLayout videoCallContent = ViewBindings.findChildViewById(rootView, id);
      if (videoCallContent == null) {
        break missingId;
      }

      id = R.id.video_call_content_image;
      ImageView videoCallContentImage = ViewBindings.findChildViewById(rootView, id);
      if (videoCallContentImage == null) {
        break missingId;
      }

      id = R.id.video_call_content_text;
      TextView videoCallContentText = ViewBindings.findChildViewById(rootView, id);
      if (videoCallContentText == null) {
        break missingId;
      }

      id = R.id.vip_reminder;
      TextView vipReminder = ViewBindings.findChildViewById(rootView, id);
      if (vipReminder == null) {
        break missingId;
      }

      id = R.id.voice_call_content;
      LinearLayout voiceCallContent = ViewBindings.findChildViewById(rootView, id);
      if (voiceCallContent == null) {
        break missingId;
      }

      id = R.id.voice_call_content_image;
      ImageView voiceCallContentImage = ViewBindings.findChildViewById(rootView, id);
      if (voiceCallContentImage == null) {
        break missingId;
      }

      id = R.id.voice_call_content_text;
      TextView voiceCallContentText = ViewBindings.findChildViewById(rootView, id);
      if (voiceCallContentText == null) {
        break missingId;
      }

      id = R.id.voice_content;
      RelativeLayout voiceContent = ViewBindings.findChildViewById(rootView, id);
      if (voiceContent == null) {
        break missingId;
      }

      id = R.id.voice_content_image;
      ImageView voiceContentImage = ViewBindings.findChildViewById(rootView, id);
      if (voiceContentImage == null) {
        break missingId;
      }

      id = R.id.voice_content_text;
      TextView voiceContentText = ViewBindings.findChildViewById(rootView, id);
      if (voiceContentText == null) {
        break missingId;
      }

      // Reached only after all 24 lookups. This second CardView cast repeats the one made for
      // myMessage, so both fields end up as the same object.
      return new MyMessageCardBinding((CardView) rootView, contentWrapper, imageContent,
          imageContentOverlay, imageContentPhoto, imageContentProgressBar, myMessage, status,
          textContent, time, update, updateDescription, updateImage0, updateImage1, updateImage2,
          userImage, videoCallContent, videoCallContentImage, videoCallContentText, vipReminder,
          voiceCallContent, voiceCallContentImage, voiceCallContentText, voiceContent,
          voiceContentImage, voiceContentText);
    }
    // Resolves the integer in id to its package:type/name string, so the NullPointerException
    // message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
