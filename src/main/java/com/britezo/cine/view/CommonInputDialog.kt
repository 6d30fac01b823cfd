/*
 * Shows a dialog with a title, a single-line input capped at maxLength characters, and
 * cancel/confirm buttons. onCreateView inflates the binding, copies its views into fields and
 * wires both buttons. Each button dismisses the dialog first and then notifies the optional
 * listener. Without a listener, clicks only dismiss.
 */
package com.britezo.cine.view

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.britezo.cine.databinding.DialogCommonStyle2Binding
import com.britezo.cine.utils.MyInputFilter
import com.britezo.ui.widget.dialog.BaseDialog

/**
 * 自定义弹窗 标题+输入框+确定/取消(点击确定或取消都会自动dismiss自身)
 */
@Deprecated("弹出的位置不同手机适配不足；无法在show之前修改控件数据(maybe!);")
class CommonInputDialog(context: Context) : BaseDialog(context) {

    private lateinit var et: EditText

    private lateinit var tvTitle: TextView

    private lateinit var tvCancel: TextView

    private lateinit var tvConfirm: TextView


    // 输入框最大长度
    private var maxLength = 10


    override fun onCreateView(): View {
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        DialogCommonStyle2Binding.inflate(layoutInflater).apply {

            // Qualified targets are needed because the binding has properties with the same names;
            // an unqualified assignment would resolve to the binding.
            this@CommonInputDialog.et = this.et
            this@CommonInputDialog.tvTitle = this.tvTitle
            tvCancel = this.tvCancle
            tvConfirm = this.tvOk

            et.maxLines = 1
            // The filter is built once from maxLength at inflation time, so it uses 10.
            et.filters = arrayOf(MyInputFilter(maxLength))

            tvCancel.setOnClickListener {
                dismiss()
                listener?.onCancel()
            }

            tvConfirm.setOnClickListener {
                dismiss()
                // The text is trimmed before it is passed on, e.g. "  abc " becomes "abc".
                listener?.onConfirm(et.text.toString().trim())
            }

            return root
        }
    }

    override fun onViewCreated(contentView: View) {
        widthScale(0.8f)
    }

    override fun setUiBeforeShow() {
    }

    /**
     * Both callbacks have empty default bodies, so an implementer overrides only the one it needs.
     */
    interface OnClickListener {
        // 执行取消
        fun onCancel() {}

        // 执行确定
        fun onConfirm(value: String) {}
    }

    // 监听
    private var listener: OnClickListener? = null

    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }
}
