/*
 * Handles the camera permission result for the add-lamp-library fragment: the camera opens once
 * permission is granted, and a tip popup appears only on permanent denial.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import com.hjq.permissions.OnPermissionCallback

/**
 * @title: 相机权限申请结果处理：授权后打开相机，永久拒绝时提示开启权限。
 *
 */
class AddImageCameraPermissionCallback(
    private val fragment: AddNewLampLibFragment
) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        fragment.openCamera()
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        // An ordinary denial does nothing, so the next tap simply asks for the permission again.
        if (doNotAskAgain) {
            fragment.showTipOpenCameraPopup()
        }
    }
}
