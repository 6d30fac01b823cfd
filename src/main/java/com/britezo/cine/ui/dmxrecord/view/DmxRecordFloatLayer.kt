package com.britezo.cine.ui.dmxrecord.view

import android.content.Context
import com.lorreto.layer.overlay.OverlayLayer

/**
 * The floating overlay that holds the DMX record panel and the brightness-gradient panel.
 */
class DmxRecordFloatLayer(context: Context) : OverlayLayer(context)
