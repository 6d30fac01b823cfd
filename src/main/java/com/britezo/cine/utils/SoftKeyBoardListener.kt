/*
 * Detects the soft keyboard showing or hiding by checking the activity window's visible height on
 * every global layout pass. The first pass stores that height as a baseline. Later passes compare
 * against it, and a shrink or growth of more than 200 pixels notifies every registered listener
 * with true or false and becomes the new baseline. Listeners are kept in a plain list that the two
 * public methods add to and remove from.
 */
package com.britezo.cine.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View

class SoftKeyBoardListener(activity: Activity) {
    private val rootView: View = activity.window.decorView // activity的根视图
    /**
     * A value of 0 means there is no baseline yet; the first layout pass with a nonzero height
     * fills it.
     */
    private var rootViewVisibleHeight = 0 //纪录根视图的显示高度

    private val onSoftKeyBoardChangeListenerList =
        mutableListOf<OnSoftKeyBoardChangeListener>()

    init {
        rootView.viewTreeObserver
            .addOnGlobalLayoutListener {
                //获取当前根视图在屏幕上显示的大小
                val r = Rect()
                rootView.getWindowVisibleDisplayFrame(r)
                val visibleHeight = r.height()
                //第一次赋值
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight
                    return@addOnGlobalLayoutListener
                }

                //根视图显示高度没有变化，可以看作软键盘显示/隐藏状态没有改变
                if (rootViewVisibleHeight == visibleHeight) {
                    return@addOnGlobalLayoutListener
                }

                //根视图显示高度变小，可以看作软键盘显示了
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    notifyOnSoftKeyBoardChangeListener(true)
                    rootViewVisibleHeight = visibleHeight
                    return@addOnGlobalLayoutListener
                }

                //根视图显示高度变大，可以看作软键盘隐藏了
                if (visibleHeight - rootViewVisibleHeight > 200) {
                    notifyOnSoftKeyBoardChangeListener(false)
                    rootViewVisibleHeight = visibleHeight
                    return@addOnGlobalLayoutListener
                }
            }
    }

    /**
     * 软键盘显示隐藏监听接口
     */
    interface OnSoftKeyBoardChangeListener {
        fun onSoftKeyBoardChange(isShow: Boolean)
    }

    /**
     * 添加软键盘显示隐藏监听
     */
    fun addOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener) {
        // Duplicates are allowed: a listener added twice is notified twice, and each remove call
        // drops one occurrence.
        onSoftKeyBoardChangeListenerList.add(onSoftKeyBoardChangeListener)
    }

    /**
     * 移除软键盘显示隐藏监听
     */
    fun removeOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener) {
        onSoftKeyBoardChangeListenerList.remove(onSoftKeyBoardChangeListener)
    }

    private fun notifyOnSoftKeyBoardChangeListener(isShow: Boolean) {
        // This loop iterates the live list, so adding or removing a listener from inside
        // onSoftKeyBoardChange throws ConcurrentModificationException.
        for (onSoftKeyBoardChangeListener in onSoftKeyBoardChangeListenerList) {
            onSoftKeyBoardChangeListener.onSoftKeyBoardChange(isShow)
        }
    }
}
