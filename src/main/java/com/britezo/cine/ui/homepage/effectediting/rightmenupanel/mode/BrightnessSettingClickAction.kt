/*
 * Singleton no-argument action; invoking it has no effect.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel.mode

internal object BrightnessSettingClickAction: () -> Unit{
    override fun invoke() {

    }
}
