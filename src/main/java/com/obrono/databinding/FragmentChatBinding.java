/*
 * Gives typed, non-null access to every view the chat screen layout needs, so screen code reads
 * fields instead of searching the tree. inflate builds R.layout.fragment_chat without attaching,
 * optionally adds it to a parent, and passes the root to bind. bind resolves each ID in turn,
 * wraps the unlock_reminder child in a ViewChatVipReminderBinding, takes the RelativeLayout root
 * directly, and only then calls the private constructor. The first lookup that returns null aborts
 * the whole bind with an exception naming that ID. All fields are final, so a binding stays tied
 * to the one tree it was made from.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

/**
 * Each instance points at one inflated tree; binding the same root twice yields two objects
 * sharing the same views, so changes made through either show in both.
 */
public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomToolArea;

  @NonNull
  public final LinearLayout bottomToolBar;

  @NonNull
  public final ImageView chatBackButton;

  /**
   * Declared as plain View, so any widget class carrying chat_bottom_separator passes; the other
   * fields fail with ClassCastException if the found view is not of their declared class.
   */
  @NonNull
  public final View chatBottomSeparator;

  @NonNull
  public final ImageView chatDeleteEmoji;

  @NonNull
  public final RelativeLayout chatEmojiArea;

  @NonNull
  public final RelativeLayout chatEmojiPanel;

  @NonNull
  public final RelativeLayout chatEmojiSeparator;

  @NonNull
  public final RelativeLayout chatMediaArea;

  @NonNull
  public final RelativeLayout chatMediaSeparator;

  @NonNull
  public final TextView chatTitleAge;

  @NonNull
  public final ImageView chatTitleAvatar;

  @NonNull
  public final FrameLayout chatTitleAvatarContainer;

  @NonNull
  public final LinearLayout chatTitleContainer;

  @NonNull
  public final TextView chatTitleLocation;

  @NonNull
  public final TextView chatTitleName;

  @NonNull
  public final ImageView chatTitleVerified;

  /**
   * Same ID name, dark_tool_bar, as in FragmentChangePasswordBinding, but here it resolves to a
   * Toolbar directly rather than to an included layout with its own binding; each lookup only
   * searches this layout's tree.
   */
  @NonNull
  public final Toolbar darkToolBar;

  @NonNull
  public final RelativeLayout emojiButton;

  @NonNull
  public final ImageView emojiButtonImage;

  @NonNull
  public final RelativeLayout mediaButton;

  @NonNull
  public final ImageView mediaButtonImage;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final Button recordVoiceButton;

  /**
   * Filled from the cast rootView in bind, so root and getRoot() return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final Button sendMessageButton;

  @NonNull
  public final LinearLayout sendPhoto;

  @NonNull
  public final ImageView sendPhotoButton;

  @NonNull
  public final TextView sendPhotoText;

  @NonNull
  public final LinearLayout takePhoto;

  @NonNull
  public final ImageView takePhotoButton;

  @NonNull
  public final TextView takePhotoText;

  /**
   * Holds a nested binding rather than a View, so the reminder's inner views are reached through
   * that binding.
   */
  @NonNull
  public final ViewChatVipReminderBinding unlockReminder;

  @NonNull
  public final LinearLayout videoCall;

  @NonNull
  public final ImageView videoCallButton;

  @NonNull
  public final TextView videoCallText;

  @NonNull
  public final RelativeLayout voiceButton;

  @NonNull
  public final ImageView voiceButtonImage;

  @NonNull
  public final LinearLayout voiceCall;

  @NonNull
  public final ImageView voiceCallButton;

  @NonNull
  public final TextView voiceCallText;

  @NonNull
  public final TextView warningReminder;

  @NonNull
  public final ImageView warningReminderClose;

  /**
   * Private so only bind can build an instance, after every argument was checked non-null; the
   * argument order must match the call in bind, since many parameters share a type and a swap
   * would still compile.
   */
  private FragmentChatBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomToolArea, @NonNull LinearLayout bottomToolBar,
      @NonNull ImageView chatBackButton, @NonNull View chatBottomSeparator,
      @NonNull ImageView chatDeleteEmoji, @NonNull RelativeLayout chatEmojiArea,
      @NonNull RelativeLayout chatEmojiPanel, @NonNull RelativeLayout chatEmojiSeparator,
      @NonNull RelativeLayout chatMediaArea, @NonNull RelativeLayout chatMediaSeparator,
      @NonNull TextView chatTitleAge, @NonNull ImageView chatTitleAvatar,
      @NonNull FrameLayout chatTitleAvatarContainer, @NonNull LinearLayout chatTitleContainer,
      @NonNull TextView chatTitleLocation, @NonNull TextView chatTitleName,
      @NonNull ImageView chatTitleVerified, @NonNull Toolbar darkToolBar,
      @NonNull RelativeLayout emojiButton, @NonNull ImageView emojiButtonImage,
      @NonNull RelativeLayout mediaButton, @NonNull ImageView mediaButtonImage,
      @NonNull ImageView menuButton, @NonNull EditText messageInput,
      @NonNull RecyclerView messageList, @NonNull Button recordVoiceButton,
      @NonNull RelativeLayout root, @NonNull Button sendMessageButton,
      @NonNull LinearLayout sendPhoto, @NonNull ImageView sendPhotoButton,
      @NonNull TextView sendPhotoText, @NonNull LinearLayout takePhoto,
      @NonNull ImageView takePhotoButton, @NonNull TextView takePhotoText,
      @NonNull ViewChatVipReminderBinding unlockReminder, @NonNull LinearLayout videoCall,
      @NonNull ImageView videoCallButton, @NonNull TextView videoCallText,
      @NonNull RelativeLayout voiceButton, @NonNull ImageView voiceButtonImage,
      @NonNull LinearLayout voiceCall, @NonNull ImageView voiceCallButton,
      @NonNull TextView voiceCallText, @NonNull TextView warningReminder,
      @NonNull ImageView warningReminderClose) {
    // Plain assignments with no checks; all validation happens in bind before this runs.
    this.rootView = rootView;
    this.bottomToolArea = bottomToolArea;
    this.bottomToolBar = bottomToolBar;
    this.chatBackButton = chatBackButton;
    this.chatBottomSeparator = chatBottomSeparator;
    this.chatDeleteEmoji = chatDeleteEmoji;
    this.chatEmojiArea = chatEmojiArea;
    this.chatEmojiPanel = chatEmojiPanel;
    this.chatEmojiSeparator = chatEmojiSeparator;
    this.chatMediaArea = chatMediaArea;
    this.chatMediaSeparator = chatMediaSeparator;
    this.chatTitleAge = chatTitleAge;
    this.chatTitleAvatar = chatTitleAvatar;
    this.chatTitleAvatarContainer = chatTitleAvatarContainer;
    this.chatTitleContainer = chatTitleContainer;
    this.chatTitleLocation = chatTitleLocation;
    this.chatTitleName = chatTitleName;
    this.chatTitleVerified = chatTitleVerified;
    this.darkToolBar = darkToolBar;
    this.emojiButton = emojiButton;
    this.emojiButtonImage = emojiButtonImage;
    this.mediaButton = mediaButton;
    this.mediaButtonImage = mediaButtonImage;
    this.menuButton = menuButton;
    this.messageInput = messageInput;
    this.messageList = messageList;
    this.recordVoiceButton = recordVoiceButton;
    this.root = root;
    this.sendMessageButton = sendMessageButton;
    this.sendPhoto = sendPhoto;
    this.sendPhotoButton = sendPhotoButton;
    this.sendPhotoText = sendPhotoText;
    this.takePhoto = takePhoto;
    this.takePhotoButton = takePhotoButton;
    this.takePhotoText = takePhotoText;
    this.unlockReminder = unlockReminder;
    this.videoCall = videoCall;
    this.videoCallButton = videoCallButton;
    this.videoCallText = videoCallText;
    this.voiceButton = voiceButton;
    this.voiceButtonImage = voiceButtonImage;
    this.voiceCall = voiceCall;
    this.voiceCallButton = voiceCallButton;
    this.voiceCallText = voiceCallText;
    this.warningReminder = warningReminder;
    this.warningReminderClose = warningReminderClose;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container; the caller attaches
    // it, e.g. by returning getRoot() from a fragment's onCreateView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps the returned View the layout root, not
    // parent; with attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error code
    // below, with id still holding the ID that failed.
    missingId: {
      // Lookups run in the same order as the fields, so when several views are missing the message
      // names the first in this order, e.g. bottom_tool_area before chat_back_button, not the
      // first in the layout file.
      id = R.id.bottom_tool_area;
      // findChildViewById returns its type parameter, so the assignment casts; a match of another
      // class throws ClassCastException here instead of taking the break.
      RelativeLayout bottomToolArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolArea == null) {
        break missingId;
      }

      id = R.id.bottom_tool_bar;
      LinearLayout bottomToolBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolBar == null) {
        break missingId;
      }

      id = R.id.chat_back_button;
      ImageView chatBackButton = ViewBindings.findChildViewById(rootView, id);
      if (chatBackButton == null) {
        break missingId;
      }

      id = R.id.chat_bottom_separator;
      View chatBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (chatBottomSeparator == null) {
        break missingId;
      }

      id = R.id.chat_delete_emoji;
      ImageView chatDeleteEmoji = ViewBindings.findChildViewById(rootView, id);
      if (chatDeleteEmoji == null) {
        break missingId;
      }

      id = R.id.chat_emoji_area;
      RelativeLayout chatEmojiArea = ViewBindings.findChildViewById(rootView, id);
      if (chatEmojiArea == null) {
        break missingId;
      }

      id = R.id.chat_emoji_panel;
      RelativeLayout chatEmojiPanel = ViewBindings.findChildViewById(rootView, id);
      if (chatEmojiPanel == null) {
        break missingId;
      }

      id = R.id.chat_emoji_separator;
      RelativeLayout chatEmojiSeparator = ViewBindings.findChildViewById(rootView, id);
      if (chatEmojiSeparator == null) {
        break missingId;
      }

      id = R.id.chat_media_area;
      RelativeLayout chatMediaArea = ViewBindings.findChildViewById(rootView, id);
      if (chatMediaArea == null) {
        break missingId;
      }

      id = R.id.chat_media_separator;
      RelativeLayout chatMediaSeparator = ViewBindings.findChildViewById(rootView, id);
      if (chatMediaSeparator == null) {
        break missingId;
      }

      id = R.id.chat_title_age;
      TextView chatTitleAge = ViewBindings.findChildViewById(rootView, id);
      if (chatTitleAge == null) {
        break missingId;
      }

      id = R.id.chat_title_avatar;
      ImageView chatTitleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatTitleAvatar == null) {
        break missingId;
      }

      id = R.id.chat_title_avatar_container;
      FrameLayout chatTitleAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatTitleAvatarContainer == null) {
        break missingId;
      }

      id = R.id.chat_title_container;
      LinearLayout chatTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatTitleContainer == null) {
        break missingId;
      }

      id = R.id.chat_title_location;
      TextView chatTitleLocation = ViewBindings.findChildViewById(rootView, id);
      if (chatTitleLocation == null) {
        break missingId;
      }

      id = R.id.chat_title_name;
      TextView chatTitleName = ViewBindings.findChildViewById(rootView, id);
      if (chatTitleName == null) {
        break missingId;
      }

      id = R.id.chat_title_verified;
      ImageView chatTitleVerified = ViewBindings.findChildViewById(rootView, id);
      if (chatTitleVerified == null) {
        break missingId;
      }

      id = R.id.dark_tool_bar;
      Toolbar darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }

      id = R.id.emoji_button;
      RelativeLayout emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.emoji_button_image;
      ImageView emojiButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (emojiButtonImage == null) {
        break missingId;
      }

      id = R.id.media_button;
      RelativeLayout mediaButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaButton == null) {
        break missingId;
      }

      id = R.id.media_button_image;
      ImageView mediaButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaButtonImage == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.message_input;
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      // bind only locates the list; it sets no adapter or layout manager, so the screen code must
      // configure it before it shows anything.
      id = R.id.message_list;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.record_voice_button;
      Button recordVoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (recordVoiceButton == null) {
        break missingId;
      }

      // The root is taken by cast rather than lookup, because findChildViewById searches only
      // below rootView and would not return it; since this cast precedes the remaining lookups, a
      // non-RelativeLayout root fails here with ClassCastException even if every later view
      // exists.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.send_message_button;
      Button sendMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageButton == null) {
        break missingId;
      }

      id = R.id.send_photo;
      LinearLayout sendPhoto = ViewBindings.findChildViewById(rootView, id);
      if (sendPhoto == null) {
        break missingId;
      }

      id = R.id.send_photo_button;
      ImageView sendPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (sendPhotoButton == null) {
        break missingId;
      }

      id = R.id.send_photo_text;
      TextView sendPhotoText = ViewBindings.findChildViewById(rootView, id);
      if (sendPhotoText == null) {
        break missingId;
      }

      id = R.id.take_photo;
      LinearLayout takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.take_photo_button;
      ImageView takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      id = R.id.take_photo_text;
      TextView takePhotoText = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoText == null) {
        break missingId;
      }

      id = R.id.unlock_reminder;
      View unlockReminder = ViewBindings.findChildViewById(rootView, id);
      if (unlockReminder == null) {
        break missingId;
      }
      // The included layout's root is passed to ViewChatVipReminderBinding.bind, and only the
      // resulting binding, never the raw View, reaches the constructor.
      ViewChatVipReminderBinding binding_unlockReminder = ViewChatVipReminderBinding.bind(unlockReminder);

      id = R.id.video_call;
      LinearLayout videoCall = ViewBindings.findChildViewById(rootView, id);
      if (videoCall == null) {
        break missingId;
      }

      id = R.id.video_call_button;
      ImageView videoCallButton = ViewBindings.findChildViewById(rootView, id);
      if (videoCallButton == null) {
        break missingId;
      }

      id = R.id.video_call_text;
      TextView videoCallText = ViewBindings.findChildViewById(rootView, id);
      if (videoCallText == null) {
        break missingId;
      }

      id = R.id.voice_button;
      RelativeLayout voiceButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      id = R.id.voice_button_image;
      ImageView voiceButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (voiceButtonImage == null) {
        break missingId;
      }

      id = R.id.voice_call;
      LinearLayout voiceCall = ViewBindings.findChildViewById(rootView, id);
      if (voiceCall == null) {
        break missingId;
      }

      id = R.id.voice_call_button;
      ImageView voiceCallButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceCallButton == null) {
        break missingId;
      }

      id = R.id.voice_call_text;
      TextView voiceCallText = ViewBindings.findChildViewById(rootView, id);
      if (voiceCallText == null) {
        break missingId;
      }

      id = R.id.warning_reminder;
      TextView warningReminder = ViewBindings.findChildViewById(rootView, id);
      if (warningReminder == null) {
        break missingId;
      }

      // Final lookup; reaching the return below means every earlier check passed.
      id = R.id.warning_reminder_close;
      ImageView warningReminderClose = ViewBindings.findChildViewById(rootView, id);
      if (warningReminderClose == null) {
        break missingId;
      }

      // This cast repeats the one stored in root, so both fields hold the same object; arguments
      // follow the constructor's order, with binding_unlockReminder in the unlockReminder slot.
      return new FragmentChatBinding((RelativeLayout) rootView, bottomToolArea, bottomToolBar,
          chatBackButton, chatBottomSeparator, chatDeleteEmoji, chatEmojiArea, chatEmojiPanel,
          chatEmojiSeparator, chatMediaArea, chatMediaSeparator, chatTitleAge, chatTitleAvatar,
          chatTitleAvatarContainer, chatTitleContainer, chatTitleLocation, chatTitleName,
          chatTitleVerified, darkToolBar, emojiButton, emojiButtonImage, mediaButton,
          mediaButtonImage, menuButton, messageInput, messageList, recordVoiceButton, root,
          sendMessageButton, sendPhoto, sendPhotoButton, sendPhotoText, takePhoto, takePhotoButton,
          takePhotoText, binding_unlockReminder, videoCall, videoCallButton, videoCallText,
          voiceButton, voiceButtonImage, voiceCall, voiceCallButton, voiceCallText, warningReminder,
          warningReminderClose);
    }
    // Converts the integer ID to its full resource name, e.g. com.obrono:id/message_input, giving
    // the text "Missing required view with ID: com.obrono:id/message_input".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a half-filled binding; a
    // layout variant lacking any of these IDs cannot be bound with this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
