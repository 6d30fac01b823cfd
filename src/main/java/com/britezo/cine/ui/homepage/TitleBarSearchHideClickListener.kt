/*
 * Click listener that, after the 500 ms debounce, starts the activity's hideAnimatorSet and hides
 * the soft keyboard from the etSearch field of the binding cast to FragDevicesSettingBinding.
 */
package com.britezo.cine.ui.homepage

import android.view.View

import com.blankj.utilcode.util.KeyboardUtils
import com.britezo.cine.databinding.FragDevicesSettingBinding

import kotlin.jvm.internal.Ref

class TitleBarSearchHideClickListener(
    private val lastClick: Ref.LongRef,
    private val activity: LightListActivity,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (System.currentTimeMillis() - lastClick.element < 500L) {
            return
        }
        lastClick.element = System.currentTimeMillis()
        activity.hideAnimatorSet.start()
        KeyboardUtils.hideSoftInput((activity.vBinding as FragDevicesSettingBinding).etSearch)
    }
}
