/*
 * Wraps the vip_hint_card layout: inflate builds the view tree and hands its root to bind, which
 * looks up each required child by id and returns one object holding typed references to them. The
 * root must be a CardView and is exposed both by getRoot and as listVipHint. bind throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class VipHintCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as listVipHint, since bind passes the root for
   * both.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CardView listVipHint;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView privilegeIcon;

  @NonNull
  public final TextView title;

  private VipHintCardBinding(@NonNull CardView rootView, @NonNull ImageView close,
      @NonNull CardView listVipHint, @NonNull TextView message, @NonNull ImageView privilegeIcon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.listVipHint = listVipHint;
    this.message = message;
    this.privilegeIcon = privilegeIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VipHintCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipHintCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so parent only supplies
    // LayoutParams; attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.vip_hint_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipHintCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The root itself is listVipHint; this cast runs only after close was found and throws
      // ClassCastException if the root is not a CardView.
      CardView listVipHint = (CardView) rootView;

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.privilege_icon;
      ImageView privilegeIcon = ViewBindings.findChildViewById(rootView, id);
      if (privilegeIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new VipHintCardBinding((CardView) rootView, close, listVipHint, message, privilegeIcon,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
