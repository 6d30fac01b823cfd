/*
 * Groups list items under text headers taken from itemData and keeps the current group's header
 * pinned at the top. getItemOffsets reserves `height` pixels above each item that starts a group.
 * onDraw paints a header into that gap, with background, group name and divider lines. onDrawOver
 * draws the pinned header above everything for the first visible child. When the next group's
 * header reaches the pinned one, the pinned header is drawn higher by the overlap, so the new
 * header seems to push it out.
 */
package com.britezo.ui.widget.recyclerview.itemdecoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * itemData must hold a group name for every adapter position, because both draw passes index it
 * directly by position.
 */
class StickinessItemDecoration(
    val context: Context,
    val height: Int,
    private val sTextSize: Float,
    private val itemData: List<String>,
    private val dividerColor: Int = android.R.color.transparent,
    private val dividerHeight: Float = 0f
) : RecyclerView.ItemDecoration() {

    /**
     * textSize is in pixels, not sp.
     */
    private val textPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            textSize = sTextSize
        }
    }

    private val bgPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
        }
    }

    private val dividerPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // dividerColor is passed as a color resource id, resolved on first use. The default
            // is transparent, so no divider shows unless one is given.
            color = ContextCompat.getColor(context, dividerColor)
            // A stroke width of 0 draws a one-pixel hairline.
            strokeWidth = dividerHeight
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // A view that is being removed has no adapter position and gets no header space.
        val position = parent.getChildAdapterPosition(view)
        // 判断显示粘性布局需要满足条件
        // 即position==0或者当前条目组名和上一条不一样
        if (position != RecyclerView.NO_POSITION && (position == 0 || isFirstInGroup(position))) {
            outRect.top = height
        } else {
            outRect.top = 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val paddingLeft = parent.paddingLeft
        // This holds the x of the right content edge, not the padding width.
        val paddingRight = parent.width - parent.paddingRight
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(view)
            // 为了更显而易见，在这里只用position=0或者当前条目组名和上一条不一样时更新
            if (position != RecyclerView.NO_POSITION && (position == 0 || isFirstInGroup(position))) {
                // 具体绘制代码
                val metrics = textPaint.fontMetrics // FontMetrics对象
                val text = itemData[position]
                // The header fills the gap reserved by getItemOffsets directly above the item.
                val topSpan = view.top.toFloat() - height
                val bottomSpan = view.top.toFloat()
                // Centers the text box in the band. With topSpan 100, bottomSpan 140, metrics.top
                // -30 and metrics.bottom 8, the baseline is 120 + (19 - 8) = 131.
                val textY = (bottomSpan + topSpan) / 2 + ((metrics.bottom - metrics.top) / 2 - metrics.bottom)
                c.drawRect(paddingLeft.toFloat(), topSpan, paddingRight.toFloat(), bottomSpan, bgPaint)
                c.drawText(text, paddingLeft.toFloat(), textY, textPaint)
                if (position != 0) {
                    // 第一个条目不绘制底部划线
                    c.drawLine(paddingLeft.toFloat(), bottomSpan, paddingRight.toFloat(), bottomSpan, dividerPaint)
                }
                if (position != 0) {
                    // 第一个条目不绘制顶部划线
                    c.drawLine(paddingLeft.toFloat(), topSpan, paddingRight.toFloat(), topSpan, dividerPaint)
                }
            }
        }
    }

    /**
     * 在Item上方绘制当前组的粘性条目
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val paddingLeft = parent.paddingLeft
        val paddingRight = parent.width - parent.paddingRight

        //获取可以显示的第一条，不一定是完整显示的item
        val child = parent.getChildAt(0) ?: return

        //获得当前第一个item在adapter中的position
        val position = parent.getChildAdapterPosition(child)
        // A removed child has no position, so no pinned header is drawn in that frame.
        if (position == RecyclerView.NO_POSITION) return

        //获取组名
        val tag = itemData[position]

        //下一条存在且不属于本组
        val isLast = position + 1 < itemData.size && itemData[position + 1] != tag


        //根据top判断与下面一组粘性条目的位置情况
        //child.bottom判断第一个条目是否被推上去了
        val bottom = child.bottom.toFloat()
        // For example, with height 40, the first child's bottom at 25 and the next item in another
        // group, the header covers y -15 to 25 and its text centers at 5.
        val mHeaderViewBottom: Float = if (isLast && bottom < height) {
            //如果下面一条非本组
            //并且第一条的bottom小于粘性条目高度，那么说明需要偏移了。这里就得到了偏移量了。
            bottom
        } else {
            //否则不用那么麻烦，给个高度即可
            height.toFloat()
        }

        //Paint.getFontMetrics，得到FontMetrics对象
        val metrics = textPaint.fontMetrics // FontMetrics对象
        //用FontMetrics对象的bottom减去top得到文本的高度，top是负值
        // 因为需要在粘性条目中间绘制，所以需要额外的且要一半的高度
        val FMHeight = metrics.bottom - metrics.top
        //这里实际上是用FMHeight/2减去bottom
        val textY = FMHeight / 2 - metrics.bottom

        //背景
        //Canvas的坐标系是以左上角为原点，向右为x正方向，向下为y正方向
        //矩形的底部为粘性条目的底部，顶部再向上减去粘性条目的高度
        c.drawRect(paddingLeft.toFloat(), mHeaderViewBottom - height, paddingRight.toFloat(), mHeaderViewBottom, bgPaint)

        //绘制文字，最底下的
        c.drawText(tag, paddingLeft.toFloat(), (2 * mHeaderViewBottom - height) / 2 + textY, textPaint)

        //划线
        c.drawLine(paddingLeft.toFloat(), mHeaderViewBottom, paddingRight.toFloat(), mHeaderViewBottom, dividerPaint)
    }

    /**
     * Groups are runs of equal adjacent strings. For ["A","A","B","A"], positions 0, 2 and 3 each
     * start a group.
     */
    private fun isFirstInGroup(pos: Int): Boolean {
        return if (pos == 0) {
            true
        } else {
            val prevGroupId = itemData[pos - 1]
            val groupId = itemData[pos]
            prevGroupId != groupId
        }
    }
}
