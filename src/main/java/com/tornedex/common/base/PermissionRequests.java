/*
 * Holds the permission logic shared by PermissionRequestActivity and PermissionRequestFragment.
 * missing narrows a request to the permissions not yet granted. answer turns the system's result
 * into one PermissionCallback call, and settingsDialog sends the user to the app's settings.
 */
package com.tornedex.common.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.tornedex.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * What PermissionRequestActivity and PermissionRequestFragment share: which permissions are still
 * missing, how a request's answer reaches the callback, and the dialog that leads to the settings.
 */
final class PermissionRequests {
    /**
     * Both the activity and the fragment send and check this one code, so results carrying any
     * other code are left alone.
     */
    static final int REQUEST_CODE = 0x7e01;

    private PermissionRequests() {
    }

    /**
     * Keeps the order of the input. The result is empty when every permission is already granted,
     * and the callers then report onAllow without asking.
     */
    static String[] missing(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    static void answer(Activity activity, String[] permissions, int[] grantResults, PermissionCallback callback) {
        // Without a stored callback there is no one to tell, so the result is dropped.
        if (callback == null) return;
        boolean refused = false;
        boolean notAsking = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refused = true;
                // A refused permission whose rationale is no longer offered is one the system will
                // not ask for again.
                if (!activity.shouldShowRequestPermissionRationale(permissions[i])) notAsking = true;
            }
        }
        // "Don't ask again" wins over a plain refusal. If one permission is refused with the
        // rationale still offered and another without it, the result is onRefuseNotAsking. Empty
        // grantResults leave refused false, which means onAllow.
        if (!refused) callback.onAllow();
        else if (notAsking) callback.onRefuseNotAsking();
        else callback.onRefuse();
    }

    /** Tells which permissions are needed and offers the app's settings screen. */
    static void settingsDialog(Activity activity, String permissionNames) {
        // The "package" URI opens this app's own details screen, where the user can grant the
        // permissions by hand.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.tips)
                .setMessage(activity.getString(R.string.permission_apply_message, permissionNames))
                .setPositiveButton(R.string.permission_go_settings, (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
