// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions): the outcome of a request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** permissions: the ones granted; allGranted: whether every requested one was granted. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** permissions: the ones denied; doNotAskAgain: the system will no longer ask for them. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
