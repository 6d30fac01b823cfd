/*
 * Builds a rounded, bordered BLTextView whose look follows its selected state. getStyleButton sets
 * text, size and centering, then installs a selector text color and a selector background from
 * DrawableCreator, so callers only toggle isSelected to switch styles.
 */
package com.britezo.cine.utils

import android.content.Context
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.britezo.cine.R
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView

class KnowLedUIUtil {

    companion object {

        fun getStyleButton(
            context: Context,
            text: String,
            textSize: Float = 14f
        ): BLTextView {
            return BLTextView(context).apply {
                this.text = text
                this.textSize = textSize
                this.gravity = Gravity.CENTER
                // Both colors go into one color state list, so the text color changes with
                // isSelected and needs no later setTextColor call.
                this.setTextColor(DrawableCreator.Builder().setSelectedTextColor(
                    ContextCompat.getColor(context, R.color.color_white))
                    .setUnSelectedTextColor(ContextCompat.getColor(
                        context,
                        R.color.color_8E9297
                    )).buildTextColor())
                // The unselected fill is transparent, so only the stroke shows until selection;
                // the stroke color also switches with the selected state.
                background=DrawableCreator.Builder()
                    .setSelectedSolidColor(
                        ContextCompat.getColor(context, R.color.color_F6C417),
                        ContextCompat.getColor(context, android.R.color.transparent) //未选择时
                    )
                    .setCornersRadius(context.resources.getDimension(com.lorreto.cine.R.dimen.size4))
                    .setSelectedStrokeColor(
                        ContextCompat.getColor(context, R.color.color_F6C417),
                        ContextCompat.getColor(context, R.color.color_8E9297)
                    )
                    .setStrokeWidth(context.resources.getDimension(com.lorreto.cine.R.dimen.size1))
                    .build()
                // getDimension gives pixels as a Float, truncated by toInt; only left and right
                // padding are set, and top and bottom are zero.
                setPadding(context.resources.getDimension(com.lorreto.cine.R.dimen.size10).toInt(), 0, context.resources.getDimension(com.lorreto.cine.R.dimen.size10).toInt(), 0)
            }
        }
    }
}
