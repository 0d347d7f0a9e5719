/*
 * Opens a full-screen, swipeable viewer over an update's photos when one of its thumbnails is
 * tapped, but only after checking what the logged-in account may see. If the update is not a
 * promotion and belongs to someone else, the account must pass canSeeDetailPhoto. Otherwise a
 * dialog offers to open the profile-photo manager or the VIP upgrade page instead. The viewer
 * loads each large photo with Picasso, keeps a page counter in its overlay, and points its
 * transition image at the matching thumbnail in the view holder's photoList row. For promotion
 * updates, every successfully loaded image also gets a long-press handler. It scans the image for
 * a barcode with ML Kit and, if one has a value, offers a bottom sheet that opens that value as a
 * link.
 */
package com.obrono.activity.update;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.account.photo.PhotoManagerFragment;
import com.obrono.activity.account.vip.VIPUpgradeFragment;
import com.obrono.server.APIClient;
import com.obrono.server.data.Account;
import com.obrono.server.data.Photo;
import com.obrono.server.data.Update;
import com.obrono.util.DialogUtil;
import com.obrono.util.FragmentUtil;
import com.obrono.util.OverlayTouchEventHandler;
import com.obrono.util.StringUtil;
import com.obrono.util.UserOperation;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.stfalcon.imageviewer.StfalconImageViewer;

import java.util.ArrayList;
import java.util.List;

public class UpdatePhotoClickListener implements View.OnClickListener {
    private List<Photo> photos;
    private UpdateListAdapter.PhotoViewHolderBase viewHolder;
    private Context context;
    /**
     * Index of the first photo to show; used for withStartPosition and the initial counter text.
     */
    private int position;
    private LayoutInflater inflater;
    /**
     * Kept in a field because the image-change listener and the delayed runnable both need the
     * built viewer after onClick has moved past building it.
     */
    private StfalconImageViewer viewer = null;
    private Update update;
    private FragmentActivity activity;

    UpdatePhotoClickListener(List<Photo> photos,
                             UpdateListAdapter.PhotoViewHolderBase viewHolder,
                             int position,
                             LayoutInflater inflater,
                             FragmentActivity activity, Update update) {
        this.photos = photos;
        this.viewHolder = viewHolder;
        this.context = viewHolder.context;
        this.position = position;
        this.inflater = inflater;
        this.activity = activity;
        this.update = update;
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored without any feedback when there is no context, no activity or no
        // logged-in account.
        if (context == null) return;
        if (activity == null) return;

        Account account = UserOperation.getAccount(context);
        if (account == null) return;

        // The update counts as the user's own only when its author is set and the author's account
        // ID equals the current account's; a null author never counts.
        boolean self = (update.user != null && update.user.accountID == account.accountID);
        // Promotions and the user's own updates skip the permission check; everyone else needs
        // canSeeDetailPhoto to pass.
        if (!update.promotion && !self && !account.canSeeDetailPhoto()) {
            DialogUtil.showThreeOptionDialog(context, ObronoApplication.getContext().getString(R.string.hint_to_upload_photo),
                    ObronoApplication.getContext().getString(R.string.upload_profile_photo),
                    () -> FragmentUtil.addFragment(PhotoManagerFragment.newInstance(account.photos, null), activity.getSupportFragmentManager(),
                            R.id.dashboard_fragment_container, true),
                    ObronoApplication.getContext().getString(R.string.upgrade_vip),
                    () -> FragmentUtil.addFragment(VIPUpgradeFragment.newInstance(null), activity.getSupportFragmentManager(), R.id.dashboard_fragment_container, true));
            return;
        }

        int totalSize = photos.size();
        List<String> imageUrls = new ArrayList<>();
        for (Photo photo : photos) {
            imageUrls.add(photo.photolg);
        }
        // Finds the tapped thumbnail's index among the photoList children and takes the URL at
        // that index. For example, tapping the third child selects photos.get(2).photolg, so the
        // row's children must be in the same order as photos.
        String imageName = imageUrls.get(viewHolder.photoList.indexOfChild(view));
        View fullScreenPhotoView = inflater.inflate(R.layout.user_profile_fullscreen_overlay, null);
        TextView pageNum = fullScreenPhotoView.findViewById(R.id.pageNum);
        // The counter is 1-based and built from position: position 0 of 4 photos shows "1/4".
        pageNum.setText((1 + position) + "/" + totalSize);
        viewer = new StfalconImageViewer.Builder<>(context, imageUrls, (imageView, imageUrl) -> {
            // The tapped photo gets the thumbnail's current drawable as a placeholder, so
            // something appears at once; the other pages start empty. The match is by string
            // equality, so any page with the same URL also gets that placeholder.
            if (imageName.equals(imageUrl)) {
                Picasso.get().load(APIClient.getImageURL(imageUrl)).placeholder(((ImageView)view).getDrawable()).into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        // The long-press handler is attached only after a successful load, so the
                        // scanner reads a loaded bitmap; load errors are swallowed and leave the
                        // image without one.
                        addLongPressHandler(imageView);
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
            } else {
                Picasso.get().load(APIClient.getImageURL(imageUrl)).into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        addLongPressHandler(imageView);
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
            }
        }).withStartPosition(position)
                .allowSwipeToDismiss(true)
                .withOverlayView(fullScreenPhotoView)
                .withHiddenStatusBar(false)
                .withImageChangeListener(pos -> {
                    // pos is 0-based, so the second page shows "2/N", where N is the number of
                    // URLs and equals totalSize.
                    pageNum.setText((1 + pos) + "/" + imageUrls.size());
                    if (viewer != null) {
                        // The transition image follows the current page, so dismissing the viewer
                        // animates back to the thumbnail that matches the photo on screen.
                        ImageView updatePhoto = (ImageView) viewHolder.photoList.getChildAt(pos);
                        viewer.updateTransitionImage(updatePhoto);
                    }
                } )
                .build();
        viewer.show();

        // Half a second after show, the transition image is set back to the tapped thumbnail on
        // the main thread.
        new Handler(Looper.getMainLooper()).postDelayed( ()-> {
            viewer.updateTransitionImage((ImageView) view);
        }, 500);
        // Only non-promotion updates get the overlay touch handler, which is given the overlay
        // layout, the viewer and the screen density.
        if (!update.promotion) {
            RelativeLayout rl = fullScreenPhotoView.findViewById(R.id.fullscreen_overlay);
            new OverlayTouchEventHandler(rl, viewer, viewHolder.context.getResources().getDisplayMetrics().density);
        }
    }

    /**
     * Returns at once for non-promotion updates, so only promotion images become scannable on long
     * press.
     */
    private void addLongPressHandler(ImageView imageView) {
        if (!update.promotion) return;
        imageView.setOnLongClickListener(view -> {
            Drawable drawable = imageView.getDrawable();
            // Only bitmap-backed images are scanned; for any other drawable the long press is
            // still consumed and nothing happens.
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                Bitmap image = bitmapDrawable.getBitmap();
                // A rotation of 0 makes ML Kit treat the bitmap as already upright.
                InputImage inputImage = InputImage.fromBitmap(image, 0);

                BarcodeScanner scanner = BarcodeScanning.getClient();
                scanner.process(inputImage).addOnSuccessListener(new OnSuccessListener<List<Barcode>>() {
                    @Override
                    public void onSuccess(List<Barcode> barcodes) {
                        // Only the first barcode's raw value is used, so an empty result or an
                        // empty value shows no sheet. With no failure listener attached, a failed
                        // scan also shows nothing.
                        String url = null;
                        if (barcodes != null && barcodes.size() > 0) {
                            url = barcodes.get(0).getRawValue();
                        }
                        if (!StringUtil.isEmpty(url)) {
                            Dialog bottomDialog = new Dialog(activity, R.style.BottomDialogs);
                            View view = activity.getLayoutInflater().inflate(R.layout.dialog_bottom_sheet, null);
                            TextView cancel = view.findViewById(R.id.cancel);
                            cancel.setOnClickListener( v -> {
                                hideDialogWithAnimation(view, bottomDialog);
                            });
                            // A separate copy is needed because url is reassigned above, and the
                            // click lambda can only capture a variable that is effectively final.
                            String scannedUrl = url;
                            RelativeLayout extractPageButton = view.findViewById(R.id.detect_qrcode_button);
                            extractPageButton.setOnClickListener(v->{
                                // ACTION_VIEW lets the system pick an app for the scanned value.
                                // If no app can handle it, the exception is caught and ignored,
                                // and the sheet is hidden either way.
                                Uri webpage = Uri.parse(scannedUrl);
                                if (webpage != null) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                                    try {
                                        activity.startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                    }
                                }
                                hideDialogWithAnimation(view, bottomDialog);
                            });
                            bottomDialog.setContentView(view);
                            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the
                            // full width, is as tall as its content and sits at the bottom of the
                            // screen.
                            bottomDialog.getWindow().setLayout(-1, -2);
                            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
                            bottomDialog.show();
                        }
                    }

                    // The dialog is dismissed only when the sheet_hide animation ends, so the
                    // sheet visibly slides out instead of vanishing.
                    private void hideDialogWithAnimation(View view, Dialog bottomDialog) {
                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.sheet_hide);
                        view.startAnimation(animation);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                bottomDialog.dismiss();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                });

            }
            return true;
        });
    }
}
