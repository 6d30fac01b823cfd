/*
 * Applies the same length and pattern rules, but counts length in weighted units: a char with code
 * above 0xff counts 2 and any other char counts 1. getTextCharLength measures the insertion, the
 * whole dest and the replaced span to find how many units are left. getKeepText trims an oversized
 * insertion to the longest prefix that fits. The kept text must still match the regex, or nothing
 * is inserted.
 */
package com.britezo.cine.utils

import android.text.InputFilter
import android.text.Spanned

import com.blankj.utilcode.util.LogUtils

import kotlin.text.Regex

//中文编码占两个字符
class MyInputFilterForChars(
    private val maxLength: Int,
    private val regex: Regex = Regex("^[\\w\\u4e00-\\u9fa5\\-]+$")
) :
    InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        LogUtils.e("source:${source}, start:$start, end:$end, dest:$dest,dstart:$dstart,dend:$dend")
        val sourceLength = getTextCharLength(source.toString()) // 输入的字符个数
        val destLength = getTextCharLength(dest.toString()) // 原先字符串的个数
        // Example: with maxLength 10 and dest "ab中文" (1+1+2+2 = 6 units), replacing nothing gives
        // remain 4. "中文" (4 units) then passes whole, while "中文a" (5 units) goes to truncation.
        val remain =
            maxLength - (destLength - getTextCharLength(
                dest.subSequence(
                    dstart,
                    dend
                ).toString()
            ))
        return when {
            remain <= 0 -> "" // 如果拦截的话，返回空字符串表示不接受任何输入
            remain >= sourceLength -> {
                //过滤自定义的规则内容
                val replaceStr = source.toString()
                if (regex.matches(replaceStr)) source else ""
            }
            else -> {
                // The result here is a newly built String made from the source's chars, so any
                // spans on the source are not carried into the field.
                val keepText = getKeepText(source.toString(), remain)
                if (regex.matches(keepText)) keepText else ""
            }
        }
    }

    /**
     * 两个字节占2个字符，其它序列占1个字符
     */
    private fun getTextCharLength(text: String): Int {
        // Counts by UTF-16 char, so a character outside the Basic Multilingual Plane is two
        // surrogate chars, each above 0xff, and counts as 4 units.
        var charLength = 0
        var index = 0
        while (index < text.length) {
            val tempChar = text[index]
            charLength += if (tempChar.code > 0xff) 2 else 1
            index++
        }
        return charLength
    }

    /**
     * 根据占位获取实际能保留的字符串
     */
    private fun getKeepText(text: String, keep: Int): String {
        var totlaChars = 0
        var keepChars = ""
        var index = 0
        while (index < text.length) {
            val tempChar = text[index]
            if (tempChar.code > 0xff) {
                totlaChars += 2
            } else {
                totlaChars += 1
            }
            // Stops at the first char whose running total exceeds keep, and that char is dropped;
            // e.g. keep 3 on "abcd" gives "abc", on "中文" gives "中".
            if (totlaChars <= keep) {
                keepChars += tempChar
            } else {
                if (totlaChars > keep) {
                    break
                }
            }
            index++
        }

        return keepChars
    }
}
