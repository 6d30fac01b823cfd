/*
 * Shows a loading dialog built at construction: the progress indicator starts right away, and the
 * tip text comes from the loadTip string resource, jzz by default.
 */
package com.britezo.cine.view

import android.content.Context
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.britezo.cine.R
import razerdp.basepopup.BasePopupWindow

class CommonTip7Popup(context: Context, @StringRes loadTip: Int = com.lorreto.cine.R.string.jzz) :
    BasePopupWindow(context) {
    init {
        setContentView(createPopupById(R.layout.popup_common_style7))
        contentView.findViewById<LinearProgressIndicator>(R.id.pp).show()
        contentView.findViewById<TextView>(R.id.tv_tip).text = context.getString(loadTip)
        // Touches outside do not close it, so whoever shows it also has to dismiss it.
        setOutSideDismiss(false)
    }
}
