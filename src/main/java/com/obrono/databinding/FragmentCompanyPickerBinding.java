/*
 * Binds the fragment_company_picker layout under a RelativeLayout root. It exposes an
 * AutoCompleteTextView for input, the dark toolbar as a nested binding, and an apply button.
 * inflate builds the tree and calls bind, which looks up the three ids in order and throws a
 * NullPointerException naming the first one missing.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class FragmentCompanyPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The AutoCompleteTextView type is checked on assignment in bind, so a plain EditText with this
   * id would throw ClassCastException.
   */
  @NonNull
  public final AutoCompleteTextView companyInput;

  @NonNull
  public final DarkTitleBarBinding darkToolBar;

  @NonNull
  public final Button editApply;

  private FragmentCompanyPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView companyInput, @NonNull DarkTitleBarBinding darkToolBar,
      @NonNull Button editApply) {
    this.rootView = rootView;
    this.companyInput = companyInput;
    this.darkToolBar = darkToolBar;
    this.editApply = editApply;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanyPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompanyPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. When attachToParent is true it must be non-null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_company_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompanyPickerBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // The order is company_input, dark_tool_bar, then edit_apply. The first absent id stops
    // binding and is the one named in the exception.
    missingId: {
      id = R.id.company_input;
      AutoCompleteTextView companyInput = ViewBindings.findChildViewById(rootView, id);
      if (companyInput == null) {
        break missingId;
      }
      id = R.id.dark_tool_bar;
      View darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }
      // The toolbar's nested binding is made before edit_apply is checked, so it is built and then
      // discarded if edit_apply is missing.
      DarkTitleBarBinding binding_darkToolBar = DarkTitleBarBinding.bind(darkToolBar);
      id = R.id.edit_apply;
      Button editApply = ViewBindings.findChildViewById(rootView, id);
      if (editApply == null) {
        break missingId;
      }
      // The cast needs a RelativeLayout root, or ClassCastException is thrown.
      return new FragmentCompanyPickerBinding((RelativeLayout) rootView, companyInput,
          binding_darkToolBar, editApply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
