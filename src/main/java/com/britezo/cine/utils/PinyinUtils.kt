package com.britezo.cine.utils

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType

/**
 * Pinyin of Chinese text, for sorting and searching names.
 */
object PinyinUtils {

    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.LOWERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
        vCharType = HanyuPinyinVCharType.WITH_V
    }

    /** Each Chinese character replaced by its (first) pinyin, lower case, no tones; other characters kept. */
    fun ccs2Pinyin(text: String): String {
        val sb = StringBuilder()
        text.forEach { c ->
            val pinyin = runCatching { PinyinHelper.toHanyuPinyinStringArray(c, format) }.getOrNull()
            if (pinyin.isNullOrEmpty()) sb.append(c) else sb.append(pinyin[0])
        }
        return sb.toString()
    }
}
