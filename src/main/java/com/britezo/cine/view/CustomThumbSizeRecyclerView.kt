/*
 * Gives the vertical scrollbar a fixed-length thumb. The range is reported as the view's own
 * height and the extent as thumbLength. The real scroll offset is rescaled onto the track that is
 * left over. Offset scaling uses the totalLength and trackLength stored by the latest range call;
 * before that call both are -1.
 */
package com.britezo.cine.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.britezo.cine.R
import kotlin.math.roundToInt

class CustomThumbSizeRecyclerView  @JvmOverloads  constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var totalLength = -1
    private var trackLength = -1
    var thumbLength = 0
    override fun computeVerticalScrollRange(): Int {
        totalLength = super.computeVerticalScrollRange()
        trackLength = measuredHeight
        return trackLength }

    override fun computeVerticalScrollOffset(): Int {

        val offset = super.computeVerticalScrollOffset()
        return computeScrollOffset(offset)
    }

    private fun computeScrollOffset(highestVisiblePixel: Int): Int {

        // Example: a total of 2000, a track of 500, a thumb of 100 and an offset of 750 give a
        // remainLength of 1500 and 750 pixels left. diff is then 2, so the thumb moves (500 - 100)
        // / 2 = 200.
        val remainLength = totalLength - trackLength // scrollable range
        val remainScrollPixel = totalLength - trackLength - highestVisiblePixel // pixels left to scroll
        // An offset of 0 makes these two values equal, so the division below never sees a zero
        // offset.
        if (remainLength == remainScrollPixel) {
            return 0 // At the top
        } else if (remainScrollPixel > 0) {

            val diff = remainLength.toFloat() / highestVisiblePixel
            val differencePixel = (trackLength - thumbLength) / diff
            return differencePixel.roundToInt() // Scale the offset onto the track
        } else { return trackLength - thumbLength } // Negative or Exceed, Default Reaches Bottom
    }

    override fun computeVerticalScrollExtent(): Int { return thumbLength }
    fun dpToPx(dp: Int): Int { return (dp * resources.displayMetrics.density).roundToInt() }

    init{
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.CustomThumbSizeRecyclerView
        )
        // When the attribute is absent, the thumb is 64dp long.
        thumbLength = attributes.getDimension(0, dpToPx(64).toFloat()).toInt()
        attributes.recycle()
    }
}
