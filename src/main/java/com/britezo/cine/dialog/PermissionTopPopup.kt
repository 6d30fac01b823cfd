/*
 * Shows a full-width message pinned to the top of an activity's window as a PopupWindow, built
 * once per Builder. The constructor inflates the layout and sets the text. show() displays it at
 * once when the activity has window focus, or otherwise retries on the main thread after a delay.
 * dismiss() cancels pending retries and hides the popup. After a dismiss that hides it, the popup
 * reference is cleared, so that Builder cannot show again.
 */
package com.britezo.cine.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.britezo.cine.R
import com.britezo.cine.helper.AppLogger

class PermissionTopPopup {
    /**
     * decorView is the parent used to resolve layout params while inflating, and the anchor whose
     * window token showAtLocation needs.
     */
    class Builder(private val activity:Activity,private var decorView: ViewGroup,message:String) {
        private var mPermissionPopup: PopupWindow?= null
        private val mHandler = Handler(Looper.getMainLooper())
        init {
            if(mPermissionPopup == null){
                val mRootView = LayoutInflater.from(activity).inflate(R.layout.permission_description_popup,decorView,false)
                mPermissionPopup = PopupWindow(activity).apply {
                    contentView = mRootView
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    animationStyle = R.style.Theme_dialog
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT) )
                    isTouchable = true
                    isOutsideTouchable = true
                }
            }
            mPermissionPopup!!.contentView.findViewById<TextView>(R.id.tv_permission_description_message).text =message
        }

        fun show():Builder{
            // Returns early when the popup is already showing, and also when it is null after a
            // dismiss, because a null isShowing also differs from false.
            if(mPermissionPopup?.isShowing != false)return this
            // Without window focus the activity's window token may not be attached yet, so showing
            // is deferred by 200 ms on the main-thread handler.
            if(activity.hasWindowFocus()){
                mPermissionPopup!!.showAtLocation(decorView, Gravity.TOP, 0, 0)
                return this
            }
            //添加延时处理
            mHandler.postDelayed({
                try {
                    mPermissionPopup!!.showAtLocation(decorView, Gravity.TOP, 0, 0)
                }catch ( e:WindowManager.BadTokenException){
                    // Retrying through show() checks isShowing and focus again, so attempts repeat
                    // every 200 ms until the token is available, while the activity is still alive.
                    if(!activity.isFinishing && !activity.isDestroyed) show()
                    AppLogger.log("PermissionTopPopup","权限提示的showAtLocation还是没有拿到Activity的token，重试")
                }
            },200L)
            return this
        }

        fun dismiss(){
            mPermissionPopup?.let {
                // Pending delayed show attempts are removed first, so a queued retry cannot reopen
                // the popup after it has been dismissed.
                mHandler.removeCallbacksAndMessages(null)
                if( it.isShowing){
                    it.dismiss()
                    // Clearing the reference makes later show() calls return early. If the popup
                    // was not yet showing, the reference is kept and show() still works.
                    mPermissionPopup = null
                }
            }
        }
    }
}
