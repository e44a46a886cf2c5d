package com.tornedex.common.base;

import androidx.core.app.ActivityCompat;

/**
 * A screen that asks for runtime permissions and hears the answer through a PermissionCallback.
 */
public abstract class PermissionRequestActivity extends BaseActivity {
    private PermissionCallback permissionCallback;

    /** onAllow at once when all are granted already, else after the user answers. */
    public void requestPermission(String[] permissions, PermissionCallback callback) {
        String[] missing = PermissionRequests.missing(this, permissions);
        if (missing.length == 0) {
            callback.onAllow();
            return;
        }
        permissionCallback = callback;
        ActivityCompat.requestPermissions(this, missing, PermissionRequests.REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionRequests.REQUEST_CODE) {
            PermissionRequests.answer(this, permissions, grantResults, permissionCallback);
        }
    }

    /** For refused permissions that are no longer asked for: explains and opens the settings. */
    public void applyPermissionDialog(String permissionNames) {
        PermissionRequests.settingsDialog(this, permissionNames);
    }
}
