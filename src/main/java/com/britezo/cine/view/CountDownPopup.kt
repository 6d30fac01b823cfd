/*
 * Shows a countdown popup. The constructor inflates the layout and shows the initial text.
 * setContent updates both the label and the ripple view's count, startCountdown starts the ripple,
 * and close stops it before dismissing.
 */
package com.britezo.cine.view

import android.content.Context
import android.widget.TextView
import com.britezo.cine.R
import razerdp.basepopup.BasePopupWindow

class CountDownPopup : BasePopupWindow {
    private lateinit var countdown: TextView
    private lateinit var rippleScaleView: RippleScaleView

    constructor(context: Context, content: String) : super(context) {
        contentView = createPopupById(R.layout.popup_countdown)
        countdown = contentView.findViewById(R.id.tv_countdown)
        rippleScaleView = contentView.findViewById(R.id.rippleScaleView)
        countdown.text = content
    }

    fun setContent(content: String) {
        countdown.text = content
        // content must parse as an integer; otherwise toInt throws NumberFormatException after the
        // label has already changed.
        rippleScaleView.setCountdown(content.toInt())
    }

    fun startCountdown() {
        rippleScaleView.startCountdown()
    }

    fun close() {
        rippleScaleView.stopCountdown()
        dismiss()
    }
}
