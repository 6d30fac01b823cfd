/*
 * Shows a reusable loading dialog with an optional tip text and a timeout that closes it and runs
 * a caller callback. The public showDialog overloads store the text and callback, then the private
 * pair inflates the view and builds the dialog once, shows it and schedules the timeout on a
 * handler. dismissDialog cancels that timer and hides the dialog. When built with a
 * ComponentActivity it observes that activity's lifecycle and dismisses on destroy.
 */
package com.britezo.common.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.britezo.common.R

class LoadingDialog(private val context: Context) : LifecycleEventObserver {
    private var mDialog:Dialog?=null
    private var contentView:View?=null
    private var timeOutCallbacks:(()->Unit)?=null
    /**
     * Bound to the looper of the constructing thread, so an instance must be created on a thread
     * that has one.
     */
    private val handler:Handler= Handler(Looper.myLooper()!!)
    private var tipTxt:String=""
    private val TIMEOUT_TIME=20*1000L//默认超时时间（毫秒）
    /**
     * Runs when the timeout elapses: it closes the dialog first, then invokes whatever callback
     * the latest showDialog call stored.
     */
    private val runnable = Runnable {
        dismissDialog()
        timeOutCallbacks?.invoke()
    }


    private fun showRoundProcessDialog(outTime:Long,isCanceled:Boolean ) {
        showRoundProcessDialog(isCanceled)
        //无超时提示时 直接跳出
        if (outTime<0){return}
        // Removing before posting keeps at most one pending timeout, so each call restarts the
        // countdown; with the default that is 20000 ms.
        handler.removeCallbacks (runnable)
        handler.postDelayed(runnable,outTime)
    }
    private fun showRoundProcessDialog(isCanceled:Boolean) {
        // The context must be an Activity; nothing is shown once it is finishing.
        if (!(context as Activity).isFinishing){
            if (contentView==null){
                contentView = View.inflate(context, R.layout.loading_dialog_layout, null)
                val tvTip = contentView!!.findViewById<TextView>(R.id.tv_tip)
                // The tip is written only when the view is first inflated, so later calls keep the
                // text set at that time.
                if (tipTxt.isNotBlank()){
                    tvTip.text=tipTxt
                }
            }
            if (mDialog==null){
                mDialog = AlertDialog.Builder(context, R.style.Dialog_bocop).create()
            }
            if(isCanceled) mDialog?.setCanceledOnTouchOutside(false) else mDialog?.setCancelable(false)
            if (mDialog?.isShowing!!) {
                mDialog?.dismiss()
            }
            mDialog?.show()
            // Set after show() so it replaces the layout AlertDialog installs while being shown.
            mDialog?.setContentView(contentView!!)
        }

    }
    fun showDialog(){
        showDialog("")
    }
    fun showDialog(msgId:Int,isCanceled:Boolean=false,timeOutCallbacks:(()->Unit)?=null,outTime:Long=TIMEOUT_TIME){
        val msgStr=context.resources.getString(msgId)
        this@LoadingDialog.tipTxt=msgStr
        showDialog(msgStr,isCanceled,timeOutCallbacks,outTime)
    }
    fun showDialog(msgStr:String,isCanceled:Boolean=false,timeOutCallbacks:(()->Unit)?=null,outTime:Long=TIMEOUT_TIME){
        this@LoadingDialog.tipTxt=msgStr
        this@LoadingDialog.timeOutCallbacks=timeOutCallbacks
        showRoundProcessDialog(outTime,isCanceled)
    }
    fun dismissDialog(){
        handler.removeCallbacks (runnable)
        if (mDialog?.isShowing==true){
            mDialog?.dismiss()
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // ON_DESTROY leads to DESTROYED, so the dialog is closed and its timer dropped along with
        // the activity.
        when(event.targetState){
            Lifecycle.State.DESTROYED ->{
                dismissDialog()
            }
            else -> {}
        }
    }

    init {
        if (context is ComponentActivity){
            context.lifecycle.addObserver(this)
        }
    }
}
