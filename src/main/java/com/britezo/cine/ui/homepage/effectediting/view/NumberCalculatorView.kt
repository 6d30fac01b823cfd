/*
 * Provides a draggable keypad panel for entering point numbers as single values, comma lists and
 * dash ranges. Keys insert text at the cursor of an input field whose soft keyboard is disabled,
 * and delete, clear and cancel edit the field or hide the panel. Search parses the text into a set
 * of ints no greater than 10000 and passes it, with the error tip view, to the registered
 * listener. Malformed input shows a toast instead.
 */
package com.britezo.cine.ui.homepage.effectediting.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.britezo.cine.R
import com.britezo.cine.databinding.LayoutNumberingCalculatorBinding

//点位计算器。
class NumberCalculatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FloatPanelView(context, attrs), View.OnClickListener {

    /**
     * Attached to this panel, so the keypad layout becomes its child and moves with the inherited
     * dragging.
     */
    private val binding =
        LayoutNumberingCalculatorBinding.inflate(LayoutInflater.from(context), this, true)

    private var mNumberSearchListener: NumberSearchListener? = null

    fun setNumberSearchListener(listener: NumberSearchListener) {
        mNumberSearchListener = listener
    }

    init {
        // The system keyboard is suppressed so only the panel's keys edit the field, while the
        // field can still hold focus and show a cursor.
        binding.etInput.showSoftInputOnFocus = false

        // The digit, comma and dash keys share onClick, which maps each view id to the character
        // it inserts.
        binding.tv0.setOnClickListener(this)
        binding.tv1.setOnClickListener(this)
        binding.tv2.setOnClickListener(this)
        binding.tv3.setOnClickListener(this)
        binding.tv4.setOnClickListener(this)
        binding.tv5.setOnClickListener(this)
        binding.tv6.setOnClickListener(this)
        binding.tv7.setOnClickListener(this)
        binding.tv8.setOnClickListener(this)
        binding.tv9.setOnClickListener(this)

        binding.tvComma.setOnClickListener(this)
        binding.tvDash.setOnClickListener(this)

        //删除
        binding.flDelete.setOnClickListener {
            deleteChar()
        }

        //清空
        binding.flClear.setOnClickListener {
            binding.etInput.setText("")
        }

        //取消。
        binding.tvCancel.setOnClickListener {
            visibility = GONE
        }

        val inputPrompt = resources.getString(R.string.number_calculator_word1)

        val hintSpannable = SpannableString(inputPrompt)
        // Shrinks the hint text to 60% of the field's text size.
        hintSpannable.setSpan(
            RelativeSizeSpan(0.6f),
            0, inputPrompt.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        binding.etInput.hint = hintSpannable

        binding.tvSearch.setOnClickListener {
            val input = binding.etInput.text.toString()
            try {
                // A set, so overlapping entries such as "1-5,3" give each number once.
                val numbers = mutableSetOf<Int>()
                if (input.isBlank()) {
                    ToastUtils.showShort(context.getString(R.string.number_calculator_view_word2))
                    return@setOnClickListener
                }
                // Example: "1-3,7,,9" skips the empty piece and yields {1,2,3,7,9}.
                if (input.contains(",")) {//多个的处理方式
                    val split = input.split(",")
                    split.forEach {
                        if (it.isBlank()) {
                            return@forEach
                        }
                        //如： 1-10
                        if (it.contains("-")) {
                            val split1 = it.split("-")
                            // A piece such as "1-2-3" throws here. A piece such as "-5" splits
                            // into "" and "5", and the empty string then fails toInt, so it is
                            // also an error.
                            if (split1.size == 2) {
                                val start = split1[0].toInt()
                                val end = split1[1].toInt()
                                if (end < start) {
                                    throw Exception()
                                }
                                // Ranges ascend, so the first number over 10000 ends the loop; for
                                // example, "9999-10002" adds only 9999 and 10000.
                                for (i in start..end) {
                                    if (isOutOfBound(i)) {
                                        break
                                    }
                                    numbers.add(i)
                                }
                            } else {
                                throw Exception()
                            }
                        } else {
                            // A single value above 10000 is dropped silently rather than reported
                            // as an error.
                            val index = it.toInt()
                            if (!isOutOfBound(index)) {
                                numbers.add(index)
                            }
                        }
                    }
                } else if (input.contains("-")) {
                    val split = input.split("-")
                    if (split.size == 2) {
                        val start = split[0].toInt()
                        val end = split[1].toInt()
                        if (end < start) {
                            throw Exception()
                        }
                        for (i in start..end) {
                            if (isOutOfBound(i)) {
                                break
                            }
                            numbers.add(i)
                        }
                    } else {
                        throw Exception()
                    }
                } else {
                    // Without a comma or dash, the whole text must parse as an Int; a digit string
                    // too large for Int throws and shows the error toast.
                    val index = input.toInt()
                    if (!isOutOfBound(index)) {
                        numbers.add(index)
                    }
                }
                // The listener is called even when the set is empty, as with "20000"; if no
                // listener is set, nothing happens.
                mNumberSearchListener?.onSearch(binding.tvErrorTip, numbers)
            } catch (e: Exception) {
                // Any failed parse, reversed range or dash piece without exactly two parts lands
                // here. Exceptions thrown inside the listener also end here.
                tipErrorInput()
            }
        }
    }

    private fun tipErrorInput() {
        ToastUtils.showShort(context.getString(R.string.number_calculator_view_word1))
    }

    private fun deleteChar() {
        // Removes the one character before selectionEnd and ignores selectionStart. Example: "123"
        // with the cursor at 2 becomes "13" with the cursor at 1.
        val selectionEnd = binding.etInput.selectionEnd
        val input = binding.etInput.text.toString()
        if (selectionEnd > 0) {//前面还有字符的情况下才能删除。
            val temp = selectionEnd - 1
            val newInput = input.removeRange(temp, selectionEnd).toString()
            binding.etInput.setText(newInput)
            binding.etInput.setSelection(temp)
        }
    }

    /**
     * Inserts at selectionEnd and keeps any selected text; selectionStart is only logged. Example:
     * "12" with the cursor at 1, inserting "5", gives "152" with the cursor at 2.
     */
    private fun insertText(text: String) {
        val selectionStart = binding.etInput.selectionStart
        val selectionEnd = binding.etInput.selectionEnd
        
        LogUtils.e("光标2：start=${selectionStart},end=${selectionEnd}")

        val input = binding.etInput.text.toString()
        binding.etInput.setText(
            "${input.substring(0, selectionEnd)}$text${
                input.substring(
                    selectionEnd,
                    input.length
                )
            }"
        )
        binding.etInput.setSelection(selectionEnd + text.length)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_0 ->
                insertText("0")

            R.id.tv_1 ->
                insertText("1")

            R.id.tv_2 ->
                insertText("2")

            R.id.tv_3 ->
                insertText("3")

            R.id.tv_4 ->
                insertText("4")

            R.id.tv_5 ->
                insertText("5")

            R.id.tv_6 ->
                insertText("6")

            R.id.tv_7 ->
                insertText("7")

            R.id.tv_8 ->
                insertText("8")

            R.id.tv_9 ->
                insertText("9")

            R.id.tv_comma ->
                insertText(",")

            R.id.tv_dash ->
                insertText("-")
        }
    }

    /**
     * 10000 itself is still counted.
     */
    private fun isOutOfBound(index: Int): Boolean {
        //超过10000的点位不参与计算。
        return index > 10000
    }

    /**
     * Receives the error tip TextView so the listener can show its own message about the search
     * result.
     */
    interface NumberSearchListener {
        fun onSearch(errorTipView: TextView, numbers: MutableSet<Int>)
    }
}
