/*
 * Lists the eleven channel and view kinds that a mode adapter item can take.
 */
package com.britezo.cine.data

enum class ModeAdapterItemType {
    CommonChannel, HueChannel, XYView, FXView, HSIView,
    RGBView, CombinedColorView, TierView, StrobeMode,
    PlayControlView, SpeedChannel
}
