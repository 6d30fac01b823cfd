package com.britezo.cine.utils

import android.graphics.Color
import android.hardware.camera2.params.RggbChannelVector
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

/*
 * Colour maths on sRGB (D65): CIE 1931 xyY, correlated colour temperature with a green–magenta
 * shift, and the colours the screens show for them.
 */

/** Largest distance from the Planckian locus (Duv) that a full green or magenta shift gives. */
private const val MAX_DUV = 0.02

private fun srgbToLinear(c: Double): Double =
    if (c <= 0.04045) c / 12.92 else ((c + 0.055) / 1.055).pow(2.4)

private fun linearToSrgb(c: Double): Double =
    if (c <= 0.0031308) 12.92 * c else 1.055 * c.pow(1 / 2.4) - 0.055

/** XYZ to linear sRGB, negatives (outside the gamut) cut to 0. */
private fun xyzToLinearRgb(x: Double, y: Double, z: Double) = doubleArrayOf(
    max(0.0, 3.2404542 * x - 1.5371385 * y - 0.4985314 * z),
    max(0.0, -0.9692660 * x + 1.8760108 * y + 0.0415560 * z),
    max(0.0, 0.0556434 * x - 0.2040259 * y + 1.0572252 * z)
)

/** Chromaticity xy to the full-intensity sRGB colour of that chromaticity, 0–255 each. */
private fun chromaticityToRgb(x: Double, y: Double): IntArray {
    if (y <= 0.0) return intArrayOf(0, 0, 0)
    val linear = xyzToLinearRgb(x / y, 1.0, (1 - x - y) / y)
    val peak = linear.maxOrNull() ?: 0.0
    if (peak <= 0.0) return intArrayOf(0, 0, 0)
    return IntArray(3) { (linearToSrgb(linear[it] / peak) * 255).roundToInt().coerceIn(0, 255) }
}

/**
 * xyY (as [x, y, Y]) to sRGB [r, g, b], 0–255: the colour of that chromaticity at full intensity
 * (brightness is applied separately by the callers).
 */
fun convertYxyToRGB(xyY: DoubleArray): IntArray = chromaticityToRgb(xyY[0], xyY[1])

/**
 * sRGB [r, g, b] (0–255) to [x, y, Y] with Y in 0–1. Black has no chromaticity and gives NaN.
 */
fun rgbToYxy(rgb: DoubleArray): DoubleArray {
    val r = srgbToLinear(rgb[0] / 255.0)
    val g = srgbToLinear(rgb[1] / 255.0)
    val b = srgbToLinear(rgb[2] / 255.0)
    val x = 0.4124564 * r + 0.3575761 * g + 0.1804375 * b
    val y = 0.2126729 * r + 0.7151522 * g + 0.0721750 * b
    val z = 0.0193339 * r + 0.1191920 * g + 0.9503041 * b
    val sum = x + y + z
    return doubleArrayOf(x / sum, y / sum, y)
}

/** Planckian locus in CIE 1960 uv (Krystek's approximation, 1000–15000 K). */
private fun planckianUv(kelvin: Double): Pair<Double, Double> {
    val t = kelvin
    val u = (0.860117757 + 1.54118254e-4 * t + 1.28641212e-7 * t * t) /
            (1 + 8.42420235e-4 * t + 7.08145163e-7 * t * t)
    val v = (0.317398726 + 4.22806245e-5 * t + 4.20481691e-8 * t * t) /
            (1 - 2.89741816e-5 * t + 1.61456053e-7 * t * t)
    return Pair(u, v)
}

/**
 * Chromaticity xy of colour temperature [kelvin] moved off the Planckian locus by [duv]
 * (positive towards green, negative towards magenta).
 */
private fun cctToXy(kelvin: Double, duv: Double): Pair<Double, Double> {
    val t = kelvin.coerceIn(1000.0, 15000.0)
    val (u0, v0) = planckianUv(t)
    val (u1, v1) = planckianUv(t + 1)
    val du = u1 - u0
    val dv = v1 - v0
    val length = sqrt(du * du + dv * dv)
    // Normal to the locus; the locus runs towards smaller u as T rises, so (-dv, du) points to
    // larger v, the green side.
    var nu = -dv / length
    var nv = du / length
    if (nv < 0) {
        nu = -nu; nv = -nv
    }
    val u = u0 + duv * nu
    val v = v0 + duv * nv
    val d = 2 * u - 8 * v + 4
    return Pair(3 * u / d, 2 * v / d)
}

/**
 * RGB (0–255 each) of colour temperature [cct] in kelvin with a green–magenta shift [gm] in
 * -[gmRange]..[gmRange] (positive green, negative magenta; a full shift is 0.02 Duv).
 */
fun GetRGBByColorTemperatureAndGM(cct: Int, gm: Int, gmRange: Float = 100f): Triple<Int, Int, Int> {
    val shift = if (gmRange == 0f) 0.0 else (gm / gmRange.toDouble()).coerceIn(-1.0, 1.0)
    val (x, y) = cctToXy(cct.toDouble(), shift * MAX_DUV)
    val rgb = chromaticityToRgb(x, y)
    return Triple(rgb[0], rgb[1], rgb[2])
}

/** Correlated colour temperature of an sRGB colour (McCamy's formula); 0 for black. */
fun rgbToColorTemperature(red: Int, green: Int, blue: Int): Int {
    val xyY = rgbToYxy(doubleArrayOf(red.toDouble(), green.toDouble(), blue.toDouble()))
    if (xyY.any { it.isNaN() }) return 0
    val n = (xyY[0] - 0.3320) / (0.1858 - xyY[1])
    return (449 * n.pow(3) + 3525 * n * n + 6823.3 * n + 5520.33).roundToInt()
}

/**
 * Camera white-balance gains for light of colour temperature [kelvin]: each channel is scaled by
 * the inverse of that light's colour, so it comes out neutral; the strongest channel keeps gain 1.
 */
fun colorTemperature(kelvin: Int): RggbChannelVector {
    val (x, y) = cctToXy(kelvin.toDouble(), 0.0)
    val linear = xyzToLinearRgb(x / y, 1.0, (1 - x - y) / y)
    val peak = linear.maxOrNull() ?: 1.0
    val gains = linear.map { peak / max(it, peak / 8) }
    return RggbChannelVector(gains[0].toFloat(), gains[1].toFloat(), gains[1].toFloat(), gains[2].toFloat())
}

@JvmName("colorTemperatureOf")
fun Int.colorTemperature(): RggbChannelVector = colorTemperature(this)

/** The colour with its alpha replaced by [alpha] (0–255). */
fun modifyColorAlpha(color: Int, alpha: Int): Int =
    Color.argb(alpha.coerceIn(0, 255), Color.red(color), Color.green(color), Color.blue(color))

@JvmName("modifyAlphaOf")
fun Int.modifyColorAlpha(alpha: Int): Int = modifyColorAlpha(this, alpha)

/** "#RRGGBB" of a colour, alpha dropped. */
fun Int.color2HexRGB(): String = String.format("#%06X", this and 0xFFFFFF)

/** A percentage 0–100 as a colour component 0–255. */
fun Float.toColorComponent(): Int = (this / 100f * 255).roundToInt().coerceIn(0, 255)

/** Black text on light colours, white text on dark ones. */
fun toTextColor(backgroundColor: Int): Int {
    val luminance = 0.299 * Color.red(backgroundColor) + 0.587 * Color.green(backgroundColor) +
            0.114 * Color.blue(backgroundColor)
    return if (luminance > 160) Color.BLACK else Color.WHITE
}
