/*
 * Shows a title, message and single-button dialog on the style5 layout, with the button text
 * coloured color_FFB81D. The button dismisses and then calls onConfirm. A touch outside dismisses
 * without calling it.
 */
package com.britezo.cine.view

import android.content.Context
import android.widget.TextView
import com.britezo.cine.R
import razerdp.basepopup.BasePopupWindow

class CommonTip6Popup(context: Context) :
    BasePopupWindow(context) {
    init {
        setContentView(createPopupById(R.layout.popup_common_style5))
        hideKeyboardOnShow(true)
        setOutSideDismiss(true)
    }

    fun initData(
        title: String,
        content: String,
        comfirm: String = context.getString(R.string.btn_text_confirm),
        onConfirm: () -> Unit = { },
    ) {
        contentView.findViewById<TextView>(R.id.tv_title).text = title
        contentView.findViewById<TextView>(R.id.tv_content).text = content
        contentView.findViewById<TextView>(R.id.tv_ok).apply {
            text = comfirm
            // The colour is read from resources without a theme and applied on every initData
            // call.
            setTextColor(this@CommonTip6Popup.context.resources.getColor(R.color.color_FFB81D))
            setOnClickListener {
                dismiss()
                onConfirm.invoke()
            }
        }

    }

}
