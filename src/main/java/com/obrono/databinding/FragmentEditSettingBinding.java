/*
 * Gives typed references to the fragment_edit_setting layout: a RelativeLayout root holding a
 * Toolbar, a title TextView and a ListView. Both inflate overloads pass the inflated root to bind.
 * bind finds the three children by id and builds the instance only if all are present; otherwise
 * it throws a NullPointerException naming the first id it could not find. Here dark_tool_bar is
 * kept directly as a Toolbar, while the location list group wraps the same id in a
 * DarkTitleBarBinding.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class FragmentEditSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar darkToolBar;

  @NonNull
  public final TextView darkToolBarTitle;

  @NonNull
  public final ListView editSetting;

  private FragmentEditSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar darkToolBar, @NonNull TextView darkToolBarTitle,
      @NonNull ListView editSetting) {
    this.rootView = rootView;
    this.darkToolBar = darkToolBar;
    this.darkToolBarTitle = darkToolBarTitle;
    this.editSetting = editSetting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's own root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_edit_setting, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditSettingBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dark_tool_bar;
      // The found view must be an instance of the appcompat Toolbar class, because the assignment
      // casts to that type and throws ClassCastException otherwise.
      Toolbar darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }

      id = R.id.dark_tool_bar_title;
      // The title is looked up from the root rather than from darkToolBar, so the lookup does not
      // depend on where the title sits in the tree.
      TextView darkToolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBarTitle == null) {
        break missingId;
      }

      id = R.id.edit_setting;
      ListView editSetting = ViewBindings.findChildViewById(rootView, id);
      if (editSetting == null) {
        break missingId;
      }

      // The root is cast only after the three lookups succeed.
      return new FragmentEditSettingBinding((RelativeLayout) rootView, darkToolBar, darkToolBarTitle,
          editSetting);
    }
    // getResourceName gives the "package:type/entry" form, e.g. "com.obrono:id/edit_setting".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
