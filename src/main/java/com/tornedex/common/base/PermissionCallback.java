package com.tornedex.common.base;

/**
 * The answer to requestPermission: all granted, some refused, or some refused with "don't ask
 * again" (only the settings screen can grant those now).
 */
public interface PermissionCallback {
    void onAllow();

    void onRefuse();

    void onRefuseNotAsking();
}
