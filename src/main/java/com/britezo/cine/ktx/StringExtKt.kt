/*
 * Accepts only #RGB or #RRGGBB hex colours; alpha forms are rejected.
 */
package com.britezo.cine.ktx

/**
 * 色卡颜色校验
 */
private val HEX_COLOR_REGEX = "^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$".toRegex()

fun String.isHexColor(): Boolean {
    return startsWith("#") && HEX_COLOR_REGEX.matches(this)
}
