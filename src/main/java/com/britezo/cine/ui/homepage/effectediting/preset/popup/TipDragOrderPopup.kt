/*
 * Shows a bubble tip with a transparent background and a title from a string resource. It closes
 * when its delete icon is tapped or when a touch outside it is released.
 */
package com.britezo.cine.ui.homepage.effectediting.preset.popup

import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView

import com.britezo.cine.R

import razerdp.basepopup.BasePopupWindow

class TipDragOrderPopup constructor(private val context: Context) : BasePopupWindow(context) {

    init {
        setBackgroundColor(Color.TRANSPARENT)
        setOutSideTouchable(true)
        contentView = createPopupById(R.layout.popup_bubble_tip_drag_order)

        contentView.findViewById<ImageView>(R.id.iv_delete)
            .setOnClickListener {
                dismiss()
            }

        val tvTitle = contentView.findViewById<TextView>(R.id.tv_title)

        tvTitle.text = context.getString(R.string.scene_preset_word14)

    }

    /**
     * Only the ACTION_UP of an outside touch dismisses, so the popup closes when the finger lifts
     * rather than when it presses.
     */
    override fun onOutSideTouch(event: MotionEvent, touchInBackground: Boolean, isPressed: Boolean): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            dismiss()
        }
        return false
    }

}
