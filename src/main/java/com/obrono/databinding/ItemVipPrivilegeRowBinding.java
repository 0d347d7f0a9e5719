/*
 * Binds the item_vip_privilege_row layout, a LinearLayout root holding two TextViews and an
 * ImageView, to typed fields. inflate builds the row without attaching it and adds it to the
 * parent if asked. bind then resolves each child by id and either constructs the binding or
 * throws.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class ItemVipPrivilegeRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vipPrivilegeDesc;

  @NonNull
  public final ImageView vipPrivilegeIcon;

  @NonNull
  public final TextView vipPrivilegeTitle;

  /**
   * Private so that instances exist only after bind has checked each of the three children for
   * null.
   */
  private ItemVipPrivilegeRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView vipPrivilegeDesc, @NonNull ImageView vipPrivilegeIcon,
      @NonNull TextView vipPrivilegeTitle) {
    this.rootView = rootView;
    this.vipPrivilegeDesc = vipPrivilegeDesc;
    this.vipPrivilegeIcon = vipPrivilegeIcon;
    this.vipPrivilegeTitle = vipPrivilegeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPrivilegeRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not turned into layout params, since there
    // is no container to generate them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPrivilegeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_privilege_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPrivilegeRowBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is named in the exception.
    int id;
    // If desc is found but icon is not, the break leaves id at vip_privilege_icon and the title is
    // never looked up; the message then names the icon.
    missingId: {
      id = R.id.vip_privilege_desc;
      TextView vipPrivilegeDesc = ViewBindings.findChildViewById(rootView, id);
      if (vipPrivilegeDesc == null) {
        break missingId;
      }

      id = R.id.vip_privilege_icon;
      ImageView vipPrivilegeIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipPrivilegeIcon == null) {
        break missingId;
      }

      id = R.id.vip_privilege_title;
      TextView vipPrivilegeTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipPrivilegeTitle == null) {
        break missingId;
      }

      return new ItemVipPrivilegeRowBinding((LinearLayout) rootView, vipPrivilegeDesc,
          vipPrivilegeIcon, vipPrivilegeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
