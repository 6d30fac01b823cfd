/*
 * Requests the Bluetooth scan and connect permissions through XXPermissions. After a grant, it
 * switches Bluetooth on and, if location is off, shows a centered popup whose action runs a
 * caller-supplied block, which by default opens the location settings screen. On denial, it
 * forwards to the caller's callback and uses a stored preference flag to decide when to show a
 * second popup that leads to the app's permission settings page. Both popups are passed to
 * bindLifecycleOwner with the fragment.
 */
package com.britezo.cine.utils

import android.content.Intent
import android.provider.Settings
import android.view.Gravity

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.britezo.cine.R
import com.britezo.cine.base.MyApp
import com.britezo.cine.helper.PermissionPageManagement
import com.britezo.cine.view.createCommonTip4Popup
import com.britezo.cine.view.createCommonTip5Popup
import com.britezo.common.utils.Prefs

object PermissionsUtils {
    /**
     * 申请蓝牙权限
     * @param callback 权限回调
     */
    fun blePermissions(
        fragment: Fragment,
        openLocationBlock: (Fragment) -> Unit = {
            it.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        },
        callback: OnPermissionCallback? = null
    ) {
        // When hasBleOpen() is false, nothing is requested, so neither callback method is ever
        // invoked.
        if (!BleUtils.getInstance().hasBleOpen()) return
        XXPermissions.with(fragment).permission(Permission.BLUETOOTH_SCAN)
            .permission(Permission.BLUETOOTH_CONNECT)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (!BleUtils.getInstance().isBleOpen()) {
                        BleUtils.getInstance().openBLE()
                    }
                    if (!BleUtils.getInstance().checkGPSIsOpen(MyApp.getInstance())) {
                        showTipOpenLocationServicePopup(fragment, openLocationBlock)
                    }
                    // The caller's onGranted runs after the Bluetooth and location checks, whether
                    // or not the location popup was shown.
                    callback?.onGranted(permissions, allGranted)
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // The caller is notified before the flag logic runs, so it sees every denial,
                    // including those that later show the settings popup.
                    callback?.onDenied(permissions, doNotAskAgain)
                    LogUtils.e("onDenied,never:" + doNotAskAgain + "," + permissions)
                    // The flag turns two "never ask again" denials in a row into a popup. The
                    // first denial only sets the flag, and a later one finds it set and shows the
                    // settings popup. A plain denial clears the flag, so the count starts over.
                    val rejectPermission =
                        Prefs.getInstance().getBoolean("REJECT_PERMISSION_AND_NEVER_TIP", false)
                    if (doNotAskAgain) {//拒绝且不再提示
                        if (rejectPermission) {
                            showTipOpenLocationPermissionPopup(fragment)
                        } else {
                            Prefs.getInstance().saveBoolean("REJECT_PERMISSION_AND_NEVER_TIP", true)
                        }
                    } else {//点击了拒绝但是没有选择不再提示
                        if (rejectPermission) {
                            Prefs.getInstance().saveBoolean("REJECT_PERMISSION_AND_NEVER_TIP", false)
                        }
                    }
                }

            })
    }

    internal fun showTipOpenLocationServicePopup(fragment: Fragment, block: (Fragment) -> Unit) {
        val title = fragment.getString(R.string.popup_tip_dksjdw_title)
        val content = fragment.getString(R.string.popup_tip_dksjdw_content)
        // The confirm action calls block with the same fragment that opened the popup.
        val mTipLocationServicePop = createCommonTip5Popup(fragment, title, content) { block(fragment) }
        mTipLocationServicePop.popupGravity = Gravity.CENTER
        mTipLocationServicePop.bindLifecycleOwner(fragment)
        mTipLocationServicePop.showPopupWindow()
    }

    internal fun showTipOpenLocationPermissionPopup(fragment: Fragment) {
        val title = fragment.getString(R.string.popup_tip_sydwqx_title)
        val content = fragment.getString(R.string.popup_tip_sydwqx_content)
        // Confirming goes to the settings page of ActivityUtils.getTopActivity(), not of the
        // fragment's own activity.
        val mTipLocationPermissionPop = createCommonTip4Popup(
            fragment, title, content, onConfirm = {
            PermissionPageManagement.goToSetting(ActivityUtils.getTopActivity())
        })
        mTipLocationPermissionPop.popupGravity = Gravity.CENTER
        mTipLocationPermissionPop.bindLifecycleOwner(fragment)
        mTipLocationPermissionPop.showPopupWindow()
    }
}
