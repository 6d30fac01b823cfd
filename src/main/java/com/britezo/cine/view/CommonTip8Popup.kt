/*
 * Shows a text-entry dialog with a title and three actions. Cancel closes the popup. Confirm
 * closes it and passes on the text. A second confirm passes on the text while leaving the popup
 * open. The init block inflates the style8 layout and keeps the field and its container, and
 * initData sets the labels, input type, optional starting text and all three listeners. Both
 * confirm actions reject empty or whitespace-only text by shaking the container, and every
 * dismissal closes the soft keyboard.
 */
package com.britezo.cine.view

import android.content.Context
import android.text.InputType
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.britezo.cine.R
import com.britezo.cine.ktx.shakeTip
import com.britezo.cine.utils.isPortrait
import razerdp.basepopup.BasePopupWindow
import razerdp.util.KeyboardUtils

class CommonTip8Popup(context: Context, val inputType: Int = InputType.TYPE_CLASS_TEXT) :
    BasePopupWindow(context) {
    /**
     * Field read by both confirm listeners and by onDismiss.
     */
    private lateinit var etContent: EditText
    /**
     * Container that shakeTip animates on a blank confirm.
     */
    private lateinit var clContent: ConstraintLayout

    init {
        setContentView(createPopupById(R.layout.popup_common_style8))
        etContent = contentView.findViewById(R.id.et_content)
        clContent = contentView.findViewById(R.id.cl_content)
        // Keyboard adaption applies only in landscape. Portrait keeps BasePopupWindow's default.
        if (!isPortrait(context)) {
            setKeyboardAdaptive(true)
            // Combined keyboard adaption flags of BasePopupWindow
            setKeyboardAdaptionMode(1572864)
        }
        setAutoShowKeyboard(etContent, true)
    }

    fun initData(
        title: String,
        content: String? = null,
        contentTip: String = "",
        cancle: String = context.getString(R.string.cancel),
        comfirm: String = context.getString(R.string.btn_text_confirm),
        comfirm2: String = context.getString(R.string.jxtj),
        onConfirm: (String) -> Unit = { },
        onConfirm2: (String) -> Unit = { },
        onCancel: () -> Unit = { },
    ) {
        contentView.findViewById<TextView>(R.id.tv_title).text = title
        etContent.hint = contentTip
        // Applies the constructor's inputType. No length filter is set, so neither content nor
        // typing is capped here.
        etContent.inputType = inputType
        // A null content leaves whatever text the field already holds, for example from an earlier
        // initData call.
        content?.also { etContent.setText(it) }
        contentView.findViewById<TextView>(R.id.tv_cancel).apply {
            text = cancle
            setOnClickListener {
                dismiss()
                onCancel.invoke()
            }
        }
        contentView.findViewById<TextView>(R.id.tv_done).apply {
            text = comfirm
            setOnClickListener {
                if (etContent.text.isNullOrBlank()) {
                    shakeTip(clContent, this@CommonTip8Popup.context)
                    return@setOnClickListener
                }
                // This path always closes the popup before onConfirm receives the text.
                dismiss()
                onConfirm.invoke(etContent.text.toString())
            }
        }

        contentView.findViewById<TextView>(R.id.tv_continue).apply {
            text = comfirm2
            setOnClickListener {
                if (etContent.text.isNullOrBlank()) {
                    shakeTip(clContent, this@CommonTip8Popup.context)
                    return@setOnClickListener
                }
                // There is no dismiss here. The popup and its text stay as they are after
                // onConfirm2, so the caller decides whether to change or close it.
                onConfirm2.invoke(etContent.text.toString())
            }
        }
    }

    /**
     * Runs whenever the popup is dismissed and closes the keyboard opened on etContent.
     */
    override fun onDismiss() {
        super.onDismiss()
        KeyboardUtils.close(etContent)
    }
}
