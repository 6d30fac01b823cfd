/*
 * Day helpers on Calendar in the default time zone: clearTime zeroes the time fields of the same
 * instance it returns, so todayTimestamp gets midnight.
 */
package com.britezo.cine.utils

import java.util.Calendar

// 清空 Calendar 的时分秒毫秒
fun Calendar.clearTime(): Calendar {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    return this
}

// 获取今天零点时间戳
fun todayTimestamp(): Long =
    Calendar.getInstance().clearTime().timeInMillis

// 判断两个时间戳是否为同一天
fun isSameDate(ts1: Long, ts2: Long): Boolean {
    val c1 = Calendar.getInstance().apply { timeInMillis = ts1 }
    val c2 = Calendar.getInstance().apply { timeInMillis = ts2 }
    // Year plus day-of-year together pick out one calendar day.
    return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
            c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR)
}
