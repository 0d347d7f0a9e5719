/*
 * Binds the location-search picker layout: a search field with its hint and clear image, a results
 * RecyclerView, a country selector showing flag and name, an apply button, and an included title
 * bar. Callers obtain it through inflate, which builds the tree and delegates to bind, or by
 * calling bind on an existing tree. bind walks the ids in a fixed order, wraps the title bar in
 * DarkTitleBarBinding, and throws on the first id it cannot find, so an instance always has every
 * field set.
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

public final class FragmentSearchLocationPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout countryButton;

  @NonNull
  public final TextView countryFlag;

  @NonNull
  public final TextView countryName;

  /**
   * Unlike the refer-for-bonus and scan screens, where dark_tool_bar is a Toolbar field, here the
   * same id names an included layout exposed through its own binding.
   */
  @NonNull
  public final DarkTitleBarBinding darkToolBar;

  @NonNull
  public final Button editApply;

  @NonNull
  public final LinearLayout pickerContent;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is set here, so the caller
   * must supply them before items appear.
   */
  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final TextView searchHint;

  private FragmentSearchLocationPickerBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentSearchLocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attach is passed to the inflater as false and applied with addView instead, so the returned
   * binding always wraps the layout's own root and a true flag needs a non-null parent.
   */
  @NonNull
  public static FragmentSearchLocationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_location_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchLocationPickerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Checks run in declaration order; if edit_apply and search_field were both missing,
    // edit_apply is checked first, so the error names only edit_apply.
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
      // Looked up as a plain View because only its id matters here; the typed access comes from
      // the nested binding built on the next line.
      View darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }
      DarkTitleBarBinding bindingDarkToolBar = DarkTitleBarBinding.bind(darkToolBar);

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
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.search_hint;
      TextView searchHint = ViewBindings.findChildViewById(rootView, id);
      if (searchHint == null) {
        break missingId;
      }

      // Every local passed here is non-null, since each was checked before reaching this return;
      // the only cast applies to rootView.
      return new FragmentSearchLocationPickerBinding((RelativeLayout) rootView, countryButton,
          countryFlag, countryName, bindingDarkToolBar, editApply, pickerContent, resultsList,
          searchClear, searchField, searchHint);
    }
    // Produces a name like "com.obrono:id/search_field" for the view that broke out of the block
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
