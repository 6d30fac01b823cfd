/*
 * Base for custom dialogs that wraps the subclass's content view in two nested LinearLayouts. The
 * outer one fills the screen, or wraps content in popup style, and dismisses the dialog on tap
 * when cancelable; the inner one is sized by the width and height scales. onCreate builds this
 * tree and calls onCreateView, then onViewCreated; onAttachedToWindow calls setUiBeforeShow,
 * applies the scales and plays the optional show animation. dismiss plays the optional dismiss
 * animation before the real dismissal, and key and back events are ignored while an animation runs
 * or auto-dismiss is on.
 */
package com.britezo.ui.widget.dialog

import android.animation.Animator
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Space

abstract class BaseDialog : Dialog {
    private val mHandler = Handler(Looper.getMainLooper())
    private var mIsPopupStyle = false
    protected var mContext: Context
    private lateinit var mContentView: View
    /**
     * Fraction of the screen width for the inner container; 0 means WRAP_CONTENT, and the default
     * 1 means full width.
     */
    private var mWidthScale = 1f
    private var mHeightScale = 1f
    /**
     * Mirrors setCanceledOnTouchOutside and is read by the outer layout's click listener.
     */
    private var mCancel = true
    private var mIsShowingAnim = false
    private var mIsDismissingAnim = false
    private var mAutoDismiss = false
    /**
     * Delay in milliseconds, used only when mAutoDismiss is true and the value is above 0.
     */
    private var mAutoDismissDelay = 1500
    private var mShowAnim: BaseDialogAnimation? = null
    private var mDismissAnim: BaseDialogAnimation? = null
    private var mMaxHeight = 0

    private lateinit var mLlTop: LinearLayout
    private lateinit var mLlControlSizeView: LinearLayout

    private lateinit var mDisplayMetrics: DisplayMetrics

    constructor(context: Context): super(context) {
        // requestWindowFeature must run before any content is set, so the theme is applied here in
        // the constructor rather than in onCreate.
        setDialogTheme()
        mContext = context
    }

    constructor(context: Context, isPopupStyle: Boolean) : this(context){
        // Must be set before onCreate, which reads it to choose the outer layout size.
        mIsPopupStyle = isPopupStyle
    }

    private fun setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = window
        //设置窗口背景透明
        window!!.setBackgroundDrawable(ColorDrawable(0))
        //背景变暗
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Goes through the override below with the current mCancel, so the platform flag matches
        // what the outer click listener reads.
        setCanceledOnTouchOutside(mCancel)

        mDisplayMetrics = mContext.resources.displayMetrics
        mMaxHeight = mDisplayMetrics.heightPixels
        //构造最外层View
        mLlTop = LinearLayout(mContext)
        mLlTop.gravity = Gravity.CENTER
        //存放inflate进来的view的容器
        mLlControlSizeView = LinearLayout(mContext)
        mLlControlSizeView.orientation = LinearLayout.VERTICAL
        mLlControlSizeView.gravity = Gravity.CENTER
        //外部使用者构造contentView
        mContentView = onCreateView() ?: Space(mContext)
        //inflate进来的View加入到容器中
        mLlControlSizeView.addView(mContentView)

        //容器加入到最外层中
        mLlTop.addView(mLlControlSizeView)

        onViewCreated(mContentView)
        // Outside popup style the outer layout covers the whole screen, so taps beside the content
        // reach its click listener.
        if (mIsPopupStyle) {
            setContentView(mLlTop, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        } else {
            setContentView(
                mLlTop,
                ViewGroup.LayoutParams(mDisplayMetrics.widthPixels, mMaxHeight)
            )
        }

        mLlTop.setOnClickListener{
            when(mCancel) {
                true -> dismiss()
                false -> {}
            }
        }

        //点击内容区域
        mContentView.isClickable = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        //生命周期方法
        setUiBeforeShow()
        var width = ViewGroup.LayoutParams.WRAP_CONTENT
        var height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Example: with a 1080 px wide screen and a scale of 0.8, the width is 864 px.
        if (mWidthScale != 0f) {
            width = (mDisplayMetrics.widthPixels * mWidthScale).toInt()
        }
        if (mHeightScale != 0f) {
            height = (mDisplayMetrics.heightPixels * mHeightScale).toInt()
        }

        mLlControlSizeView.layoutParams = LinearLayout.LayoutParams(width, height)

        // The return skips the reset and the immediate delayDismiss call, so the auto-dismiss
        // timer starts only when the show animation completes.
        mShowAnim?.apply {
            val animListener = listener(object : BaseDialogAnimation.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    mIsShowingAnim = true
                }

                override fun onAnimationComplete(animator: Animator) {
                    super.onAnimationComplete(animator)
                    mIsShowingAnim = false
                    delayDismiss()
                }
            })
            animListener.playOn(mLlControlSizeView)
            return
        }
        // Without a show animation, the container is passed to BaseDialogAnimation.reset and the
        // timer starts at once.
        BaseDialogAnimation.reset(mLlControlSizeView)
        delayDismiss()
    }

    private fun delayDismiss() {
        // With the default delay, the dialog dismisses 1500 ms after it is shown or after its show
        // animation ends.
        if (mAutoDismiss && mAutoDismissDelay > 0) {
            mHandler.postDelayed({ dismiss() }, mAutoDismissDelay.toLong())
        }
    }

    override fun dismiss() {
        // The real dismissal waits for the animation to complete. superDismiss calls
        // Dialog.dismiss directly, so it does not re-enter this override.
        mDismissAnim?.apply {
            val animListener = listener(object : BaseDialogAnimation.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    mIsDismissingAnim = true
                }

                override fun onAnimationComplete(animator: Animator) {
                    mIsDismissingAnim = false
                    superDismiss()
                }
            })
            animListener.playOn(mLlControlSizeView)
            return
        }
        superDismiss()
    }

    abstract fun onCreateView() : View?

    abstract fun onViewCreated(contentView: View)

    abstract fun setUiBeforeShow()

    open fun superDismiss() {
        super.dismiss()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Returning true consumes every key event while an animation runs or auto-dismiss is on.
        return if (mIsDismissingAnim || mIsShowingAnim || mAutoDismiss) {
            true
        } else super.dispatchKeyEvent(event)
    }

    override fun onBackPressed() {
        // The back press is ignored under the same conditions as dispatchKeyEvent.
        if (!mIsDismissingAnim && !mIsShowingAnim && !mAutoDismiss) {
            super.onBackPressed()
        }
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        mCancel = cancel
        // Updates mCancel before the platform flag, so the click listener and touch-outside
        // handling agree.
        super.setCanceledOnTouchOutside(cancel)
    }

    /**
     * 设置宽度
     */
    open fun widthScale(widthScale: Float): BaseDialog {
        // Read in onAttachedToWindow, so it must be set before the dialog is shown.
        mWidthScale = widthScale
        return this
    }

    /**
     * 设置高度
     */
    open fun heightScale(heightScale: Float): BaseDialog {
        // Same rule as the width scale: 0 means WRAP_CONTENT, and the default 1 means full screen
        // height.
        mHeightScale = heightScale
        return this
    }

    /**
     * 动画
     */
    open fun showAnim(showAnim: BaseDialogAnimation): BaseDialog {
        // Played on the inner container each time the dialog attaches to a window.
        mShowAnim = showAnim
        return this
    }

    /**
     * 动画
     */
    open fun dismissAnim(dismissAnim: BaseDialogAnimation): BaseDialog {
        mDismissAnim = dismissAnim
        return this
    }

    /**
     * Changes the window flag immediately, unlike the scale and animation setters, which take
     * effect at show time.
     */
    open fun enabledDim(isDimEnabled: Boolean): BaseDialog {
        if (isDimEnabled) {
            window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        return this
    }

}
