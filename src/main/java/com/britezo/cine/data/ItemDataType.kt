/*
 * Labels item kinds: play control, gradient mode, and fade-in or continuous brightness and time.
 */
package com.britezo.cine.data

enum class ItemDataType {
    PlayControl,
    GradientMode,
    FadeInBrightness,
    ContinuousBrightness,
    FadeInTime,
    ContinuousTime
}
