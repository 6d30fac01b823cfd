package com.britezo.cine.qrcode.view

import android.graphics.Color

/**
 * Look of the scan frame drawn by [ScannerView]: corner colour, frame size as a share of the
 * shorter view side, frame mode, text under the frame and a vertical shift of the frame.
 */
class ScannerFrameOption private constructor(builder: Builder) {
    val frameCornerColor: Int = builder.frameCornerColor
    val frameRatio: Float = builder.frameRatio
    val frameMode: Int = builder.frameMode
    val frameBottomText: String = builder.frameBottomText
    val frameYOffset: Int = builder.frameYOffset

    class Builder {
        internal var frameCornerColor = Color.WHITE
        internal var frameRatio = 0.5f
        internal var frameMode = 0
        internal var frameBottomText = ""
        internal var frameYOffset = 0

        fun frameCornerColor(color: Int) = apply { frameCornerColor = color }
        fun frameRatio(ratio: Float) = apply { frameRatio = ratio }
        fun frameMode(mode: Int) = apply { frameMode = mode }
        fun frameBottomText(text: String) = apply { frameBottomText = text }
        fun frameYOffset(offset: Int) = apply { frameYOffset = offset }
        fun build() = ScannerFrameOption(this)
    }
}
