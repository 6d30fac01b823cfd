/*
 * No-argument action that opens the fragment's time setting view when invoked.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel.mode

/**
 * 频闪时间设置点击事件：显示时间设置
 */
internal class StrobeShowTimeSettingAction(private val fragment: ColorChipsModeFragment) : () -> Unit {
    override fun invoke() {
        fragment.showHideTimeSetting(true)
    }
}
