/*
 * Holds which dialog page should be shown, as a Bundle in LiveData, together with the integer ids
 * of the pages. switchDialogFragment builds a fresh Bundle that stores the page id under
 * FRAGMENT_ARG_PAGE_TYPE and then lets the caller add extras.
 */
package com.britezo.cine.ui.dialogfragment.viewmodel

import android.os.Bundle
import com.britezo.lib.livedata.QLiveData
import com.britezo.ui.viewmodel.BaseViewModel

class MainDialogFragmentViewModel : BaseViewModel() {
    val curDialogFragment: QLiveData<Bundle> = QLiveData()

    companion object {
        // This is the Bundle key that switchDialogFragment uses to store the page id.
        const val FRAGMENT_ARG_PAGE_TYPE = "fragment_arg_page_type"

        const val FRAGMENT_DIALOG_CONNECT_SETTING = 1
        const val FRAGMENT_DIALOG_ART_NET_SETTING = 2
        const val FRAGMENT_DIALOG_SACN_SETTING = 3
        const val FRAGMENT_DIALOG_BLE_SETTING = 4
        const val FRAGMENT_DIALOG_CHANNEL_LIST = 5
        const val FRAGMENT_DIALOG_CHANNEL_NORMAL_DETAILS = 6//普通通道详情
        const val FRAGMENT_DIALOG_CHANNEL_CUSTOM_DETAILS = 7//自定义通道详情
        const val FRAGMENT_DIALOG_CHANNEL_MULTI_CHILD_DETAILS = 8//多子通道详情
        const val FRAGMENT_DIALOG_LIBRARY_LIST = 9
        const val FRAGMENT_DIALOG_LOCAL_LIBRARY = 10//本地配置库
        const val FRAGMENT_DIALOG_SYSTEM_LIBRARY = 11//系统配置库
        const val FRAGMENT_DIALOG_ADD_FIXTURE = 12//添加灯具
        const val FRAGMENT_DIALOG_FIXTURE_SETTING = 13//编辑灯具
        const val FRAGMENT_DIALOG_FIXTURE_LIB_MODE_ADD = 14//灯具库添加模式
        const val FRAGMENT_DIALOG_FIXTURE_LIB_CONFIG = 15//灯具库配置
        const val FRAGMENT_DIALOG_FIXTURE_GROUP_SETTING = 16//配置组
        // The ids skip 17 and 18.
        const val FRAGMENT_DIALOG_DISMISS = 19//关闭Dialog
        const val FRAGMENT_DIALOG_BLE_DEIVCE_SETTING = 20//蓝牙设备
        const val FRAGMENT_DIALOG_BLE_EXTEND_LINE_SETTING = 21//蓝牙设备-扩展线
        const val FRAGMENT_DIALOG_BLE_DEVICE_TIMOLINK_BOX_SETTING = 22//蓝牙设备-TIMOLINK盒子

    }

    fun switchDialogFragment(frag: Int, block: ((Bundle) -> Unit)? = null) {
        // Each call sets a new Bundle, so extras from an earlier switch are not carried over.
        curDialogFragment.value = Bundle().apply {
            putInt(FRAGMENT_ARG_PAGE_TYPE, frag)
            // The block runs after the page id is stored, so a block that writes
            // FRAGMENT_ARG_PAGE_TYPE replaces it. For example,
            // switchDialogFragment(FRAGMENT_DIALOG_BLE_SETTING) with no block emits a Bundle
            // holding only fragment_arg_page_type = 4.
            block?.invoke(this)
        }
    }
}
