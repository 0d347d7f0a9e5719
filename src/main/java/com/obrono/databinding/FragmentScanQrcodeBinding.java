/*
 * Binds the QR-code scanning screen, exposing a toolbar and its title, a CodeScannerView from the
 * code-scanner library, and two containers each paired with an image. inflate builds the tree from
 * the layout and passes the root to bind. bind looks up each id in order and either returns an
 * instance holding every view or throws naming the first absent id.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;
import com.obrono.R;

public final class FragmentScanQrcodeBinding implements ViewBinding {
  /**
   * bind casts whatever root it receives to RelativeLayout, so this field's type is a precondition
   * on the layout's top element.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar darkToolBar;

  @NonNull
  public final TextView darkToolBarTitle;

  @NonNull
  public final CodeScannerView scannerView;

  /**
   * The flash and my-QR-code controls are each a RelativeLayout container paired with a separate
   * ImageView; both halves are required, so a layout that drops either image fails in bind.
   */
  @NonNull
  public final RelativeLayout showFlashLightButton;

  @NonNull
  public final ImageView showFlashLightImage;

  @NonNull
  public final RelativeLayout showMyQrcode;

  @NonNull
  public final ImageView showMyQrcodeButton;

  private FragmentScanQrcodeBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar darkToolBar,
      @NonNull TextView darkToolBarTitle, @NonNull CodeScannerView scannerView,
      @NonNull RelativeLayout showFlashLightButton, @NonNull ImageView showFlashLightImage,
      @NonNull RelativeLayout showMyQrcode, @NonNull ImageView showMyQrcodeButton) {
    this.rootView = rootView;
    this.darkToolBar = darkToolBar;
    this.darkToolBarTitle = darkToolBarTitle;
    this.scannerView = scannerView;
    this.showFlashLightButton = showFlashLightButton;
    this.showFlashLightImage = showFlashLightImage;
    this.showMyQrcode = showMyQrcode;
    this.showMyQrcodeButton = showMyQrcodeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added to parent after inflation, so parent must not be
   * null in that case; the returned binding's root is the inflated layout either way.
   */
  @NonNull
  public static FragmentScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scan_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanQrcodeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.dark_tool_bar;
      Toolbar darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }

      id = R.id.dark_tool_bar_title;
      TextView darkToolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBarTitle == null) {
        break missingId;
      }

      id = R.id.scanner_view;
      // The generic lookup returns whatever type the assignment asks for, so the scanner is typed
      // as CodeScannerView with no explicit cast; a null here still means no view under the root
      // carries scanner_view.
      CodeScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.show_flash_light_button;
      RelativeLayout showFlashLightButton = ViewBindings.findChildViewById(rootView, id);
      if (showFlashLightButton == null) {
        break missingId;
      }

      id = R.id.show_flash_light_image;
      ImageView showFlashLightImage = ViewBindings.findChildViewById(rootView, id);
      if (showFlashLightImage == null) {
        break missingId;
      }

      id = R.id.show_my_qrcode;
      RelativeLayout showMyQrcode = ViewBindings.findChildViewById(rootView, id);
      if (showMyQrcode == null) {
        break missingId;
      }

      id = R.id.show_my_qrcode_button;
      ImageView showMyQrcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (showMyQrcodeButton == null) {
        break missingId;
      }

      // Parameter order matters: two RelativeLayout and two ImageView arguments sit next to one
      // another here, so swapping them would still compile but bind the wrong views.
      return new FragmentScanQrcodeBinding((RelativeLayout) rootView, darkToolBar, darkToolBarTitle,
          scannerView, showFlashLightButton, showFlashLightImage, showMyQrcode,
          showMyQrcodeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
