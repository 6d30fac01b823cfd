package com.britezo.cine.ui.common.clip

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import kotlin.math.min

/**
 * Crop area of ClipImageActivity: shows the image filling the view; clip() returns the centred
 * square (as wide as the view's shorter side) as a bitmap.
 */
class ClipViewLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setImageSrc(uri: Uri?) {
        imageView.setImageURI(uri)
    }

    fun clip(): Bitmap {
        val full = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(full))
        val side = min(width, height)
        return Bitmap.createBitmap(full, (width - side) / 2, (height - side) / 2, side, side)
    }
}
