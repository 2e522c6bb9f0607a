/*
 * Callback with one method for a granted permission and one for a denied one.
 */
package com.cyteza.android.cyteza.utils.permission;

public interface PermissionResult {

    public void onGranted();

    public void onDenied();
}
