// Stand-in for RxPermissions (not served): emits true at once when every permission is held,
// otherwise asks through a headless fragment of the given activity or fragment and emits whether
// all were granted.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class RxPermissions {
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public Observable<Boolean> request(String... permissions) {
        return new Observable<>(onNext -> {
            Context context = activity != null ? activity : fragment.requireContext();
            FragmentManager fm = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
            int[] now = new int[permissions.length];
            for (int i = 0; i < permissions.length; i++) now[i] = ContextCompat.checkSelfPermission(context, permissions[i]);
            if (allGranted(now)) {
                onNext.accept(true);
                return;
            }
            Request r = new Request();
            r.permissions = permissions;
            r.onResult = onNext;
            fm.beginTransaction().add(r, "RxPermissionsStandIn").commitNow();
        });
    }

    static boolean allGranted(int[] results) {
        // An empty permission list counts as not granted, so request() with none emits false; the
        // library rejects an empty list with an exception.
        boolean all = results.length > 0;
        for (int g : results) all &= g == PackageManager.PERMISSION_GRANTED;
        return all;
    }

    /** Headless fragment: asks once, reports once, removes itself. */
    public static class Request extends Fragment {
        String[] permissions;
        Consumer<? super Boolean> onResult;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (onResult != null) requestPermissions(permissions, 1);
            else getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        @Override
        public void onRequestPermissionsResult(int code, @NonNull String[] perms, @NonNull int[] results) {
            Consumer<? super Boolean> c = onResult;
            onResult = null;
            if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            try {
                if (c != null) c.accept(allGranted(results));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
