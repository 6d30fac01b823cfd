package com.britezo.cine.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

/**
 * Hue and saturation picker (HSI pages): reports the colour as HSV, as RGB and as the white part
 * w (0–1) a fixture with a white emitter would take from it.
 */
class ColorPieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HueSaturationWheelView(context, attrs, defStyleAttr) {

    interface OnColorChangedListener {
        fun onColorChanged(
            gradientView: ColorPieView, hsv: FloatArray, color: Int, r: Int, g: Int, b: Int, w: Float,
            isFromUser: Boolean, isTouchEnd: Boolean
        )
    }

    private var listener: OnColorChangedListener? = null

    fun setOnColorChangedListener(listener: OnColorChangedListener?) {
        this.listener = listener
    }

    /** Shows hue hsv[0] (degrees) and saturation hsv[1] (0–1); the listener hears of it when [notify]. */
    fun setColor(hsv: FloatArray, notify: Boolean, isFromUser: Boolean) {
        this.hsv[0] = ((hsv[0] % 360f) + 360f) % 360f
        this.hsv[1] = hsv[1].coerceIn(0f, 1f)
        invalidate()
        if (notify) dispatch(isFromUser, true)
    }

    override fun onUserColor(isTouchEnd: Boolean) = dispatch(true, isTouchEnd)

    private fun dispatch(isFromUser: Boolean, isTouchEnd: Boolean) {
        val c = color
        val r = Color.red(c)
        val g = Color.green(c)
        val b = Color.blue(c)
        // At full intensity the white part of an HSI colour is what all three share: 1 - S.
        val w = minOf(r, g, b) / 255f
        listener?.onColorChanged(this, hsv.copyOf(), c, r, g, b, w, isFromUser, isTouchEnd)
    }
}
