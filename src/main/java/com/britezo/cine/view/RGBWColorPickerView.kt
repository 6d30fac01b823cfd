package com.britezo.cine.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

/**
 * Colour picker of the RGB pages: a hue and saturation wheel at full brightness that reports the
 * colour, its red, green and blue (0–255) and the white part w (0–255) they share.
 */
class RGBWColorPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HueSaturationWheelView(context, attrs, defStyleAttr) {

    fun interface OnColorChangedListener {
        fun onColorChanged(view: RGBWColorPickerView, color: Int, r: Int, g: Int, b: Int, w: Int, isTouchEnd: Boolean)
    }

    private var listener: OnColorChangedListener? = null

    fun setOnColorChangedListener(listener: OnColorChangedListener?) {
        this.listener = listener
    }

    /**
     * Shows [color] (its brightness is left out: the wheel holds hue and saturation only). Setting
     * a colour never calls the listener; [isFromBar] and [fromRGBWMode] tell where it came from.
     */
    fun setColor(color: Int, drawPointer: Boolean = true, isFromBar: Boolean = false, fromRGBWMode: Boolean = false) {
        val values = FloatArray(3)
        Color.colorToHSV(color, values)
        // Black has no hue or saturation; it is shown at the centre.
        hsv[0] = values[0]
        hsv[1] = if (values[2] == 0f) 0f else values[1]
        showPointer(drawPointer)
        invalidate()
    }

    override fun onUserColor(isTouchEnd: Boolean) {
        val c = color
        val r = Color.red(c)
        val g = Color.green(c)
        val b = Color.blue(c)
        listener?.onColorChanged(this, c, r, g, b, minOf(r, g, b), isTouchEnd)
    }
}
