// Stand-in for XXPermissions' PermissionFragment (com.hjq.permissions): a headless fragment that
// asks the system for runtime permissions (Fragment.requestPermissions) or opens the app's system
// settings page, then reports the real outcome (ContextCompat.checkSelfPermission) to the
// interceptor and callback.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 1025;

    private ArrayList<String> permissions;
    private OnPermissionInterceptor interceptor;
    private OnPermissionCallback callback;
    private OnPermissionPageCallback pageCallback;
    private boolean started;

    /** Asks for the permissions and hands the outcome to interceptor (and through it to callback). */
    public static void launch(Activity activity, ArrayList<String> permissions,
                              OnPermissionInterceptor interceptor, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.interceptor = interceptor != null ? interceptor : new OnPermissionInterceptor() { };
        fragment.callback = callback;
        // Unlike XXPermissions, whose fragment can ask from any Activity, this stub asks the
        // system only through a FragmentActivity.
        if (activity instanceof FragmentActivity) {
            fragment.attach((FragmentActivity) activity);
        } else {
            // Without a fragment host the current state is reported as the outcome.
            dispatchResult(activity, permissions, fragment.interceptor, callback);
        }
    }

    /** Opens the app's system settings page; on return reports whether all permissions are granted. */
    static void launchSettings(Activity activity, List<String> permissions, OnPermissionPageCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.pageCallback = callback;
        if (activity instanceof FragmentActivity) {
            fragment.attach((FragmentActivity) activity);
        } else {
            // Here the settings page opens but callback is never called, unlike XXPermissions,
            // which reports the permission state when the user returns.
            activity.startActivity(settingsIntent(activity));
        }
    }

    private static Intent settingsIntent(Activity activity) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
    }

    private void attach(FragmentActivity activity) {
        activity.getSupportFragmentManager().beginTransaction().add(this, "PermissionFragment")
                .commitAllowingStateLoss();
    }

    private void detach() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissions == null) {
            // Re-created by the system without its request: nothing to do.
            detach();
            return;
        }
        if (started) {
            return;
        }
        started = true;
        if (pageCallback != null) {
            startActivityForResult(settingsIntent(requireActivity()), REQUEST_CODE);
        } else {
            requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        Activity activity = requireActivity();
        detach();
        dispatchResult(activity, permissions, interceptor, callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        Activity activity = requireActivity();
        detach();
        if (pageCallback != null) {
            if (XXPermissions.isGranted(activity, permissions.toArray(new String[0]))) {
                pageCallback.onGranted();
            } else {
                pageCallback.onDenied();
            }
        }
    }

    static void dispatchResult(Activity activity, List<String> all, OnPermissionInterceptor interceptor,
                               OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String p : all) {
            if (XXPermissions.isGranted(activity, p)) {
                granted.add(p);
            } else {
                denied.add(p);
            }
        }
        if (!granted.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, all, granted, denied.isEmpty(), callback);
        }
        if (!denied.isEmpty()) {
            // The system no longer asks when it gives no rationale for a denied permission.
            boolean doNotAskAgain = false;
            for (String p : denied) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                    doNotAskAgain = true;
                    break;
                }
            }
            interceptor.deniedPermissionRequest(activity, all, denied, doNotAskAgain, callback);
        }
        interceptor.finishPermissionRequest(activity, all, false, callback);
    }
}
