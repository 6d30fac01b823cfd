/*
 * Shows a popup with a title, a text field, an optional record-timeout tip and cancel/done
 * buttons. The init block inflates the layout and finds the input and its container. It enables
 * keyboard adaptation only when not in portrait, and optionally shows the keyboard for the input.
 * initData must then fill the texts and wire the buttons. Done checks the input first: blank input
 * shakes the container and a duplicate shows a toast, and only other input reaches onConfirm.
 * onDismiss closes the keyboard.
 */
package com.britezo.cine.view

import android.content.Context
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.britezo.cine.R
import com.britezo.cine.ktx.shakeTip
import com.britezo.cine.utils.KnowLedUtil
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.utils.isPortrait
import razerdp.basepopup.BasePopupWindow
import razerdp.util.KeyboardUtils

class CommonTip11Popup constructor(context: Context, autoShowKeyboard: Boolean = true) :
    BasePopupWindow(context) {

    private lateinit var etContent: EditText
    private lateinit var clContent: ConstraintLayout

    init {

        setContentView(createPopupById(R.layout.popup_common_style1))
        etContent = contentView.findViewById(R.id.et_content)
        clContent = contentView.findViewById(R.id.cl_content)
        // Keyboard adaptation and its mode are applied only when not in portrait; otherwise the
        // defaults stay.
        if (!isPortrait(context)) {
            setKeyboardAdaptive(true)//set this PopupWindow that can adapt with keyboard
            // 键盘适配模式标志位 0x180000
            setKeyboardAdaptionMode(
                1572864
            )
        }
        setAutoShowKeyboard(etContent, autoShowKeyboard)
    }

    /**
     * existNameList:已存在的名称,输入重复时提示且不回调onConfirm
     */
    fun initData(
        title: String,
        content: String? = null,
        contentTip: String = "",
        cancle: String = context.getString(R.string.cancel),
        comfirm: String = context.getString(R.string.btn_text_confirm),
        maxLength: Int = 50,
        onConfirm: (String) -> Unit = {},
        existNameList: MutableList<String> = mutableListOf(),
        onCancel: () -> Unit = {},
        dismissWhenConfirm: Boolean = true,
        inputFilterArrays: Array<InputFilter> = arrayOf<InputFilter>(KnowLedUtil.getNumberInputFilter(maxLength)),
        isRecordTimeOut: Boolean = false,
    ) {
        contentView.findViewById<TextView>(R.id.tv_title).text = title
        etContent.hint = contentTip
        // This replaces every filter on the field. The default array is built from maxLength, so
        // passing custom filters makes maxLength unused.
        etContent.filters = inputFilterArrays
        // Null content leaves the field untouched; otherwise the text is set and the cursor goes
        // to the end, e.g. "abc" puts it at 3.
        if (content != null) {
            etContent.setText(content)
            etContent.setSelection(content?.length ?: 0)
        }
        contentView.findViewById<TextView>(R.id.tv_tip_record_timeout).let {
            it.visibility = if (isRecordTimeOut) View.VISIBLE else View.GONE
        }
        contentView.findViewById<TextView>(R.id.tv_cancel).let {
            it.text = cancle
            it.setOnClickListener {
                dismiss()
                onCancel()
            }
        }
        contentView.findViewById<TextView>(R.id.tv_done).let {
            it.text = comfirm
            it.setOnClickListener {
                // The text is not trimmed, so the duplicate check is exact: " abc" does not match
                // "abc". isBlank still rejects input made only of whitespace.
                val name = etContent.text.toString()
                when {
                    name.isBlank() -> shakeTip(clContent, context)
                    existNameList.contains(name) -> {
                        ToolUtil.show(context.getString(R.string.dmx_record_word13))
                    }
                    else -> {
                        // With dismissWhenConfirm false, the popup stays open and onConfirm is
                        // still called.
                        if (dismissWhenConfirm) dismiss()
                        onConfirm(etContent.text.toString())
                    }
                }
            }
        }
    }

    /**
     * The keyboard is closed on every dismissal, whether it came from cancel, confirm or
     * elsewhere.
     */
    override fun onDismiss() {
        super.onDismiss()
        //关闭键盘
        KeyboardUtils.close(etContent)
    }
}
