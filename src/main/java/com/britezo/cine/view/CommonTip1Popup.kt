/*
 * Shows a text-entry dialog with a title, a cancel action and a confirm action that hands the
 * typed text back to the caller. The init block inflates the style1 layout and keeps the input
 * field and its container. initData then fills the labels, sets the input type and length limit,
 * and wires both buttons. Confirming with empty or whitespace-only text shakes the container
 * instead of closing, and every dismissal closes the soft keyboard.
 */
package com.britezo.cine.view

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.britezo.cine.R
import com.britezo.cine.ktx.shakeTip
import com.britezo.cine.utils.isPortrait
import razerdp.basepopup.BasePopupWindow
import razerdp.util.KeyboardUtils

class CommonTip1Popup(context: Context, val inputType: Int = InputType.TYPE_CLASS_TEXT) :
    BasePopupWindow(context) {
    /**
     * Field the user types into. Both the confirm listener and onDismiss read it.
     */
    private lateinit var etContent: EditText
    /**
     * Container that shakeTip animates when confirm is tapped with blank text.
     */
    private lateinit var clContent: ConstraintLayout

    init {
        setContentView(createPopupById(R.layout.popup_common_style1))
        etContent = contentView.findViewById(R.id.et_content)
        clContent = contentView.findViewById(R.id.cl_content)
        // The popup moves with the soft keyboard only in landscape. In portrait, BasePopupWindow's
        // default keyboard handling stays in place.
        if (!isPortrait(context)) {
            setKeyboardAdaptive(true)
            // Combined keyboard adaption flags of BasePopupWindow
            setKeyboardAdaptionMode(1638400)
        }
        // Opens the keyboard on etContent whenever the popup is shown.
        setAutoShowKeyboard(etContent, true)
    }

    fun initData(
        title: String,
        content: String? = null,
        contentTip: String = "",
        cancle: String = context.getString(R.string.cancel),
        comfirm: String = context.getString(R.string.btn_text_confirm),
        maxLength: Int = 50,
        onConfirm: (String) -> Unit = { },
        onCancel: () -> Unit = { },
        dismissWhenConfirm: Boolean = true,
    ) {
        contentView.findViewById<TextView>(R.id.tv_title).text = title
        etContent.hint = contentTip
        etContent.inputType = inputType
        // This replaces any earlier filters on each call, and it runs before setText. With the
        // default of 50, a 60-character content therefore keeps only its first 50 characters.
        etContent.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        content?.also {
            etContent.setText(it)
            // The length filter may have shortened the text
            etContent.setSelection(etContent.text.length)
        }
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
                // isNullOrBlank treats "   " like empty text, so the popup neither closes nor
                // calls onConfirm.
                if (etContent.text.isNullOrBlank()) {
                    shakeTip(clContent, this@CommonTip1Popup.context)
                    return@setOnClickListener
                }
                // With dismissWhenConfirm false the popup stays open after onConfirm, and the
                // caller has to dismiss it.
                if (dismissWhenConfirm) dismiss()
                onConfirm.invoke(etContent.text.toString())
            }
        }

    }

    /**
     * Runs whenever the popup is dismissed and closes the keyboard that setAutoShowKeyboard
     * opened.
     */
    override fun onDismiss() {
        super.onDismiss()
        KeyboardUtils.close(etContent)
    }
}
