/*
 * Pairs a fixture number with a light colour value that defaults to -1.
 */
package com.britezo.cine.data

data class PresetBean(
    val fixtureNo:Int,
    val lightColor:Int = -1
)
