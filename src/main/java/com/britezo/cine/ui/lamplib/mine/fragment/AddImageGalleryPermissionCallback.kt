package com.britezo.cine.ui.lamplib.mine.fragment

import com.hjq.permissions.OnPermissionCallback

/**
 * @title: 相册权限申请完成后触发的回调对象。
 *
 */
class AddImageGalleryPermissionCallback(
    private val fragment: AddNewLampLibFragment
) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        fragment.openGalleryLauncher.launch("image/*")
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        // Non-permanent denials are ignored, leaving the user free to try again.
        if (doNotAskAgain) {
            fragment.showTipOpenPicturePopup()
        }
    }
}
