/*
 * Callback for a changed mode channel value, including the touch-end flag.
 */
package com.britezo.cine.ui.homepage.effectediting.interfaces

import com.britezo.cine.data.ModeChannelData

interface ModeChannelListener {

    fun onModeChannelChange(bean: ModeChannelData, isTouchEnd: Boolean)
}
