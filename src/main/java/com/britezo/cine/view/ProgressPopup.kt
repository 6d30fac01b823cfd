/*
 * Shows a popup with a progress bar and a percent label that tapping outside cannot close. Callers
 * update it through setProgress.
 */
package com.britezo.cine.view

import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.britezo.cine.R
import razerdp.basepopup.BasePopupWindow

class ProgressPopup(context: Fragment) : BasePopupWindow(context) {
    init {
        setContentView(R.layout.dialog_fm_update)
        setOutSideDismiss(false)
    }

    /**
     * Property initializers run after the init block above, so the content view already exists
     * when these lookups run.
     */
    val progressBar: ProgressBar = getContentView().findViewById<ProgressBar>(R.id.progressBar)
    val progressTV: TextView = getContentView().findViewById<TextView>(R.id.tv_progress)
    /**
     * A value of 42 shows "42%" and sets the bar to 42. Nothing here clamps the value.
     */
    fun setProgress(progress: Int) {
        progressTV.text = "${progress}%"
        progressBar.progress = progress
    }
}
