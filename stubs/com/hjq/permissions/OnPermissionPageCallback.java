// Stand-in for XXPermissions' OnPermissionPageCallback (com.hjq.permissions): the state of the
// permissions when the user comes back from the system's app settings page.
package com.hjq.permissions;

public interface OnPermissionPageCallback {
    void onGranted();

    void onDenied();
}
