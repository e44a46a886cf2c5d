package com.tornedex.common.base;

/**
 * A fragment that asks for runtime permissions and hears the answer through a PermissionCallback.
 */
public abstract class PermissionRequestFragment extends BaseFragment {
    private PermissionCallback permissionCallback;

    /** onAllow at once when all are granted already, else after the user answers. */
    public void requestPermission(String[] permissions, PermissionCallback callback) {
        String[] missing = PermissionRequests.missing(requireActivity(), permissions);
        if (missing.length == 0) {
            callback.onAllow();
            return;
        }
        permissionCallback = callback;
        requestPermissions(missing, PermissionRequests.REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionRequests.REQUEST_CODE) {
            PermissionRequests.answer(requireActivity(), permissions, grantResults, permissionCallback);
        }
    }

    /** For refused permissions that are no longer asked for: explains and opens the settings. */
    public void applyPermissionDialog(String permissionNames) {
        PermissionRequests.settingsDialog(requireActivity(), permissionNames);
    }
}
