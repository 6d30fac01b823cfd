package com.britezo.cine.utils

import android.content.Context
import android.content.res.Configuration
import com.britezo.cine.R
import com.britezo.common.constant.Key
import com.britezo.common.utils.Prefs
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale

fun isPortrait(context: Context): Boolean =
    context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

@JvmName("isPortraitOf")
fun Context.isPortrait(): Boolean = isPortrait(this)

val Context.isPortrait: Boolean
    @JvmName("getIsPortrait") get() = isPortrait(this)

/** Two digits at least: 5 gives "05". */
fun zeroPadding(value: Int): String = String.format(Locale.US, "%02d", value)

@JvmName("zeroPaddingOf")
fun Int.zeroPadding(): String = zeroPadding(this)

/** Seconds as "mm:ss", or "HH:mm:ss" from one hour on. */
fun convertSecondsToTimeFormat(seconds: Long): String {
    val s = seconds.coerceAtLeast(0)
    val hours = s / 3600
    val minutes = s % 3600 / 60
    val rest = s % 60
    return if (hours > 0) String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, rest)
    else String.format(Locale.US, "%02d:%02d", minutes, rest)
}

/** The value rounded half up to [decimalPlaces] places, without trailing zeros. */
fun reserveDecimals(value: Number, decimalPlaces: Int): String =
    BigDecimal(value.toString()).setScale(decimalPlaces, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

/** A double without a needless ".0": 5.0 gives "5", 2.5 gives "2.5". */
fun Double.formatDouble(): String = BigDecimal(toString()).stripTrailingZeros().toPlainString()

fun <T> swap(list: MutableList<T>, i: Int, j: Int) = Collections.swap(list, i, j)

/** Date of a millisecond timestamp, "yyyy-MM-dd". */
fun Long.toDateString1(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(this))

/** A server date (milliseconds, or a date text) as "yyyy-MM-dd"; other text is kept as it is. */
fun String.toDateString1(): String {
    toLongOrNull()?.let { return it.toDateString1() }
    listOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd").forEach { pattern ->
        runCatching { SimpleDateFormat(pattern, Locale.US).parse(this) }.getOrNull()?.let { return it.time.toDateString1() }
    }
    return this
}

/** Date and time of a millisecond timestamp, "yyyy-MM-dd HH:mm". */
fun Long.toDateString3(): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(this))

/** A millisecond timestamp as local date and time, "yyyy-MM-dd HH:mm:ss". */
fun getLocalTimeByTimeZone(timestamp: Long): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(timestamp))

/** Now, in milliseconds since the epoch (UTC). */
fun getUTCZoneTimeStamp(): Long = System.currentTimeMillis()

/** Forgets the signed-in user. */
fun clearUserData() {
    val prefs = Prefs.getInstance()
    listOf(Key.ACCOUNTID, Key.USERNICKNAME, Key.USERIMG, Key.TOKEN, Key.USERPHONE, Key.USEREMAIL, Key.USESEX)
        .forEach { prefs.saveString(it, "") }
}

/** The picture of a fixture type (1–12); other types show type 1. */
fun getDrawableByFixtureType(type: Int): Int = when (type) {
    2 -> R.drawable.ic_fixture_type2_unselected
    3 -> R.drawable.ic_fixture_type3_unselected
    4 -> R.drawable.ic_fixture_type4_unselected
    5 -> R.drawable.ic_fixture_type5_unselected
    6 -> R.drawable.ic_fixture_type6_unselected
    7 -> R.drawable.ic_fixture_type7_unselected
    8 -> R.drawable.ic_fixture_type8_unselected
    9 -> R.drawable.ic_fixture_type9_unselected
    10 -> R.drawable.ic_fixture_type10_unselected
    11 -> R.drawable.ic_fixture_type11_unselected
    12 -> R.drawable.ic_fixture_type12_unselected
    else -> R.drawable.ic_fixture_type1_unselected
}
