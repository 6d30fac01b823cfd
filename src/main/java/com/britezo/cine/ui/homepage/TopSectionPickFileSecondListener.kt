/*
 * Opens the local file picker exactly as TopSectionPickFileListener does; when both hold the same
 * lastClick, one 500 ms window covers both controls.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import kotlin.jvm.internal.Ref

internal class TopSectionPickFileSecondListener(
    private val lastClick: Ref.LongRef,
    private val fragment: LightMappingFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClick.element < 500L) return
        lastClick.element = System.currentTimeMillis()
        fragment.requestPickerLocalFile()
    }
}
