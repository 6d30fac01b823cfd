/*
 * Drives a highlight overlay on an activity's decor view, using a queue of highlight parameters
 * one at a time. show attaches the overlay, waiting for the first global layout if the decor view
 * is not yet attached, and then calls next. next moves the queue head into the overlay and reports
 * its index; once the queue is empty, destroy detaches and clears the overlay and reports
 * dismissal. With auto-next on, each tap advances, so two parameters give onShow(0) at show,
 * onShow(1) on the first tap and onDismiss on the second.
 */
package com.britezo.cine.highlight

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.britezo.cine.highlight.interfaces.LighterInternalAction
import com.britezo.cine.highlight.interfaces.OnLighterStateChangeListener
import com.britezo.cine.highlight.parameter.LighterParameter
import com.britezo.cine.highlight.view.LighterView

/**
 * [LighterInternalAction]的实现
 */
class LighterInternalActionImpl(activity: Activity) :
    LighterInternalAction {

    /**
     * 根[View]
     */
    private lateinit var mRootView: ViewGroup
    /**
     * [LighterView]
     */
    private val mLighterView: LighterView = LighterView(activity)
    /**
     * 高亮Parameter队列
     */
    private val mHighlightedParameterList: MutableList<LighterParameter> = mutableListOf()
    /**
     * 是否自动跳转到下一个，默认true
     */
    private var mIsAutoNext: Boolean = true
    /**
     * 展示到第几个下标
     */
    private var mShowIndex: Int = 0
    /**
     * 状态改变监听
     */
    private var mOnLighterStateChangeListener: OnLighterStateChangeListener? = null

    init {
        mRootView = activity.window.decorView as ViewGroup
    }

    /**
     * 全局布局监听，显示高亮[LighterView]
     */
    private val mGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed before calling show so that this one-shot listener does not run on later
            // layouts; show can register it again if the view is still detached.
            mRootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            show()
        }
    }
    /**
     * 高亮点击事件，默认下一个
     */
    private val mLighterViewClickListener = View.OnClickListener {
        // 是否自动跳转到下一个
        if (mIsAutoNext) {
            next()
        }
    }

    /**
     * 展示高亮View
     */
    override fun show() {
        mLighterView.setOnClickListener(mLighterViewClickListener)

        if (mRootView.isAttachedToWindow) {
            // 确认[LighterView]已经在根布局中
            if (mLighterView.parent == null) {
                // Sized to the root's current width and height; the parent check keeps a repeated
                // show from adding the overlay twice.
                mRootView.addView(
                    mLighterView,
                    ViewGroup.LayoutParams(mRootView.width, mRootView.height)
                )
            }

            // 展示下一个
            next()
        } else {
            // Window没有被挂载，使用全局布局监听将其挂载完毕（这样子设置才成功）
            mRootView.viewTreeObserver.addOnGlobalLayoutListener(mGlobalLayoutListener)
        }
    }

    /**
     * 是否还有下一个High view
     */
    override fun hasNext(): Boolean = mHighlightedParameterList.isNotEmpty()

    /**
     * 下一个High view
     */
    override fun next() {
        if (!hasNext()) {
            // 销毁
            destroy()

            // 不处理其他任务
            return
        } else {
            // 状态改变监听
            mOnLighterStateChangeListener?.onShow(mShowIndex)

            // The index is reported before it is incremented, so the first parameter is reported
            // as 0.
            mShowIndex++
        }

        mLighterView.add(mHighlightedParameterList.removeAt(0))
    }

    /**
     * 结束
     */
    override fun dismiss() = destroy()

    private fun destroy() {
        // Resetting the index and clearing the queue leave the instance ready to take new
        // parameters and be shown again from 0.
        mShowIndex = 0

        // 删除Lighter View
        mRootView.removeView(mLighterView)
        mLighterView.removeAllViews()

        // 清空集合
        mHighlightedParameterList.clear()

        // 状态改变监听
        mOnLighterStateChangeListener?.onDismiss()
    }

    /**
     * 添加Lighter Parameter
     */
    fun addLighterParameter(vararg lighterParameter: LighterParameter) {
        mHighlightedParameterList.addAll(lighterParameter)
    }

    /**
     * 是否自动跳转到下一个
     */
    fun setAutoNext(autoNext: Boolean) {
        mIsAutoNext = autoNext
    }

    /**
     * 设置状态监听
     */
    fun addOnLighterStateChangeListener(listener: OnLighterStateChangeListener) {
        mOnLighterStateChangeListener = listener
    }
}
