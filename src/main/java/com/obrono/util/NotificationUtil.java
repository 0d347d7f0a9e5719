/*
 * Shows short banner alerts over the Dashboard activity with the Alerter library, either at once
 * with a fixed icon or after Picasso loads an image to use as the icon. For the image path,
 * loading is posted to the main thread and the Picasso target is held in a static set until its
 * success or failure callback removes it. Each path returns early when no Dashboard instance
 * exists.
 */
package com.obrono.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.server.APIClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tapadoo.alerter.Alerter;

import java.util.HashSet;
import java.util.Set;

public class NotificationUtil {
    // Keeps pending image targets strongly reachable until Picasso delivers a result.
    private static final Set<Target> pendingTargets = new HashSet<>();
    /**
     * Uses the app's small notification icon and shows nothing when no Dashboard is available.
     */
    public static void showAlert(String text) {
        if (Dashboard.getInstance() == null) {
            return;
        }
        Alerter.create(Dashboard.getInstance())
                .setBackgroundColorRes(R.color.primary)
                .setIcon(R.drawable.notification_small_icon)
                .setDuration(3000L)
                .setText(text)
                .enableSwipeToDismiss()
                .show();
    }

    /**
     * Delegates with a null click listener, so tapping the alert does nothing extra.
     */
    public static void showAlert(Context context, String text, String imageName) {
        showAlert(context, text, imageName, null);
    }

    public static void showAlert(Context context, String text, String imageName, View.OnClickListener clickListener) {
        if (Dashboard.getInstance() == null) {
            return;
        }
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                pendingTargets.remove(this);
                // Checked again because the bitmap arrives asynchronously and the Dashboard may be
                // gone by then.
                if (Dashboard.getInstance() == null) {
                    return;
                }
                Alerter alerter = Alerter.create(Dashboard.getInstance())
                        .setBackgroundColorRes(R.color.primary)
                        .setIcon(bitmap)
                        .setIconColorFilter(0) // Removes the icon tint
                        .setDuration(3000L)
                        .setText(text)
                        .enableSwipeToDismiss();
                if (clickListener != null) {
                    alerter.setOnClickListener(clickListener);
                }
                alerter.show();
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // A failed load shows no alert; the target is only released.
                pendingTargets.remove(this);

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // Runs the set update and Picasso request on the main thread, where Picasso also delivers
        // target callbacks, so the unsynchronized set is touched from one thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            pendingTargets.add(target);
            // An empty image name falls back to the bundled default profile picture.
            if (StringUtil.isEmpty(imageName)) {
                Picasso.get().load(R.drawable.profile_default_image_200).into(target);
            } else {
                Picasso.get().load(APIClient.getImageURL(imageName)).into(target);
            }
        });
    }
}
