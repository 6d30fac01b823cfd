/*
 * Limits what a text field accepts, both by length and by pattern. Each edit is checked against
 * the room left (maxLength minus the text that stays), and then against the regex, which by
 * default accepts word characters, CJK ideographs and hyphens. An edit made when there is no room,
 * or one that fails the regex, becomes an empty result. An edit that is too long is cut to fit
 * before it is tested.
 */
package com.britezo.cine.utils

import android.text.InputFilter
import android.text.Spanned

import com.blankj.utilcode.util.LogUtils

import kotlin.text.Regex

class MyInputFilter(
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
        val sourceLength = end - start // 输入的字符个数
        val destLength = dest.length // 原先字符串的个数
        // The span being replaced does not count toward the limit; e.g. maxLength 10 with 8
        // characters in dest, 2 of them selected, gives remain 10 - (8 - 2) = 4.
        val remain = maxLength - (destLength - (dend - dstart)) // 剩余的可接受输入的字符串，需要减上原字符串中被删除的部分
        return when {
            remain <= 0 -> "" // 如果拦截的话，返回空字符串表示不接受任何输入
            remain >= sourceLength -> {
                //过滤自定义的规则内容
                val replaceStr = source.toString()
                if (regex.matches(replaceStr)) source else ""
            }
            else -> {
                // Only the first remain characters of the insertion are kept, and this shortened
                // text alone must match the regex.
                val str = source.subSequence(start, start + remain)
                if (regex.matches(str)) str else ""
            }
        }
    }
}
