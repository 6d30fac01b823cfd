/*
 * Popup that asks for a beta code. init inflates the layout and keeps the input field, initData
 * fills the texts and wires the confirm button, and close dismisses the popup. Outside touches do
 * not dismiss it, so the caller has to call close.
 */
package com.britezo.cine.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.britezo.cine.R
import com.britezo.ui.widget.edittext.XEditText
import razerdp.basepopup.BasePopupWindow

class BetaValidationPopup(context: Context) : BasePopupWindow(context) {


    private lateinit var etCode: XEditText

    init {
        contentView = createPopupById(R.layout.popup_validation)
        etCode = contentView.findViewById(R.id.et_beta_code)
        setOutSideDismiss(false)
    }


    // 初始化数据
    fun initData(
        title: String = context.getString(R.string.beta_tip_title),
        content: String = context.getString(R.string.beta_tip_1),
        confirm: String = context.getString(R.string.beta_validate),
        onConfirm: (String) -> Unit = {}
    ) {
        contentView.findViewById<TextView>(R.id.tv_title).text = title
        contentView.findViewById<TextView>(R.id.tv_tip).text = content

        val tvConfirm = contentView.findViewById<TextView>(R.id.tv_confirm)
        tvConfirm.text = confirm


        // Each initData call adds another watcher; confirm is enabled only while the input holds
        // at least one character.
        etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(s: Editable?) {
                tvConfirm.isEnabled = s.isNullOrEmpty().not()
            }
        })


        tvConfirm.setOnClickListener {
            // Passes the raw input text; the popup stays open until close is called.
            onConfirm(etCode.text.toString())
        }
    }

    fun updateTip(content: String) {
        contentView.findViewById<TextView>(R.id.tv_tip).text = content
    }

    // 关闭弹窗
    fun close() {
        dismiss()
    }
}
