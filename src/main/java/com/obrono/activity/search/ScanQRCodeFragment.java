/*
 * Runs a full-screen QR scanner and routes what it reads. A profile link on a host containing
 * "dating-site" with a positive numeric id goes to the EditSearchFragment given to newInstance.
 * Any other non-empty text is opened as a URI by whatever app handles ACTION_VIEW. The fragment
 * then closes itself in every case. The camera preview follows the fragment lifecycle, started in
 * onResume and released in onPause, and a missing camera permission is explained in a dialog
 * before it is requested.
 */
package com.obrono.activity.search;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;
import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.account.setting.MyQRCodeFragment;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.activity.search.edit.EditSearchFragment;
import com.obrono.util.DialogUtil;
import com.obrono.util.FragmentUtil;
import com.obrono.util.StringUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class ScanQRCodeFragment extends ObronoFragment {

    /**
     * Target for in-app profile opens; it is set only by newInstance and used from the decode
     * callback.
     */
    private EditSearchFragment editSearchFragment;
    private CodeScanner mCodeScanner;
    private RelativeLayout showMyQRCode;
    private ImageView flashlightImage;
    private RelativeLayout flashlightSwitch;
    /**
     * Torch state shown in the UI; it starts off and flips on each tap.
     */
    private boolean flashLightOn = false;
    private ScanQRCodeFragment() {
    }

    public static ScanQRCodeFragment newInstance(EditSearchFragment editSearchFragment) {
        ScanQRCodeFragment fragment = new ScanQRCodeFragment();
        fragment.editSearchFragment = editSearchFragment;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_scan_qrcode;
    }

    @Override
    public void doCreateView() {
        Toolbar mToolbar = root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Both the toolbar's up arrow and a finished scan leave through onCancel.
        mToolbar.setNavigationOnClickListener(v -> onCancel());

        showMyQRCode = root.findViewById(R.id.show_my_qrcode);
        showMyQRCode.setOnClickListener(v -> {
            // Opens MyQRCodeFragment in the dashboard container of the hosting activity.
            FragmentUtil.addFragment(MyQRCodeFragment.newInstance(), getActivity().getSupportFragmentManager(),
                    R.id.dashboard_fragment_container, true);
        });

        flashlightImage = root.findViewById(R.id.show_flash_light_image);
        flashlightSwitch = root.findViewById(R.id.show_flash_light_button);
        flashlightSwitch.setOnClickListener(v -> {
            // The icon and the scanner's flash are both driven from the flipped flag, so they
            // always match. mCodeScanner is created later in this method, but before any tap can
            // arrive.
            flashLightOn = !flashLightOn;
            flashlightImage.setImageResource(flashLightOn
                    ? R.drawable.qrcode_scan_btn_flash_down
                    : R.drawable.qrcode_scan_btn_flash_normal);
            mCodeScanner.setFlashEnabled(flashLightOn);
        });

        CodeScannerView scannerView = root.findViewById(R.id.scanner_view);
        mCodeScanner = new CodeScanner(getContext(), scannerView);
        mCodeScanner.setAutoFocusEnabled(true);
        mCodeScanner.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(@NonNull final Result result) {
                // The decoder may call back off the main thread, so the routing and the closing of
                // the fragment are posted to the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(!StringUtil.isEmpty(result.getText())) {
                            Uri url = Uri.parse(result.getText());
                            String path = url.getPath();
                            int profileId = 0;
                            // profile links carry the user id right after "/user_profile/"
                            if(path != null && path.contains("/user_profile/")){
                                // The marker is 14 characters long, so the id is everything after
                                // it. "/user_profile/42/" gives "42/", the trailing slash is
                                // dropped and 42 is parsed. A path like "/user_profile/42/photos"
                                // leaves "42/photos", which fails to parse and resets the id to 0.
                                String idText = path.substring(path.indexOf("/user_profile/") + 14);
                                if (idText.endsWith("/")) {
                                    idText = idText.substring(0, idText.length() - 1);
                                }
                                try {
                                    profileId = Integer.parseInt(idText);
                                } catch (NumberFormatException e) {
                                    profileId = 0;
                                }
                            }
                            // The in-app route needs both the host check and a positive id. A
                            // valid id on another host, or a matching host without an id, falls
                            // through to the external viewer.
                            if (url.getHost() != null && url.getHost().contains("dating-site") && profileId > 0) {
                                editSearchFragment.openUserProfile(profileId);
                            }
                            else{
                                Intent i = new Intent(Intent.ACTION_VIEW, url);
                                // When no app can handle the URI, the exception is swallowed and
                                // the scan simply ends.
                                try {
                                    startActivity(i);
                                } catch (ActivityNotFoundException e) {
                                }
                            }
                        }
                        // Runs even for empty text, so every decode closes the scanner.
                        onCancel();
                    }
                });
            }
        });
        scannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the scanner area restarts the preview.
                mCodeScanner.startPreview();
            }
        });
        // The permission is checked against the application context. When it is already granted no
        // dialog appears and the preview started in onResume is used as is.
        int hasPermission = ContextCompat.checkSelfPermission(ObronoApplication.getContext(),
                Manifest.permission.CAMERA);

        if (hasPermission != PackageManager.PERMISSION_GRANTED ) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.ObronoAlertDialogTheme);
            builder.setTitle(ObronoApplication.getContext().getString(R.string.camera_photo_explain_title))
                    .setMessage(ObronoApplication.getContext().getString(R.string.camera_photo_explain_message))
                    .setNegativeButton(R.string.cancel, (dialog, which) -> {
                        dialog.cancel();
                    }).setPositiveButton(R.string.apply, (dialog, which) -> {
                        // The request runs only after the user accepts the explanation; Cancel
                        // just closes the dialog and requests nothing.
                        RxPermissions rxPermissions = new RxPermissions(this);
                        rxPermissions.request(Manifest.permission.CAMERA)
                                .subscribe(granted -> {
                                    // A refusal leads to a DialogUtil dialog with the
                                    // missing-permission text. A grant needs no action here, and
                                    // errors are only printed.
                                    if (!granted) {
                                        DialogUtil.showModifyPermissionDialog(getActivity(),
                                                ObronoApplication.getContext().getString(R.string.missing_camera_photo_permissions));
                                    }
                                }, throwable -> {
                                    throwable.printStackTrace();
                                });
                    });

            AlertDialog dialog = builder.create();
            dialog.show();

        }
    }

    @Override
    public void onCancel(){
        super.onCancel();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Relies on doCreateView having already created mCodeScanner.
        mCodeScanner.startPreview();

    }

    @Override
    public void onPause() {
        // Camera resources are released before the superclass pause, so they are freed whenever
        // the fragment leaves the foreground.
        mCodeScanner.releaseResources();
        super.onPause();
    }

    @Override
    protected String getGAScreenName() {
        return "search_scan_qrcode";
    }
}
