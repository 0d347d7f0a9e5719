/*
 * Binds the fragment_city_picker layout under a RelativeLayout root. It exposes a country selector
 * with a flag and name, the dark toolbar as a nested binding, an apply button, the picker content
 * area, a results RecyclerView, and a search field with a clear icon and hint. inflate creates the
 * tree and calls bind, which resolves ten ids in a fixed order. The instance is built only when
 * all ten are present; otherwise bind throws a NullPointerException naming the first missing id.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class FragmentCityPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LinearLayout rather than Button, so only View and layout methods are available on it.
   */
  @NonNull
  public final LinearLayout countryButton;

  @NonNull
  public final TextView countryFlag;

  @NonNull
  public final TextView countryName;

  /**
   * This is a nested binding for the included toolbar section, built from the view found under
   * dark_tool_bar.
   */
  @NonNull
  public final DarkTitleBarBinding darkToolBar;

  @NonNull
  public final Button editApply;

  @NonNull
  public final LinearLayout pickerContent;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final TextView searchHint;

  private FragmentCityPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout countryButton, @NonNull TextView countryFlag,
      @NonNull TextView countryName, @NonNull DarkTitleBarBinding darkToolBar,
      @NonNull Button editApply, @NonNull LinearLayout pickerContent,
      @NonNull RecyclerView resultsList, @NonNull ImageView searchClear,
      @NonNull EditText searchField, @NonNull TextView searchHint) {
    this.rootView = rootView;
    this.countryButton = countryButton;
    this.countryFlag = countryFlag;
    this.countryName = countryName;
    this.darkToolBar = darkToolBar;
    this.editApply = editApply;
    this.pickerContent = pickerContent;
    this.resultsList = resultsList;
    this.searchClear = searchClear;
    this.searchField = searchField;
    this.searchHint = searchHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCityPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCityPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; attachment, when requested, happens in the
    // next step.
    View root = inflater.inflate(R.layout.fragment_city_picker, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCityPickerBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // The order is country_button, country_flag, country_name, dark_tool_bar, edit_apply,
    // picker_content, results_list, search_clear, search_field, then search_hint. A break leaves
    // id on the first absent one.
    missingId: {
      id = R.id.country_button;
      LinearLayout countryButton = ViewBindings.findChildViewById(rootView, id);
      if (countryButton == null) {
        break missingId;
      }
      id = R.id.country_flag;
      TextView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }
      id = R.id.country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }
      id = R.id.dark_tool_bar;
      View darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }
      // The toolbar's own binding is built before edit_apply is checked. DarkTitleBarBinding.bind
      // therefore runs even when a later view turns out to be missing, and its result is then
      // discarded.
      DarkTitleBarBinding binding_darkToolBar = DarkTitleBarBinding.bind(darkToolBar);
      id = R.id.edit_apply;
      Button editApply = ViewBindings.findChildViewById(rootView, id);
      if (editApply == null) {
        break missingId;
      }
      id = R.id.picker_content;
      LinearLayout pickerContent = ViewBindings.findChildViewById(rootView, id);
      if (pickerContent == null) {
        break missingId;
      }
      id = R.id.results_list;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }
      id = R.id.search_clear;
      ImageView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }
      id = R.id.search_field;
      // The EditText type is enforced by the assignment, so a view of another class with this id
      // throws ClassCastException rather than breaking out.
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }
      id = R.id.search_hint;
      TextView searchHint = ViewBindings.findChildViewById(rootView, id);
      if (searchHint == null) {
        break missingId;
      }
      // countryFlag and countryName are both TextViews, as are several other parameters, so
      // swapping same-typed arguments would still compile but would bind the wrong views to the
      // fields.
      return new FragmentCityPickerBinding((RelativeLayout) rootView, countryButton, countryFlag,
          countryName, binding_darkToolBar, editApply, pickerContent, resultsList, searchClear,
          searchField, searchHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, such as com.obrono:id/search_hint, not the numeric
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
