/*
 * Gives typed access to the three children of the fragment_vip_privileges layout. Inflation and
 * direct binding both go through bind. bind wraps the dark_tool_bar child in a DarkTitleBarBinding
 * and finds the privileges container and section title. A missing id throws, naming that id,
 * instead of yielding a partly filled binding.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class FragmentVipPrivilegesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding over the dark_tool_bar child; its own fields reach the views inside that
   * title bar.
   */
  @NonNull
  public final DarkTitleBarBinding darkToolBar;

  @NonNull
  public final LinearLayout vipPrivilegesContainer;

  @NonNull
  public final TextView vipPrivilegesSectionTitle;

  private FragmentVipPrivilegesBinding(@NonNull LinearLayout rootView,
      @NonNull DarkTitleBarBinding darkToolBar, @NonNull LinearLayout vipPrivilegesContainer,
      @NonNull TextView vipPrivilegesSectionTitle) {
    this.rootView = rootView;
    this.darkToolBar = darkToolBar;
    this.vipPrivilegesContainer = vipPrivilegesContainer;
    this.vipPrivilegesSectionTitle = vipPrivilegesSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipPrivilegesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipPrivilegesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, and adds the root to the parent only when asked; the parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_vip_privileges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipPrivilegesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Three lookups run in order, and the first null breaks out with id left at that lookup.
    missingId: {
      id = R.id.dark_tool_bar;
      View darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }
      // The nested binding is built only after the null check on its container view passes.
      DarkTitleBarBinding binding_darkToolBar = DarkTitleBarBinding.bind(darkToolBar);

      id = R.id.vip_privileges_container;
      LinearLayout vipPrivilegesContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipPrivilegesContainer == null) {
        break missingId;
      }

      id = R.id.vip_privileges_section_title;
      TextView vipPrivilegesSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipPrivilegesSectionTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new FragmentVipPrivilegesBinding((LinearLayout) rootView, binding_darkToolBar,
          vipPrivilegesContainer, vipPrivilegesSectionTitle);
    }
    // Resolves the failed id to its resource name so the exception message can state which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
