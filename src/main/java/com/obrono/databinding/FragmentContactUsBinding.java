/*
 * Binds the fragment_contact_us layout to final typed fields: a RelativeLayout root with a text
 * editor, a character-count label, several text links, a scroll area, two buttons and an included
 * dark title bar. inflate creates the view tree and hands the root to bind. bind checks twelve ids
 * one after another and, only if all are present, passes them to the private constructor. The
 * title bar is found as a plain View and then wrapped in a DarkTitleBarBinding, so callers reach
 * its inner views through that nested binding. When any id is missing, bind throws an exception
 * naming that id and builds nothing.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class FragmentContactUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contactUsCharCount;

  @NonNull
  public final EditText contactUsContent;

  @NonNull
  public final TextView contactUsCopyEmail;

  @NonNull
  public final TextView contactUsCopyWechat;

  @NonNull
  public final TextView contactUsFooter;

  @NonNull
  public final LinearLayout contactUsHelpRow;

  @NonNull
  public final ScrollView contactUsScroll;

  @NonNull
  public final LinearLayout contactUsScrollContent;

  @NonNull
  public final TextView contactUsViewHelp;

  /**
   * Holds a nested binding rather than a view. Its root is the included title bar found under the
   * dark_tool_bar id.
   */
  @NonNull
  public final DarkTitleBarBinding darkToolBar;

  @NonNull
  public final Button editApply;

  @NonNull
  public final Button editCancel;

  /**
   * Private, so instances come only from bind after every view has been found. Each argument is
   * stored unchanged in the field of the same name.
   */
  private FragmentContactUsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contactUsCharCount, @NonNull EditText contactUsContent,
      @NonNull TextView contactUsCopyEmail, @NonNull TextView contactUsCopyWechat,
      @NonNull TextView contactUsFooter, @NonNull LinearLayout contactUsHelpRow,
      @NonNull ScrollView contactUsScroll, @NonNull LinearLayout contactUsScrollContent,
      @NonNull TextView contactUsViewHelp, @NonNull DarkTitleBarBinding darkToolBar,
      @NonNull Button editApply, @NonNull Button editCancel) {
    this.rootView = rootView;
    this.contactUsCharCount = contactUsCharCount;
    this.contactUsContent = contactUsContent;
    this.contactUsCopyEmail = contactUsCopyEmail;
    this.contactUsCopyWechat = contactUsCopyWechat;
    this.contactUsFooter = contactUsFooter;
    this.contactUsHelpRow = contactUsHelpRow;
    this.contactUsScroll = contactUsScroll;
    this.contactUsScrollContent = contactUsScrollContent;
    this.contactUsViewHelp = contactUsViewHelp;
    this.darkToolBar = darkToolBar;
    this.editApply = editApply;
    this.editCancel = editCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The caller adds the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching is wanted. The view is then added by
    // hand, so root is always the layout root and never the parent, which bind relies on for its
    // cast.
    View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactUsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Every lookup assigns id before searching, so when a search returns null and breaks out, id
    // names that view. Ids are tried in the order listed, and the first missing one stops the
    // scan.
    missingId: {
      id = R.id.contact_us_char_count;
      // findChildViewById searches the descendants of rootView, so these views are found however
      // deeply they are nested in the layout.
      TextView contactUsCharCount = ViewBindings.findChildViewById(rootView, id);
      if (contactUsCharCount == null) {
        break missingId;
      }

      id = R.id.contact_us_content;
      EditText contactUsContent = ViewBindings.findChildViewById(rootView, id);
      if (contactUsContent == null) {
        break missingId;
      }

      id = R.id.contact_us_copy_email;
      TextView contactUsCopyEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactUsCopyEmail == null) {
        break missingId;
      }

      id = R.id.contact_us_copy_wechat;
      TextView contactUsCopyWechat = ViewBindings.findChildViewById(rootView, id);
      if (contactUsCopyWechat == null) {
        break missingId;
      }

      id = R.id.contact_us_footer;
      TextView contactUsFooter = ViewBindings.findChildViewById(rootView, id);
      if (contactUsFooter == null) {
        break missingId;
      }

      id = R.id.contact_us_help_row;
      LinearLayout contactUsHelpRow = ViewBindings.findChildViewById(rootView, id);
      if (contactUsHelpRow == null) {
        break missingId;
      }

      id = R.id.contact_us_scroll;
      ScrollView contactUsScroll = ViewBindings.findChildViewById(rootView, id);
      if (contactUsScroll == null) {
        break missingId;
      }

      id = R.id.contact_us_scroll_content;
      LinearLayout contactUsScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (contactUsScrollContent == null) {
        break missingId;
      }

      id = R.id.contact_us_view_help;
      TextView contactUsViewHelp = ViewBindings.findChildViewById(rootView, id);
      if (contactUsViewHelp == null) {
        break missingId;
      }

      id = R.id.dark_tool_bar;
      // Kept as a plain View because the included layout is handled through its own binding class
      // instead of a single widget type.
      View darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }
      // Wraps the included view so its inner views are bound by DarkTitleBarBinding. This runs
      // only after the null check, so bind never receives null here.
      DarkTitleBarBinding binding_darkToolBar = DarkTitleBarBinding.bind(darkToolBar);

      id = R.id.edit_apply;
      Button editApply = ViewBindings.findChildViewById(rootView, id);
      if (editApply == null) {
        break missingId;
      }

      id = R.id.edit_cancel;
      Button editCancel = ViewBindings.findChildViewById(rootView, id);
      if (editCancel == null) {
        break missingId;
      }

      // The order of the arguments must match the constructor's parameter list. Reordering either
      // one without the other mixes up views of the same class, such as the two Buttons or the
      // several TextViews.
      return new FragmentContactUsBinding((RelativeLayout) rootView, contactUsCharCount,
          contactUsContent, contactUsCopyEmail, contactUsCopyWechat, contactUsFooter,
          contactUsHelpRow, contactUsScroll, contactUsScrollContent, contactUsViewHelp,
          binding_darkToolBar, editApply, editCancel);
    }
    // Reached only by a break, so id holds a real resource id that getResourceName can resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used to report a layout that lacks a required view. Callers that
    // catch it can read the full resource name from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
