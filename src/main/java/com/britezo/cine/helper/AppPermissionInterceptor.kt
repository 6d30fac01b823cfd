/*
 * Runs XXPermissions permission requests with an explanatory UI chosen by requestWay: no UI, a
 * centered confirm popup before the system dialog, or a top banner shown alongside it. Grants go
 * straight to the callback. Permanent denials open a popup that offers the app's permission
 * settings page, and other denials go to onDenied. The handler and popupWindow fields hold the
 * banner state: the launch step posts the banner after a delay, and finishPermissionRequest
 * removes pending posts and dismisses it, so a banner lasts for one request only.
 */
package com.britezo.cine.helper

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionInterceptor
import com.hjq.permissions.OnPermissionPageCallback
import com.hjq.permissions.PermissionFragment
import com.hjq.permissions.XXPermissions
import com.britezo.cine.R
import com.britezo.cine.dialog.PermissionTopPopup
import com.britezo.cine.view.createCommonTip4Popup

/**
 * title fills both popups and content fills the pre-request popup and the banner. popupContext,
 * when given, hosts the popups instead of the activity. cancelCallBack runs when the user cancels
 * either popup.
 */
class AppPermissionInterceptor(
    val title: String,
    val content: String,
    val popupContext: Fragment? = null,
    val requestWay: RequestPermissionShowWay = RequestPermissionShowWay.SHOW_BEFORE_SYSTEM_DIALOG,
    private val cancelCallBack: (() -> Unit)? = null
) : OnPermissionInterceptor {

    /**
     * Set only inside the delayed post of the SHOW_WITH_SYSTEM_DIALOG branch. Cleared when the
     * activity is finishing or when the request finishes.
     */
    private var popupWindow: PermissionTopPopup.Builder? = null
    /**
     * Bound to the main looper so the delayed banner is built on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun launchPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String?>,
        callback: OnPermissionCallback?
    ) {
        when (requestWay) {
            RequestPermissionShowWay.NONE -> {
                // Requests at once with no UI of its own, passing a fresh ArrayList copy of the
                // permission list.
                PermissionFragment.launch(
                    activity, ArrayList(allPermissions), this, callback
                )
                return
            }

            // The system request starts only from onConfirm. On cancel this code runs only
            // cancelCallBack and passes nothing to callback.
            RequestPermissionShowWay.SHOW_BEFORE_SYSTEM_DIALOG -> {
                //如果没有传入，则默认使用activity
                val basePopup = createCommonTip4Popup(
                    (popupContext ?: activity),
                    title,
                    content,
                    onCancel = { cancelCallBack?.invoke() },
                    onConfirm = {
                        PermissionFragment.launch(
                            activity, ArrayList(allPermissions), this, callback
                        )
                    }
                )
                basePopup.setPopupGravity(Gravity.CENTER)
                basePopup.showPopupWindow()
            }

            RequestPermissionShowWay.SHOW_WITH_SYSTEM_DIALOG -> {
                // The system dialog is launched first. The banner is then posted 300 ms later,
                // above the activity's decor view.
                PermissionFragment.launch(
                    activity, ArrayList(allPermissions), this, callback
                )
                val decorView = activity.window.decorView as ViewGroup
                handler.postDelayed({
                    // If the activity is closing by the time the post runs, no banner is built.
                    if (activity.isFinishing) {
                        popupWindow = null
                        return@postDelayed
                    }
                    // Dismisses any earlier banner so that only one is shown at a time.
                    popupWindow?.dismiss()
                    popupWindow =
                        PermissionTopPopup.Builder(
                            activity,
                            decorView,
                            content
                        )
                            .apply { show() }
                }, 300)
            }
        }
    }

    override fun grantedPermissionRequest(
        activity: Activity,
        allPermissions: List<String?>,
        grantedPermissions: List<String?>,
        all: Boolean,
        callback: OnPermissionCallback?
    ) {
        // Forwards the grant as is. all tells whether every requested permission was granted.
        callback?.onGranted(grantedPermissions, all)
    }

    override fun deniedPermissionRequest(
        activity: Activity,
        allPermissions: List<String?>,
        deniedPermissions: List<String?>,
        never: Boolean,
        callback: OnPermissionCallback?
    ) {
        // never marks a permanent denial. In that case onDenied is not called here, and the
        // settings popup takes over instead.
        if (never) {
            //如果是被永久拒绝就跳转到应用权限系统设置页面
            showPermissionSettingPopup(activity, allPermissions, deniedPermissions, callback)
        } else {
            callback?.onDenied(deniedPermissions, never)
        }
    }

    /**
     * Shows a popup that leads to the system permission settings page
     */
    private fun showPermissionSettingPopup(
        activity: Activity,
        permissions: List<String?>,
        deniedPermissions: List<String?>,
        callback: OnPermissionCallback?
    ) {
        // Unlike the pre-request popup, the text and confirm label come from string resources
        // rather than content.
        val basePopup = createCommonTip4Popup(
            (popupContext ?: activity),
            title,
            activity.getString(R.string.open_system_setting_permission_popup_content),
            confirm = activity.getString(R.string.open_system_setting_permission_popup_ok_btn),
            onCancel = { cancelCallBack?.invoke() },
            onConfirm = {
                XXPermissions.startPermissionActivity(
                    activity, deniedPermissions,
                    object : OnPermissionPageCallback {
                        override fun onGranted() {
                            // Reports the whole requested list with all set to true, not just the
                            // permissions that were denied.
                            callback?.onGranted(permissions, true)
                        }

                        override fun onDenied() {

                        }
                    }
                )
            }
        )
        basePopup.setPopupGravity(Gravity.CENTER)
        basePopup.showPopupWindow()
    }

    override fun finishPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String?>,
        skipRequest: Boolean,
        callback: OnPermissionCallback?
    ) {
        // Clearing the handler queue stops a banner post that is still pending from appearing
        // after the request has ended.
        super.finishPermissionRequest(activity, allPermissions, skipRequest, callback)
        handler.removeCallbacksAndMessages(null)
        popupWindow?.dismiss()
        popupWindow = null
    }
}
