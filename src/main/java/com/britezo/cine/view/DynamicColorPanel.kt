/*
 * Builds a row of tappable colour swatches, a clear-colour block, a toggle block and a slide-in
 * colour bar, laid out from right to left inside a ConstraintLayout. Construction reads
 * dimensions, then initViews adds each child through addViewByType and wires the bar listener. A
 * post-layout step measures the width and builds the show and hide animator sets. Every selection
 * path (swatch tap, clear tap, bar drag, setColorList, setSelectedColor) ends in initSelectedView
 * or a matching update, which keeps selectColor, swatch selection, the clear block's frame and the
 * toggle block's mode in step, while the registered ColorSelectedListener hears of tap and bar
 * changes.
 */
package com.britezo.cine.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.toColorInt
import androidx.core.view.children
import com.britezo.cine.utils.color2HexRGB
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLView

class DynamicColorPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Describes one child for initViews; colorIndex matters only for NORMAL, where it indexes
     * colorList and becomes the view tag, and a null clickAction means the default swatch handler
     * is used.
     */
    data class ViewConfig(
        val type: ViewType,
        val colorIndex: Int = 0,
        val clickAction: ((View) -> Unit)? = null
    )

    enum class ViewType {
        NORMAL, EMPTY_BLOCK, COLORED_BLOCK, COLOR_BAR
    }

    private var mOnColorSelectedListener: ColorSelectedListener? = null
    /**
     * Reused for every child: it is re-cloned from the current layout before each new view's
     * constraints are added, so earlier constraints are kept.
     */
    private val constraintSet = androidx.constraintlayout.widget.ConstraintSet()
    /**
     * Views faded out while the bar is shown and faded back on hide: the swatches and the clear
     * block, but not the toggle block, which stays visible so it can close the bar again.
     */
    private val animationViewList = mutableListOf<View>()

    /**
     * Swatch views in colorList order; setColorList requires its size to match.
     */
    private val colorViewList = mutableListOf<View>()

    /**
     * Id of the most recently added child, 0 before the first; each new child anchors its right
     * edge to this view's left edge.
     */
    private var lastViewId = 0

    private var colorList: List<String> = DEFAULT_COLOR_LIST

    private lateinit var coloredBlockView: ColoredBlockView

    private lateinit var emptyBlockView: EmptyBlockView

    private lateinit var barView: ColorBarView

    /**
     * Current selection as a hex string; "#FFFFFF" is treated as the clear selection throughout.
     */
    private var selectColor = DEFAULT_COLOR

    /**
     * Flipped by each toggle-block tap; true after a show has been started.
     */
    private var isShow = false

    private val showAnimatorSet = AnimatorSet()
    private val hideAnimatorSet = AnimatorSet()

    /**
     * Distance the bar slides in from; set only in the post block after measurement, so it is 0
     * until then.
     */
    private var width: Float = 0f

    private var childWidth: Float = 0f
    private var childHeight: Float = 0f
    private var childMarginEnd: Float = 0f
    private var sliderWidth: Float = 0f
    private var sliderStrokeWidth: Float = 0f
    private var sliderRadius: Float = 0f
    private var colorBarHeight: Float = 0f
    private var colorBarRadius: Float = 0f

    /**
     * Dimensions must be read before initViews, since addViewByType sizes the children and the bar
     * from them.
     */
    init {
        // Attributes are read by position within the styleable; a missing one gives 0 here, which
        // makes the blocks zero-sized.
        context.obtainStyledAttributes(attrs, com.britezo.cine.R.styleable.DynamicColorPanel).apply {
            childWidth = getDimension(2, 0f)
            childHeight = getDimension(0, 0f)
            childMarginEnd = getDimension(1, 0f)
        }.recycle()

        // When unset, getDimension returns these literal defaults unchanged, as pixel values.
        context.obtainStyledAttributes(attrs, com.britezo.common.R.styleable.ColorBarView).apply {
            sliderWidth = getDimension(5, 14f)
            sliderStrokeWidth = getDimension(4, 2f)
            sliderRadius = getDimension(3, 3f)
            colorBarHeight = getDimension(1, 36f)
            colorBarRadius = getDimension(2, 3f)
        }.recycle()

        initViews()
    }

    fun interface ColorSelectedListener {
        fun onColorSelectedListener(selectedColor: String, isTouchEnd: Boolean)
    }

    fun setOnColorSelectedListener(onColorSelectedListener: ColorSelectedListener) {
        this.mOnColorSelectedListener = onColorSelectedListener
    }

    /**
     * Replaces swatch colours in place without re-adding views; the list must hold exactly one
     * colour per swatch (five from initViews), so a four-colour list throws
     * IllegalArgumentException before any state changes. The listener is not notified.
     */
    fun setColorList(colorList: List<String> = DEFAULT_COLOR_LIST, defaultSelectedColor: String) {
        if (colorList.size != colorViewList.size) {
            throw IllegalArgumentException("设置的颜色数量不匹配")
        }
        selectColor = defaultSelectedColor
        this.colorList = colorList
        colorList.forEachIndexed { index, color ->
            colorViewList[index].background = setBackgroundDrawable(color)
        }
        initSelectedView(selectColor)
    }

    /**
     * Updates the visuals only, with no listener call; a colour outside colorList puts the toggle
     * block in single-colour mode with that colour.
     */
    fun setSelectedColor(defaultSelectedColor: String) {
        initSelectedView(defaultSelectedColor)
    }

    companion object {
        /**
         * Five entries, one per NORMAL swatch created by initViews.
         */
        val DEFAULT_COLOR_LIST = listOf("#AA4A46", "#AA8B46", "#8846CB", "#46AA5F", "#BF43A7")

        private const val DEFAULT_COLOR = "#FFFFFF"

    }

    /**
     * The list order is the layout order from the right edge leftward, since each child anchors to
     * the previous one; the bar must come after the clear block, whose id it references. Swatches
     * get the default handler, which reads the colour through the view tag at click time, so later
     * setColorList changes apply.
     */
    private fun initViews() {
        listOf(
            ViewConfig(ViewType.NORMAL, 0),
            ViewConfig(ViewType.NORMAL, 1),
            ViewConfig(ViewType.NORMAL, 2),
            ViewConfig(ViewType.NORMAL, 3),
            ViewConfig(ViewType.NORMAL, 4),
            ViewConfig(ViewType.EMPTY_BLOCK, clickAction = {
                selectColor = "#FFFFFF"
                mOnColorSelectedListener?.onColorSelectedListener(selectColor, true)
                initSelectedView(selectColor)
            }),
            ViewConfig(ViewType.COLORED_BLOCK, clickAction = {
                isShow = !isShow
                if (isShow) {
                    showAnimatorSet.start()
                } else {
                    hideAnimatorSet.start()
                }
            }),
            ViewConfig(ViewType.COLOR_BAR, clickAction = { })
        ).forEach { config ->
            addViewByType(config.type, config.colorIndex, config.clickAction ?: { view ->
                val color = colorList[view.tag as Int]
                // Tapping the swatch that is already selected is ignored, so the listener sees
                // only changes.
                if (color != selectColor) {
                    mOnColorSelectedListener?.onColorSelectedListener(color, true)
                    initSelectedView(color)
                }
            })
        }

        // Deferred until after measurement, since the slide distance depends on measuredWidth;
        // both animator sets are built once here.
        post {
            width = (measuredWidth - resources.getDimension(com.lorreto.cine.R.dimen.size51))
            initAnimator()
            initHideAnimator()
        }

        // A bar change sets a colour not tied to a swatch: every child is deselected and the
        // toggle block shows that single colour, while isTouchEnd is passed through so the
        // listener can tell a drag from its release.
        barView.setColorListener(object : ColorBarView.ColorListener {
            override fun onColorSelected(color: Int, hue: Int, isFromUser: Boolean, isTouchEnd: Boolean) {
                selectColor = color.color2HexRGB()
                mOnColorSelectedListener?.onColorSelectedListener(selectColor, isTouchEnd)
                coloredBlockView.transform(ColoredBlockView.ColorMode.Single, color)
                children.forEach {
                    it.isSelected = false
                }
            }
        })

        // Applies the initial clear selection: the clear block shows its frame and the toggle
        // block is in multi mode.
        initSelectedView(selectColor)
    }

    /**
     * Rounded solid fill whose stroke is white in the selected state and colour value 0 otherwise,
     * so isSelected set by initSelectedView decides the highlight.
     */
    private fun setBackgroundDrawable(bgColor: String): Drawable {
        val selectedStroke = resources.getDimension(com.lorreto.cine.R.dimen.size1)
        return DrawableCreator.Builder()
            .setCornersRadius(resources.getDimension(com.lorreto.cine.R.dimen.size3))
            .setSolidColor(bgColor.toColorInt())
            .setSelectedStrokeColor(Color.WHITE, 0)
            .setStrokeWidth(selectedStroke)
            .build()
    }

    private fun addViewByType(
        type: ViewType,
        colorIndex: Int,
        onClickEvent: (view: View) -> Unit = {}
    ) {
        // Only NORMAL views carry a tag; it is the colour index later read by the click handler
        // and by initSelectedView.
        val view = when (type) {
            ViewType.NORMAL -> BLView(context).apply {
                id = View.generateViewId()
                layoutParams = LayoutParams(childWidth.toInt(), childHeight.toInt())
                background = setBackgroundDrawable(colorList[colorIndex])
                tag = colorIndex
            }
            ViewType.EMPTY_BLOCK -> EmptyBlockView(context).apply {
                id = View.generateViewId()
                layoutParams = LayoutParams(childWidth.toInt(), childHeight.toInt())
            }
            ViewType.COLORED_BLOCK -> ColoredBlockView(context).apply {
                id = View.generateViewId()
                layoutParams = LayoutParams(childWidth.toInt(), childHeight.toInt())
            }
            ViewType.COLOR_BAR -> ColorBarView(context).apply {
                id = View.generateViewId()
                // Width 0 lets the constraints decide the bar's width between its left and right
                // anchors.
                layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT)
                initBarView(sliderWidth, sliderStrokeWidth, sliderRadius, colorBarHeight, colorBarRadius)
            }
        }

        // Ignore clicks that follow the previous one within 500 ms
        var lastClick = 0L
        // lastClick is captured separately for each view, so the time window is per child, not
        // shared.
        view.setOnClickListener {
            if (System.currentTimeMillis() - lastClick < 500L) {
                return@setOnClickListener
            }
            lastClick = System.currentTimeMillis()
            onClickEvent(view)
        }

        when (type) {
            ViewType.NORMAL -> {
                colorViewList.add(view)
                animationViewList.add(view)
            }

            ViewType.EMPTY_BLOCK -> {
                emptyBlockView = view as EmptyBlockView
                animationViewList.add(view)
            }

            ViewType.COLORED_BLOCK -> {
                coloredBlockView = view as ColoredBlockView
            }

            ViewType.COLOR_BAR -> {
                barView = view as ColorBarView
                // The bar starts hidden; the show set makes it visible when it starts and the hide
                // set hides it again when it ends.
                barView.visibility = View.INVISIBLE
            }
        }

        addView(view)

        // Cloning after addView captures the new child together with all constraints applied so
        // far.
        constraintSet.clone(this)

        constraintSet.connect(view.id, LayoutParams.TOP, ConstraintSet.PARENT_ID, LayoutParams.TOP, 0)
        constraintSet.connect(view.id, LayoutParams.BOTTOM, ConstraintSet.PARENT_ID, LayoutParams.BOTTOM, 0)

        // The first child is pinned to the parent's right edge and every later one sits left of
        // the previous with childMarginEnd spacing: swatch 0 at the right, swatch 1 left of it,
        // and so on, with the toggle block leftmost.
        if (lastViewId == 0) {
            constraintSet.connect(view.id, LayoutParams.RIGHT, ConstraintSet.PARENT_ID, LayoutParams.RIGHT, childMarginEnd.toInt())
        } else {
            constraintSet.connect(view.id, LayoutParams.RIGHT, lastViewId, LayoutParams.LEFT, childMarginEnd.toInt())
        }

        // The bar replaces its chained right anchor with the parent's right edge and stretches
        // left to the clear block's left edge, covering the swatches and clear block but leaving
        // the toggle block uncovered.
        if (type == ViewType.COLOR_BAR) {
            constraintSet.connect(view.id, LayoutParams.RIGHT, ConstraintSet.PARENT_ID, LayoutParams.RIGHT, childMarginEnd.toInt())
            constraintSet.connect(view.id, LayoutParams.LEFT, emptyBlockView.id, LayoutParams.LEFT, 0)
        }

        constraintSet.applyTo(this)

        lastViewId = view.id
    }

    /**
     * Works over children rather than colorViewList, finding swatches as BLView through their tag;
     * matching is exact string equality, so "#aa4a46" would not match "#AA4A46" and would fall to
     * single mode.
     */
    private fun initSelectedView(selectedColor: String) {
        selectColor = selectedColor
        children.forEach { view ->
            if (view is BLView) {
                val index = view.tag as Int
                view.isSelected = colorList[index] == selectedColor
            } else if (view is EmptyBlockView) {
                if (selectedColor == "#FFFFFF") {
                    view.showHideFrame(true)
                } else {
                    view.showHideFrame(false)
                }
            }
        }
        // Multi mode for a swatch colour or the clear value, single mode otherwise; for example
        // "#123456", not in the list, is shown on the toggle block.
        if (colorList.contains(selectColor) || selectColor == "#FFFFFF") {
            coloredBlockView.transform(ColoredBlockView.ColorMode.Multi)
        } else {
            coloredBlockView.transform(ColoredBlockView.ColorMode.Single, selectColor.toColorInt())
        }
    }

    /**
     * Show set: the bar moves from width to 0 and fades from 0.5 to 1 while each swatch and the
     * clear block fades from 1 to 0, all together over 250 ms. The start listener makes the bar
     * visible first so the slide is seen.
     */
    private fun initAnimator() {
        val translationHolder = PropertyValuesHolder.ofFloat("translationX", width, 0f)
        val alphaHolder = PropertyValuesHolder.ofFloat("alpha", 0.5f, 1f)
        val bar = ObjectAnimator.ofPropertyValuesHolder(barView, alphaHolder, translationHolder)
        val childList = mutableListOf<Animator>()
        animationViewList.forEach {
            val child = ObjectAnimator.ofFloat(it, "alpha", 1f, 0f)
            childList.add(child)
        }
        childList.add(bar)
        showAnimatorSet.duration = 250
        showAnimatorSet.interpolator = DecelerateInterpolator()
        showAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                barView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        showAnimatorSet.playTogether(childList)
    }


    /**
     * Reverse of the show set: the bar slides back out to width and dims while the other views
     * return to full alpha; the bar becomes INVISIBLE only when the set ends, so it stays drawn
     * during the slide.
     */
    private fun initHideAnimator() {
        val translationHolder = PropertyValuesHolder.ofFloat("translationX", 0f, width)
        val alphaHolder = PropertyValuesHolder.ofFloat("alpha", 1f, 0.5f)
        val bar = ObjectAnimator.ofPropertyValuesHolder(barView, alphaHolder, translationHolder)
        val childList = mutableListOf<Animator>()
        animationViewList.forEach {
            val child = ObjectAnimator.ofFloat(it, "alpha", 0f, 1f)
            childList.add(child)
        }
        childList.add(bar)
        hideAnimatorSet.duration = 250
        hideAnimatorSet.interpolator = DecelerateInterpolator()
        hideAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                barView.visibility = View.INVISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        hideAnimatorSet.playTogether(childList)
    }
}
