/*
 * Lists the app's permission groups with whether each is granted, plus one entry for
 * background-running management. The list is rebuilt in onResume on every resume, so changes made
 * in system settings show when the user returns. Tapping a permission row opens the settings page
 * through PermissionPageManagement, and tapping the background row opens a dialog. Each isGrant
 * helper picks which permissions to check from the device's API level.
 */
package com.britezo.cine.ui.my

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.PermissionUtils
import com.chad.library.adapter4.util.setOnDebouncedItemClick
import com.hjq.permissions.XXPermissions
import com.britezo.cine.R
import com.britezo.cine.data.authsetting.AuthSettingItemBean
import com.britezo.cine.data.authsetting.AuthSettingItemType
import com.britezo.cine.data.authsetting.AuthTypeData
import com.britezo.cine.databinding.FragAuthSetttingBinding
import com.britezo.cine.dialog.AppBackgroundRunningManagementDialogFragment
import com.britezo.cine.helper.PermissionPageManagement
import com.britezo.cine.ktx.showInFragment
import com.britezo.cine.ui.my.adapter.AuthSettingListAdapter
import com.britezo.common.base.BaseAppFragment
import com.britezo.ui.viewmodel.BaseViewModel

class AuthSettingFragment : BaseAppFragment<BaseViewModel, FragAuthSetttingBinding>() {

    /**
     * The adapter starts empty; rows only come from onResume, so the list stays empty between
     * initView and the first resume.
     */
    private val adapter = AuthSettingListAdapter(arrayListOf())

    override fun initView(savedInstanceState: Bundle?) {
        vBinding.rv.layoutManager = LinearLayoutManager(context)
        vBinding.rv.adapter = adapter
        adapter.setOnDebouncedItemClick { _, _, position ->
            val item = adapter.items[position]
            // Only the two branches act; a row of any other type does nothing when tapped.
            when (item.itemType) {

                AuthSettingItemType.ItemType1 -> {
                    PermissionPageManagement.goToSetting(requireActivity())
                }

                AuthSettingItemType.ItemType2 -> {
                    val data = item.data as AuthTypeData
                    // The dialog is chosen by matching the row's title against the localized
                    // string it was built from in onResume, so both places must use
                    // auth_setting_word11.
                    if (data.title == getString(R.string.auth_setting_word11)) {
                        AppBackgroundRunningManagementDialogFragment.newInstance().showInFragment(childFragmentManager)
                    }
                }
            }
        }
    }


    /**
     * Rows are rebuilt on every resume instead of once in initView. A permission granted or
     * revoked on the settings page opened by a row click is therefore shown on return, and
     * submitList replaces the whole list each time.
     */
    override fun onResume() {
        super.onResume()
        val items = arrayListOf<AuthSettingItemBean>()
        items.add(
            AuthSettingItemBean(
                AuthSettingItemType.ItemType1,
                AuthTypeData(
                    getString(R.string.frag_auth_setting_bluetooth),
                    isGrantBlueTooth()
                )
            )
        )

        items.add(
            AuthSettingItemBean(
                AuthSettingItemType.ItemType1,
                AuthTypeData(
                    getString(R.string.frag_auth_setting_camera),
                    isGrantCamera()
                )
            )
        )

        items.add(
            AuthSettingItemBean(
                AuthSettingItemType.ItemType1,
                AuthTypeData(
                    getString(R.string.frag_auth_setting_gallery),
                    isGrantReadAndWriteStorage()
                )
            )
        )
        items.add(
            AuthSettingItemBean(
                AuthSettingItemType.ItemType1,
                AuthTypeData(
                    getString(R.string.frag_auth_setting_location),
                    isGrantLocation()
                )
            )
        )
        // This row passes no granted flag and sets rightText instead. Its title also drives the
        // click branch in initView.
        items.add(
            AuthSettingItemBean(
                AuthSettingItemType.ItemType2,
                AuthTypeData(
                    getString(R.string.auth_setting_word11),
                    rightText = getString(R.string.auth_setting_word3),
                )
            )
        )
        adapter.submitList(items)
    }

    /**
     * From Android 12 (S), Bluetooth access is checked through the runtime permissions
     * BLUETOOTH_SCAN and BLUETOOTH_CONNECT; earlier versions use the install-time BLUETOOTH and
     * BLUETOOTH_ADMIN. Either pair has to be fully granted for true.
     */
    private fun isGrantBlueTooth(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionUtils.isGranted(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        } else {
            PermissionUtils.isGranted(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN
            )
        }
    }

    /**
     * Both fine and coarse location must be granted, so a user who allowed only approximate
     * location is shown as not granted.
     */
    private fun isGrantLocation(): Boolean {
        return PermissionUtils.isGranted(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    /**
     * Media access is checked by API level. API 34 and up checks images, video and
     * READ_MEDIA_VISUAL_USER_SELECTED, and API 33 checks images and video. Below 33 only
     * READ_EXTERNAL_STORAGE is checked, and no write permission is checked on any level.
     */
    private fun isGrantReadAndWriteStorage(): Boolean {
        return if (Build.VERSION.SDK_INT >= 34) {
            XXPermissions.isGranted(
                requireContext(),
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            )
        } else if (Build.VERSION.SDK_INT >= 33) {
            XXPermissions.isGranted(
                requireContext(),
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            XXPermissions.isGranted(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * A single camera permission decides the camera row's granted state.
     */
    private fun isGrantCamera(): Boolean {
        return PermissionUtils.isGranted(
            Manifest.permission.CAMERA
        )
    }

}
