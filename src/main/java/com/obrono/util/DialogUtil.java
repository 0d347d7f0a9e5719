/*
 * Builds the app's dialogs: timed messages, OK confirmations, one- and two-action choices, a
 * settings shortcut for refused permissions, and a camera-or-gallery bottom sheet. Most entry
 * points wrap their work in runOnMain, so they can be called from any thread, and they check
 * usable inside that block. The shared MAIN handler carries those posts and also times the
 * self-closing message. showMomentPhotoDialog is the exception: it skips runOnMain, so it expects
 * to be called on the main thread.
 */
package com.obrono.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.obrono.R;
import com.obrono.databinding.DialogCreateMomentBinding;
import com.obrono.databinding.DialogSimpleMessageBinding;

/**
 * The app's small dialogs. Every method does nothing when the context is null or is an activity
 * that is finishing, since callers often answer network callbacks after their screen closed.
 */
public class DialogUtil {
    /**
     * Seconds the short message stays on screen when the caller gives no duration.
     */
    private static final int DEFAULT_SECONDS = 3;
    /**
     * Bound to the main looper, so posted blocks and delayed dismissals run on the UI thread
     * whichever thread posted them.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showDialog(Context context, String message) {
        showDialog(context, message, DEFAULT_SECONDS);
    }

    public static void showDialog(Context context, String message, int seconds) {
        showDialog(context, message, seconds, null);
    }

    /**
     * A short message without buttons that closes itself after the given seconds, or earlier on a
     * tap. onDismiss runs once the message is gone, however it was closed.
     */
    public static void showDialog(Context context, String message, int seconds, Runnable onDismiss) {
        // Dialogs have to be created and shown on the main thread, so the whole build runs inside
        // this block.
        runOnMain(() -> {
            // Checked inside the block, so a post that arrives after the activity started
            // finishing is dropped.
            if (!usable(context)) return;
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            DialogSimpleMessageBinding binding = DialogSimpleMessageBinding.inflate(LayoutInflater.from(context));
            binding.dialogMessage.setText(message);
            // A tap anywhere on the message closes it before the timer does.
            binding.getRoot().setOnClickListener(v -> dialog.dismiss());
            dialog.setContentView(binding.getRoot());
            dialog.setCanceledOnTouchOutside(true);
            if (dialog.getWindow() != null) {
                // A transparent window background means only the inflated layout is drawn.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Checks again because the timer fires seconds later, by which time the dialog may be
            // gone or the activity finishing.
            Runnable autoDismiss = () -> {
                if (dialog.isShowing() && usable(context)) dialog.dismiss();
            };
            dialog.setOnDismissListener(d -> {
                // Removes the pending timer when the dialog closes early, so a stale timer never
                // fires. onDismiss then runs exactly once per dialog.
                MAIN.removeCallbacks(autoDismiss);
                if (onDismiss != null) onDismiss.run();
            });
            dialog.show();
            // Values below 1 are raised to 1 second. For example, 3 gives 3000 ms and -5 gives
            // 1000 ms.
            MAIN.postDelayed(autoDismiss, Math.max(seconds, 1) * 1000L);
        });
    }

    public static void showConfirmationDialog(Context context, String message) {
        showConfirmationDialog(context, message, null);
    }

    /**
     * A message with an OK button. With onConfirm the dialog can only be closed by OK, so the
     * follow-up always runs.
     */
    public static void showConfirmationDialog(Context context, String message, Runnable onConfirm) {
        runOnMain(() -> {
            if (!usable(context)) return;
            new AlertDialog.Builder(context, R.style.ObronoAlertDialogTheme)
                    .setMessage(message)
                    .setCancelable(onConfirm == null)
                    .setPositiveButton(R.string.ok, (d, which) -> {
                        // The button closes the dialog by itself; this only runs the follow-up.
                        // With no onConfirm, back or a tap outside also closes the dialog.
                        if (onConfirm != null) onConfirm.run();
                    })
                    .show();
        });
    }

    /**
     * A message with Cancel and one action button labelled actionText.
     */
    public static void showActionDialog(Context context, String message, String actionText, Runnable action) {
        runOnMain(() -> {
            if (!usable(context)) return;
            // Cancel has no listener and only closes the dialog, so action runs only from the
            // positive button.
            new AlertDialog.Builder(context, R.style.ObronoAlertDialogTheme)
                    .setMessage(message)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(actionText, (d, which) -> {
                        if (action != null) action.run();
                    })
                    .show();
        });
    }

    /**
     * A message with two actions and Cancel.
     */
    public static void showThreeOptionDialog(Context context, String message,
                                             String firstText, Runnable first,
                                             String secondText, Runnable second) {
        runOnMain(() -> {
            if (!usable(context)) return;
            // The positive, neutral and negative slots hold first, second and Cancel; the platform
            // decides their order on screen.
            new AlertDialog.Builder(context, R.style.ObronoAlertDialogTheme)
                    .setMessage(message)
                    .setPositiveButton(firstText, (d, which) -> {
                        if (first != null) first.run();
                    })
                    .setNeutralButton(secondText, (d, which) -> {
                        if (second != null) second.run();
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        });
    }

    /**
     * Explains a permission that was refused and offers the app's page in the system settings,
     * the only place it can be granted again.
     */
    public static void showModifyPermissionDialog(Activity activity, String message) {
        runOnMain(() -> {
            if (!usable(activity)) return;
            new AlertDialog.Builder(activity, R.style.ObronoAlertDialogTheme)
                    .setMessage(message)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.edit_settings, (d, which) -> {
                        // Targets this app's own details page in the system settings, identified
                        // by its package name.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        // Starts the settings page in a task of its own.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    })
                    .show();
        });
    }

    /**
     * Bottom sheet offering the camera or the gallery. A subtitleRes of 0 hides the subtitle.
     */
    public static void showMomentPhotoDialog(Context context, @StringRes int titleRes, @StringRes int subtitleRes,
                                             Runnable takePhoto, Runnable choosePhoto) {
        // No runOnMain here, so the dialog is built on the caller's thread. takePhoto and
        // choosePhoto are run without a null check, so both are required.
        if (!usable(context)) return;
        Dialog dialog = new Dialog(context, R.style.BottomDialogs);
        DialogCreateMomentBinding binding = DialogCreateMomentBinding.inflate(LayoutInflater.from(context));
        binding.createMomentDialogTitle.setText(titleRes);
        // 0 is never a valid resource id, so it serves as "no subtitle".
        if (subtitleRes == 0) {
            binding.createMomentDialogSubtitle.setVisibility(View.GONE);
        } else {
            binding.createMomentDialogSubtitle.setText(subtitleRes);
        }
        // The sheet is dismissed first, so it is already gone when the callback runs.
        binding.uploadFromCamera.setOnClickListener(v -> {
            dialog.dismiss();
            takePhoto.run();
        });
        binding.uploadFromGallery.setOnClickListener(v -> {
            dialog.dismiss();
            choosePhoto.run();
        });
        binding.createMomentCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            // Full width and anchored to the bottom edge, so the dialog sits as a bottom sheet.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    /**
     * Caps a long list dialog at 70% of the screen height so it scrolls inside the screen. Call it
     * before show(): the size is set when the dialog appears, after it has sized itself.
     */
    public static void applyScrollableListDialogSize(Dialog dialog) {
        // Replaces any show listener already set on the dialog.
        dialog.setOnShowListener(d -> {
            Window window = dialog.getWindow();
            if (window == null) return;
            int screenHeight = dialog.getContext().getResources().getDisplayMetrics().heightPixels;
            // Keeps the current width and sets only the height. For example, a screen 2000 px tall
            // gives a height of 1400 px.
            window.setLayout(window.getAttributes().width, (int) (screenHeight * 0.7f));
        });
    }

    private static boolean usable(Context context) {
        if (context == null) return false;
        // A non-activity context, such as the application context, always passes; an activity
        // passes only while it is not finishing.
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    private static void runOnMain(Runnable block) {
        // On the main thread the block runs at once, so the dialog shows before this call returns;
        // from any other thread it is posted to a later turn of the main loop.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block.run();
        } else {
            MAIN.post(block);
        }
    }
}
