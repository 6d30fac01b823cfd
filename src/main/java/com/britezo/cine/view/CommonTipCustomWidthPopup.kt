/*
 * Shows a tip popup with one button. The init block inflates the layout and makes the popup close
 * on an outside touch. initData then sets the title, body and button text.
 */
package com.britezo.cine.view

import android.content.Context
import android.widget.TextView
import com.britezo.cine.R
import razerdp.basepopup.BasePopupWindow

class CommonTipCustomWidthPopup(context: Context) : BasePopupWindow(context) {

    init {
        val contentView = createPopupById(R.layout.popup_common_style_lamp_lib)
        setContentView(contentView)
        hideKeyboardOnShow(true)
        setOutSideDismiss(true)
    }

    fun initData(
        title: String, content: String,
        comfirm: String = context.getString(R.string.btn_text_confirm),
        onConfirm: () -> Unit = {},
    ) {
        contentView.findViewById<TextView>(R.id.tv_title).text = title
        contentView.findViewById<TextView>(R.id.tv_content).text = content
        contentView.findViewById<TextView>(R.id.btn_ok).run {
            text = comfirm
            setOnClickListener {
                // Dismissal runs before onConfirm, so the callback executes with the popup already
                // closing.
                dismiss()
                onConfirm()
            }
        }
    }
}
