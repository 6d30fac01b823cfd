/*
 * Shows a message dialog with a title, body text and one button. The button dismisses the popup
 * and then runs onConfirm. The keyboard is hidden when the popup appears, and a touch outside also
 * closes it, without calling onConfirm.
 */
package com.britezo.cine.view

import android.content.Context
import android.widget.TextView
import com.britezo.cine.R
import razerdp.basepopup.BasePopupWindow

class CommonTip5Popup(context: Context) :
    BasePopupWindow(context) {
    init {
        setContentView(createPopupById(R.layout.popup_common_style5))
        hideKeyboardOnShow(true)
        setOutSideDismiss(true)
    }

    /**
     * A repeated call replaces the texts, and setOnClickListener swaps in the new onConfirm.
     */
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
            setOnClickListener {
                dismiss()
                onConfirm.invoke()
            }
        }

    }

}
