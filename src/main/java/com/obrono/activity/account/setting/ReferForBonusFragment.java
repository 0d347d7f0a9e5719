/*
 * Runs the referral screen: totals of referrals and bonus coins, the referral link, a QR code of
 * that link, and buttons to copy, share or save it. doCreateView reads the stored account, binds
 * views and listeners, and then refreshData fetches the referral info. Success and failure alike
 * end in refreshUI, which fills in the totals, link and QR code. getReferralLink supplies the link
 * for the text, the QR code, the clipboard and the share intent, so all four use the same link.
 * Saving the QR code first checks storage permission, then writes a JPEG through MediaStore or
 * into the public Pictures folder depending on the API level.
 */
package com.obrono.activity.account.setting;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidmads.library.qrgenearator.QRGContents;
import androidmads.library.qrgenearator.QRGEncoder;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.server.LVServer;
import com.obrono.server.data.Account;
import com.obrono.server.data.ReferInfo;
import com.obrono.util.DialogUtil;
import com.obrono.util.FragmentUtil;
import com.obrono.util.UserOperation;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferForBonusFragment extends ObronoFragment {

    TextView totalReferral;
    TextView totalCoinBonus;
    TextView referLink;
    ImageView qrCodeImage;
    TextView referHint;
    TextView copyLinkButton;
    TextView saveQRImageButton;
    TextView hintText;
    TextView shareButton;

    /**
     * Null until the server returns a body. While it is null, the totals show 0 and the link falls
     * back to one built from the account.
     */
    ReferInfo referInfo;

    Account account;

    public ReferForBonusFragment() {

    }

    @Override
    protected String getGAScreenName() {
        return "refer_for_bonus";
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_refer_for_bonus;
    }

    @Override
    public void doCreateView() {
        // Read first because getReferralLink needs the account ID when no referral info has
        // arrived.
        account = UserOperation.getAccount(getContext());
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        //tool bar
        Toolbar toolbar = (Toolbar) root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onCancel());
        ((TextView)root.findViewById(R.id.dark_tool_bar_title)).setText(R.string.refer_for_bonus);

        totalReferral = (TextView) root.findViewById(R.id.total_referral);
        totalCoinBonus = (TextView) root.findViewById(R.id.total_bonus_coin);
        referLink = (TextView) root.findViewById(R.id.link_text);
        qrCodeImage = (ImageView) root.findViewById(R.id.qrImage);
        referHint = (TextView) root.findViewById(R.id.terms_button);
        saveQRImageButton = (TextView) root.findViewById(R.id.saveQRImageButton);
        copyLinkButton = (TextView) root.findViewById(R.id.copyButton);
        hintText = (TextView) root.findViewById(R.id.hintText);
        shareButton = root.findViewById(R.id.shareButton);

        // Opens the referral terms page in the dashboard's fragment container.
        referHint.setOnClickListener(v -> {
            FragmentUtil.addFragment(new ReferTermFragment(), getActivity().getSupportFragmentManager(),
                    R.id.dashboard_fragment_container, true);
        });
        saveQRImageButton.setOnClickListener(v -> setSaveQRImage());
        copyLinkButton.setOnClickListener(v -> copyLinkToClipboard());
        hintText.setOnClickListener(v -> showHintText());
        shareButton.setOnClickListener(v -> onShare());
        refreshData();
    }

    /**
     * Sends the link as plain text, with the app name as the subject, through a system chooser so
     * the user picks the receiving app.
     */
    private void onShare() {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String link = getReferralLink();
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, ObronoApplication.getContext().getResources().getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, link);
        startActivity(Intent.createChooser(shareIntent, ObronoApplication.getContext().getResources()
                .getString(R.string.share_user)));
    }

    private void showHintText() {
        DialogUtil.showConfirmationDialog(getContext(), ObronoApplication.getContext().getString(R.string.refer_hint_text));
    }

    private void copyLinkToClipboard() {
        // Copies the current link under the label "url" and confirms with a dialog.
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(getContext().CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("url", getReferralLink());
        clipboard.setPrimaryClip(clip);
        DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.refer_linked_copied));
    }

    /**
     * On API 29 and above, hasWritePermission always returns true, so the save runs without
     * asking.
     */
    private void setSaveQRImage() {
        if (hasWritePermission()) {
            saveImageFromImageView(qrCodeImage);
        } else {
            requestWritePermission();
        }
    }

    private void requestWritePermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;

        // Permission is checked again here. If it is already granted, the image is saved at once;
        // otherwise the runtime request's result decides between saving and a permission dialog.
        if (ContextCompat.checkSelfPermission(ObronoApplication.getContext(), permission)
                != PackageManager.PERMISSION_GRANTED) {
            rxPermissions
                    .request(permission)
                    .subscribe(granted -> {
                        if (granted) {
                            saveImageFromImageView(qrCodeImage);
                        } else {
                            DialogUtil.showModifyPermissionDialog(getActivity(),
                                    ObronoApplication.getContext().getString(R.string.missing_camera_photo_permissions));
                        }
                    }, Throwable::printStackTrace);
        }
        else {
            saveImageFromImageView(qrCodeImage);
        }
    }

    private boolean hasWritePermission() {
        // From API 29, images are written through MediaStore as the app's own entries, which needs
        // no storage permission.
        if (Build.VERSION.SDK_INT >= 29) {
            return true;
        }
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
    private void saveImageFromImageView(ImageView image) {

        Drawable drawable = image.getDrawable();
        // Returns without saving when the view holds no bitmap, for instance when no drawable has
        // been set yet.
        if (!(drawable instanceof BitmapDrawable)) return;

        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

        // Uses the same API cutoff as hasWritePermission, so the branch that skipped the
        // permission check is the MediaStore one.
        if (Build.VERSION.SDK_INT >= 29) {
            saveBitmapAndroid10Plus(bitmap);
        } else {
            saveBitmapLegacy(bitmap);
        }
    }

    private void saveBitmapAndroid10Plus(Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // The name carries the current time in milliseconds, as in IMG_<millis>.jpg, so repeated
        // saves create separate entries.
        values.put(MediaStore.Images.Media.DISPLAY_NAME,
                "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Stored under a subfolder of the shared Pictures collection.
        values.put(MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + "/DatingApp");

        ContentResolver resolver = getContext().getContentResolver();
        // insert creates the MediaStore entry and returns its content URI, which is then opened
        // for writing.
        Uri uri = resolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        try (OutputStream os = resolver.openOutputStream(uri)) {
            // Quality 100 is JPEG's highest setting. The saved dialog shows only if no exception
            // was thrown before it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.refer_qrcode_saved));
        } catch (Exception e) {
            // Failures are only printed, so the user sees no message.
            e.printStackTrace();
        }
    }

    private void saveBitmapLegacy(Bitmap bitmap) {
        // Below API 29, the file is written straight into the public Pictures directory, and the
        // app subfolder is created on first use.
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File appDir = new File(picturesDir, "DatingApp");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        File file = new File(appDir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // The media-scan broadcast makes the new file visible to gallery apps without waiting
            // for a rescan.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri fileUri = Uri.fromFile(file);
            mediaScanIntent.setData(fileUri);
            getContext().sendBroadcast(mediaScanIntent);
            DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.refer_qrcode_saved));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Falls back to zero totals when referInfo is null. It regenerates the QR code so the code
     * matches the link just shown.
     */
    private void refreshUI() {
        referLink.setText(getReferralLink());
        totalReferral.setText(Integer.toString(referInfo == null ? 0 : referInfo.totalRefer));
        totalCoinBonus.setText(Integer.toString(referInfo == null ? 0 : referInfo.totalCoin));

        generateQRCode();
    }
    /**
     * refreshUI runs on every outcome, including failed calls and empty bodies, so the screen is
     * filled either way. Only a successful non-null body replaces referInfo.
     */
    private void refreshData() {
        LVServer.getReferInfo().enqueue(new Callback<ReferInfo>() {
            @Override
            public void onResponse(Call<ReferInfo> call, Response<ReferInfo> response) {
                if (response.isSuccessful() && response.body() != null) {
                    referInfo = response.body();
                }
                refreshUI();
            }

            @Override
            public void onFailure(Call<ReferInfo> call, Throwable t) {
                refreshUI();
            }
        });
    }

    /**
     * The server's link is used once it has loaded. Before that, or if loading failed, a link is
     * built from the account ID with a "u" prefix.
     */
    private String getReferralLink() {
        if (referInfo != null) {
            return referInfo.link;
        } else {
            return "https://www.dating-site.example/?ref=u" + Long.toString(account.accountID);
        }
    }

    private void generateQRCode() {
        String url = getReferralLink();
        // Same encoding as the profile QR screen: plain text, an 800-pixel square, black on white.
        QRGEncoder qEncoder = new QRGEncoder(url, null, QRGContents.Type.TEXT, 800);
        qEncoder.setColorBlack(Color.BLACK);
        qEncoder.setColorWhite(Color.WHITE);
        Bitmap bitmap = qEncoder.getBitmap(0);
        qrCodeImage.setImageBitmap(bitmap);
    }
}
