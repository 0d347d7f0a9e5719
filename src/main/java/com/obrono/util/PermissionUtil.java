/*
 * Asks for the Bluetooth-connect permission (Android 12 and up) and the post-notification
 * permission (Android 13 and up) from a fragment, at most once every three days each. Both methods
 * follow the same order. First they check the API level, then compare the current time with the
 * last request time stored through UserOperation. Next they store the new time, and only then
 * check whether the permission is already granted. If it is missing, an explanation dialog is
 * shown whose apply button starts the RxPermissions request. A denial opens a dialog that points
 * the user to the system settings.
 */
package com.obrono.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class PermissionUtil {
    /**
     * 86400 seconds × 1000 ms × 3 days gives 259,200,000 ms, which fits in an int.
     */
    static final int PERMISSION_REQUEST_INTERVAL_MILLISECONDS = 86400 * 1000 * 3; // 3 days
    public static void checkBluetoothConnectionPermission(Fragment fragment) {
        // Requesting bluetooth permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            long lastRequestTime = UserOperation.getLastBluetoothConnectionRequestTime(fragment.getContext());
            long currentTime = System.currentTimeMillis();
            // Any call that falls within the interval after the stored time returns without
            // prompting and without updating the stored time.
            if (currentTime - lastRequestTime < PERMISSION_REQUEST_INTERVAL_MILLISECONDS) {
                // Request not more than once every 3 days
                return;
            }
            // The time is saved before the permission check. So even a call made while the
            // permission is already granted, or one the user later cancels, starts a new three-day
            // wait.
            UserOperation.setLastBluetoothConnectionRequestTime(fragment.getContext(), currentTime);

            // The grant check uses the application context, while the dialog is built on the
            // fragment's context.
            if (ActivityCompat.checkSelfPermission(ObronoApplication.getContext(), Manifest.permission.BLUETOOTH_CONNECT) !=
                    PackageManager.PERMISSION_GRANTED) {
                // First check user's consent
                new AlertDialog.Builder(fragment.getContext(), R.style.ObronoAlertDialogTheme)
                        .setTitle(ObronoApplication.getContext().getString(R.string.bluetooth_connection_explain_title))
                        .setMessage(ObronoApplication.getContext().getString(R.string.bluetooth_connection_explain_message))
                        .setNegativeButton(R.string.cancel, (dialog, which) -> {
                            // Cancel only closes the dialog. Because the request time was already
                            // saved, the next prompt waits out the full interval.
                            dialog.cancel();
                        })
                        .setPositiveButton(R.string.apply, (dialog, which) -> {
                            // The system request runs only after the user presses apply. It needs
                            // the fragment to still be attached to its activity at that moment.
                            new RxPermissions(fragment.getActivity())
                                    .request(Manifest.permission.BLUETOOTH_CONNECT)
                                    .subscribe(isGranted -> {
                                        // The denial dialog text uses the push-notification
                                        // settings string. Errors from the permission stream are
                                        // only printed.
                                        if (!isGranted) {
                                            // Denied: point the user to the system settings.
                                            DialogUtil.showModifyPermissionDialog(
                                                    fragment.getActivity(),
                                                    ObronoApplication.getContext().getString(R.string
                                                            .push_notification_grant_in_settings));
                                        }
                                    }, Throwable::printStackTrace);
                        })
                        .create()
                        .show();
            }
        }
    }
    public static void checkPushNotificationPermission(final Fragment fragment) {
        // Requesting push notification permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13
            // Uses its own stored timestamp, so this prompt and the Bluetooth prompt are throttled
            // separately.
            long lastRequestTime = UserOperation.getLastPushNotificationRequestTime(fragment.getContext());
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastRequestTime < PERMISSION_REQUEST_INTERVAL_MILLISECONDS) {
                // Request not more than once every 3 days
                return;
            }
            // As with Bluetooth, the time is saved before the grant check, so the three days
            // restart on every call that gets past the interval.
            UserOperation.setLastPushNotificationRequestTime(fragment.getContext(), currentTime);

            if (ActivityCompat.checkSelfPermission(ObronoApplication.getContext(), Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED) {
                // First check user's consent
                new AlertDialog.Builder(fragment.getContext(), R.style.ObronoAlertDialogTheme)
                        .setTitle(ObronoApplication.getContext().getString(R.string.push_notification_explain_title))
                        .setMessage(ObronoApplication.getContext().getString(R.string.push_notification_explain_message))
                        .setNegativeButton(R.string.cancel, (dialog, which) -> {
                            dialog.cancel();
                        })
                        .setPositiveButton(R.string.apply, (dialog, which) -> {
                            // The POST_NOTIFICATIONS request starts only from the apply button. A
                            // refusal opens the settings dialog, and stream errors are only
                            // printed.
                            new RxPermissions(fragment.getActivity())
                                    .request(Manifest.permission.POST_NOTIFICATIONS)
                                    .subscribe(isGranted -> {
                                        if (!isGranted) {
                                            // Denied: point the user to the system settings.
                                            DialogUtil.showModifyPermissionDialog(
                                                    fragment.getActivity(),
                                                    ObronoApplication.getContext().getString(R.string
                                                            .push_notification_grant_in_settings));
                                        }
                                    }, Throwable::printStackTrace);
                        })
                        .create()
                        .show();
            }
        }
    }
}
