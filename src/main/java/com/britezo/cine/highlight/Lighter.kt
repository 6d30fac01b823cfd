/*
 * Public entry point for the highlight guide. with(activity) creates an instance, and the chained
 * methods queue highlight parameters, set auto-advance and set a state listener; show then starts
 * the sequence. Every call is forwarded to one LighterInternalActionImpl bound to the activity,
 * which owns the queue and the overlay view, so configure the instance before calling show.
 */
package com.britezo.cine.highlight

import android.app.Activity
import com.britezo.cine.highlight.interfaces.LighterInternalAction
import com.britezo.cine.highlight.interfaces.OnLighterStateChangeListener
import com.britezo.cine.highlight.parameter.LighterParameter

/**
 * Lighter - 赋予Android应用光明
 */
class Lighter private constructor(activity: Activity) : LighterInternalAction {
    /**
     * 内部实现
     */
    private val mInternalAction = LighterInternalActionImpl(activity)

    /**
     * 展示高亮View
     */
    override fun show() {
        mInternalAction.show()
    }

    /**
     * 是否还有下一个High view
     */
    override fun hasNext(): Boolean = mInternalAction.hasNext()

    /**
     * 下一个High view
     */
    override fun next() = mInternalAction.next()

    /**
     * 结束
     */
    override fun dismiss() = mInternalAction.dismiss()

    companion object {
        /**
         * Lighter工厂方法
         */
        fun with(activity: Activity): Lighter = Lighter(activity)
    }

    /**
     * Parameters are shown in the order they are added.
     */
    fun addLighterParameter(vararg lighterParameter: LighterParameter): Lighter {
        mInternalAction.addLighterParameter(*lighterParameter)
        return this
    }

    fun setAutoNext(autoNext: Boolean): Lighter {
        mInternalAction.setAutoNext(autoNext)
        return this
    }

    /**
     * Replaces any previously set listener rather than adding another.
     */
    fun addOnLighterStateChangeListener(listener: OnLighterStateChangeListener): Lighter {
        mInternalAction.addOnLighterStateChangeListener(
            listener
        )
        return this
    }
}
