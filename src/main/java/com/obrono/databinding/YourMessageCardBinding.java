/*
 * Holds typed references to the views of the your_message_card layout: inflate builds the tree and
 * passes its root to bind, which finds twenty-five children by id and casts the root to CardView.
 * The root is kept both as the private rootView, returned by getRoot, and as the public
 * yourMessage field. bind checks the ids in a fixed order and stops at the first one it cannot
 * find, throwing a NullPointerException that names it. The object is built only when every lookup
 * succeeded, so all fields are non-null afterwards.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

/**
 * Instances come only from bind because the constructor is private, and every field is final, so a
 * binding keeps the same views for its lifetime.
 */
public final class YourMessageCardBinding implements ViewBinding {
  /**
   * Same CardView as yourMessage; bind passes the root for both.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The fields from here through voiceContentText are filled by the lookups in bind in declaration
   * order, each from the id matching its name in snake case, except translationArea.
   */
  @NonNull
  public final LinearLayout contentWrapper;

  @NonNull
  public final ImageView imageContent;

  @NonNull
  public final LinearLayout lockedContent;

  @NonNull
  public final TextView newVoiceIndicator;

  @NonNull
  public final LinearLayout textArea;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView time;

  @NonNull
  public final RelativeLayout translationArea;

  @NonNull
  public final ImageView translationIcon;

  @NonNull
  public final TextView translationText;

  @NonNull
  public final LinearLayout update;

  @NonNull
  public final TextView updateDescription;

  /**
   * The three update images are separate fields, each found by its own id, update_image0 to
   * update_image2.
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
   * Not a child lookup: bind sets it to the root itself, so changes to it affect the view getRoot
   * returns.
   */
  @NonNull
  public final CardView yourMessage;

  /**
   * Takes the root and twenty-six views in field order; many share a type, so swapping two
   * arguments of the same type would still compile.
   */
  private YourMessageCardBinding(@NonNull CardView rootView, @NonNull LinearLayout contentWrapper,
      @NonNull ImageView imageContent, @NonNull LinearLayout lockedContent,
      @NonNull TextView newVoiceIndicator, @NonNull LinearLayout textArea,
      @NonNull TextView textContent, @NonNull TextView time,
      @NonNull RelativeLayout translationArea, @NonNull ImageView translationIcon,
      @NonNull TextView translationText, @NonNull LinearLayout update,
      @NonNull TextView updateDescription, @NonNull ImageView updateImage0,
      @NonNull ImageView updateImage1, @NonNull ImageView updateImage2,
      @NonNull ImageView userImage, @NonNull LinearLayout videoCallContent,
      @NonNull ImageView videoCallContentImage, @NonNull TextView videoCallContentText,
      @NonNull LinearLayout voiceCallContent, @NonNull ImageView voiceCallContentImage,
      @NonNull TextView voiceCallContentText, @NonNull RelativeLayout voiceContent,
      @NonNull ImageView voiceContentImage, @NonNull TextView voiceContentText,
      @NonNull CardView yourMessage) {
    this.rootView = rootView;
    this.contentWrapper = contentWrapper;
    this.imageContent = imageContent;
    this.lockedContent = lockedContent;
    this.newVoiceIndicator = newVoiceIndicator;
    this.textArea = textArea;
    this.textContent = textContent;
    this.time = time;
    this.translationArea = translationArea;
    this.translationIcon = translationIcon;
    this.translationText = translationText;
    this.update = update;
    this.updateDescription = updateDescription;
    this.updateImage0 = updateImage0;
    this.updateImage1 = updateImage1;
    this.updateImage2 = updateImage2;
    this.userImage = userImage;
    this.videoCallContent = videoCallContent;
    this.videoCallContentImage = videoCallContentImage;
    this.videoCallContentText = videoCallContentText;
    this.voiceCallContent = voiceCallContent;
    this.voiceCallContentImage = voiceCallContentImage;
    this.voiceCallContentText = voiceCallContentText;
    this.voiceContent = voiceContent;
    this.voiceContentImage = voiceContentImage;
    this.voiceContentText = voiceContentText;
    this.yourMessage = yourMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static YourMessageCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the card detached and without LayoutParams
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YourMessageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the card itself rather than parent, which bind
    // needs; parent, if given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.your_message_card, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YourMessageCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it holding the id that was not
      // found, which the code after the block reads.
      id = R.id.content_wrapper;
      // The search covers the views below rootView, so each of these ids must be on a descendant
      // of the card, not on the card itself.
      LinearLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.image_content;
      ImageView imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      id = R.id.locked_content;
      LinearLayout lockedContent = ViewBindings.findChildViewById(rootView, id);
      if (lockedContent == null) {
        break missingId;
      }

      id = R.id.new_voice_indicator;
      TextView newVoiceIndicator = ViewBindings.findChildViewById(rootView, id);
      if (newVoiceIndicator == null) {
        break missingId;
      }

      id = R.id.text_area;
      LinearLayout textArea = ViewBindings.findChildViewById(rootView, id);
      if (textArea == null) {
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

      // This id is written translationArea, unlike the snake-case ids around it, so the field name
      // and the id name are the same here.
      id = R.id.translationArea;
      RelativeLayout translationArea = ViewBindings.findChildViewById(rootView, id);
      if (translationArea == null) {
        break missingId;
      }

      id = R.id.translation_icon;
      ImageView translationIcon = ViewBindings.findChildViewById(rootView, id);
      if (translationIcon == null) {
        break missingId;
      }

      id = R.id.translation_text;
      TextView translationText = ViewBindings.findChildViewById(rootView, id);
      if (translationText == null) {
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

      // Order decides which id is reported: if update_image1 and user_image are both missing, the
      // message names update_image1, because it is checked first and the block exits there.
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

      // This cast runs only after all twenty-five children were found, so a root that is not a
      // CardView throws ClassCastException rather than the missing-view error.
      CardView yourMessage = (CardView) rootView;

      // Every local passed here was checked non-null above, which is what keeps the @NonNull
      // fields true.
      return new YourMessageCardBinding((CardView) rootView, contentWrapper, imageContent,
          lockedContent, newVoiceIndicator, textArea, textContent, time, translationArea,
          translationIcon, translationText, update, updateDescription, updateImage0, updateImage1,
          updateImage2, userImage, videoCallContent, videoCallContentImage, videoCallContentText,
          voiceCallContent, voiceCallContentImage, voiceCallContentText, voiceContent,
          voiceContentImage, voiceContentText, yourMessage);
    }
    // getResourceName returns the package-qualified name, e.g. "com.obrono:id/time", which makes
    // the message identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers are not required to catch it; it is raised
    // from bind, and so also from either inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
