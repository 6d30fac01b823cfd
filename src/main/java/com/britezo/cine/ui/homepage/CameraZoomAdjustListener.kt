/*
 * Opens the camera parameter adjuster with index 0, ignoring any click that comes within 500 ms of
 * the last one recorded in lastClick.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import kotlin.jvm.internal.Ref

internal class CameraZoomAdjustListener(
    private val lastClick: Ref.LongRef,
    private val fragment: LightMappingFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClick.element < 500L) return
        lastClick.element = System.currentTimeMillis()
        fragment.showCameraParamAdjustView(0)
    }
}
