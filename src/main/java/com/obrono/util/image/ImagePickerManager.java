/*
 * Delivers images to a caller-supplied Callback as a list of Uris, either from a camera capture
 * written into a new MediaStore entry or from gallery selection. All ActivityResult launchers are
 * registered in the constructor, so the manager must be built while the fragment is still
 * initializing. Selection uses the system photo picker when it is available, with one
 * pre-registered launcher per possible count. Otherwise it uses PictureSelector after a runtime
 * permission check, which shows an explanation dialog first. Cancelled or empty picks never reach
 * the callback.
 */
package com.obrono.util.image;

import android.Manifest;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.util.DialogUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImagePickerManager {
    private final Fragment fragment;
    private final Callback callback;
    private final int maxSelectable;

    private ActivityResultLauncher<Uri> cameraLauncher;
    /**
     * Keyed by selection count from 1 to maxSelectable. Key 1 holds the single-item contract and
     * every larger key holds a multi-item contract whose limit equals the key, so
     * launchPhotoPicker only needs a map lookup.
     */
    private final Map<Integer, ActivityResultLauncher<PickVisualMediaRequest>> photoPickerLaunchers = new HashMap<>();
    /**
     * Set by launchCamera just before launching and read back in the TakePicture callback, because
     * that contract reports only a success flag and not the Uri.
     */
    private Uri cameraUri;

    public ImagePickerManager(Fragment fragment, int maxSelectable, Callback callback) {
        // The bound also caps how many launchers are registered; for example, 5 registers keys 1
        // through 5.
        if (maxSelectable < 1 || maxSelectable > 10) {
            throw new IllegalArgumentException("maxSelectable should be between 1 and 20");
        }

        this.fragment = fragment;
        this.maxSelectable = maxSelectable;
        this.callback = callback;

        // Both registrations happen during construction because launchers cannot be registered
        // later in the fragment's lifecycle.
        initPhotoPickerLaunchers();
        initCameraLauncher();
    }

    private void initPhotoPickerLaunchers() {
        // 单选
        ActivityResultLauncher<PickVisualMediaRequest> single =
                fragment.registerForActivityResult(
                        new ActivityResultContracts.PickVisualMedia(),
                        uri -> {
                            // A null uri means the picker was closed without a choice, so the
                            // callback is not called.
                            if (uri != null) {
                                callback.onResult(Collections.singletonList(uri));
                            }
                        }
                );
        photoPickerLaunchers.put(1, single);

        // 多选
        for (int i = 2; i <= maxSelectable; i++) {
            ActivityResultLauncher<PickVisualMediaRequest> launcher =
                    fragment.registerForActivityResult(
                            new ActivityResultContracts.PickMultipleVisualMedia(i),
                            uris -> {
                                if (uris != null && !uris.isEmpty()) {
                                    callback.onResult(uris);
                                }
                            }
                    );
            photoPickerLaunchers.put(i, launcher);
        }
    }

    private void initCameraLauncher() {
        cameraLauncher = fragment.registerForActivityResult(
                new ActivityResultContracts.TakePicture(),
                success -> {
                    // success is false when the capture is cancelled; the callback then does not
                    // fire.
                    if (success && cameraUri != null) {
                        callback.onResult(Collections.singletonList(cameraUri));
                    }
                }
        );
    }

    /**
     * Launches at once when CAMERA is already granted; otherwise the explanation dialog and the
     * permission request come first.
     */
    public void takePhoto() {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            launchCamera();
        } else {
            requestCameraPermission();
        }
    }

    private void requestCameraPermission() {
        RxPermissions rxPermissions = new RxPermissions(fragment);
        // The explanation dialog appears before the system prompt. Only the positive button sends
        // the request; cancel ends the flow with no callback.
        new AlertDialog.Builder(fragment.requireContext(),R.style.ObronoAlertDialogTheme)
                .setTitle(fragment.getString(R.string.camera_photo_explain_title))
                .setMessage(fragment.getString(R.string.camera_photo_explain_message))
                .setNegativeButton(R.string.cancel, (d, w) -> d.cancel())
                .setPositiveButton(R.string.apply, (d, w) -> {
                    rxPermissions.request(Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (granted) {
                                    launchCamera();
                                } else {
                                    // On denial the camera is not launched, and DialogUtil's
                                    // permission dialog is shown instead.
                                    DialogUtil.showModifyPermissionDialog(fragment.requireActivity(),
                                            fragment.getString(R.string.missing_camera_photo_permissions));
                                }
                            }, Throwable::printStackTrace);
                })
                .create().show();
    }

    private void launchCamera() {
        // A fresh MediaStore entry is created for every capture and kept in the field so the
        // result callback can report it.
        cameraUri = createImageUri();
        // insert can return null; in that case nothing launches and the callback never fires.
        if (cameraUri != null) {
            cameraLauncher.launch(cameraUri);
        }
    }

    private Uri createImageUri() {
        ContentValues values = new ContentValues();
        String filename = "IMG_" + System.currentTimeMillis() + ".jpg";
        values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists only from API 29; earlier versions omit it and let MediaStore
        // choose the location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Obrono");
        }

        return fragment.requireContext()
                .getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Non-positive counts are ignored and larger ones are clamped; for example, count 15 with
     * maxSelectable 9 allows up to 9 items.
     */
    public void choosePhoto(int count) {
        if (count <= 0) return;
        count = Math.min(count, maxSelectable);

        if (ImageUtil.shouldUsePhotoPicker(fragment.requireContext())) {
            launchPhotoPicker(count);
        } else {
            choosePhotoWithPermissionCheck(count);
        }
    }

    private void launchPhotoPicker(int count) {
        ActivityResultLauncher<PickVisualMediaRequest> launcher =
                photoPickerLaunchers.get(count);
        if (launcher == null) return; // 理论不会发生，因为 count ∈ [1,maxSelectable]

        // The ImageOnly type restricts the picker to images, while the item limit comes from the
        // chosen launcher, not from this request.
        launcher.launch(
                new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build()
        );
    }

    private void choosePhotoWithPermissionCheck(int count) {
        String permission;
        // From API 33, image access is governed by READ_MEDIA_IMAGES instead of
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }

        if (ContextCompat.checkSelfPermission(fragment.requireContext(),
                permission) == PackageManager.PERMISSION_GRANTED) {
            pickImagesWithPictureSelector(count);
        } else {
            RxPermissions rxPermissions = new RxPermissions(fragment);
            // Follows the same explain-then-request flow as the camera but asks for the storage
            // permission, taking its strings from the application context.
            new AlertDialog.Builder(fragment.requireContext(),R.style.ObronoAlertDialogTheme)
                    .setTitle(ObronoApplication.getContext().getString(R.string.camera_photo_explain_title))
                    .setMessage(ObronoApplication.getContext().getString(R.string.camera_photo_explain_message))
                    .setNegativeButton(R.string.cancel, (d, w) -> d.cancel())
                    .setPositiveButton(R.string.apply, (d, w) -> {
                        rxPermissions.request(permission)
                                .subscribe(granted -> {
                                    if (granted) {
                                        pickImagesWithPictureSelector(count);
                                    } else {
                                        DialogUtil.showModifyPermissionDialog(fragment.requireActivity(),
                                                ObronoApplication.getContext().getString(R.string.missing_camera_photo_permissions));
                                    }
                                }, Throwable::printStackTrace);
                    })
                    .create().show();
        }
    }

    /**
     * maxCount has already been clamped by choosePhoto. The camera tile is hidden, so this path
     * returns only gallery items.
     */
    private void pickImagesWithPictureSelector(int maxCount) {
        PictureSelector.create(fragment)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(maxCount)
                .isDisplayCamera(false)
                .setImageEngine(PicassoEngine.createPicassoEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && !result.isEmpty()) {
                            ArrayList<Uri> uris = new ArrayList<>();
                            for (LocalMedia media : result) {
                                // The available path is preferred, and getPath is the fallback
                                // when it is null or empty.
                                String path = media.getAvailablePath();
                                if (path == null || path.length()==0) {
                                    path = media.getPath();
                                }
                                if (path != null && path.length()>0) {
                                    if (!path.startsWith("content://") && !path.startsWith("file://")) {
                                        uris.add(Uri.fromFile(new File(path)));
                                    } else {
                                        uris.add(Uri.parse(path));
                                    }
                                }
                            }
                            // Items without any path are skipped, so this list can be shorter than
                            // the selection.
                            callback.onResult(uris);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Implemented by the caller and invoked from the result handlers of the camera, the photo
     * picker and PictureSelector.
     */
    public interface Callback {
        void onResult(List<Uri> uris);
    }
}
