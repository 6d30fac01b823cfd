/*
 * Lists recording and playback states; only PREPARING gets a non-default extra value.
 */
package com.britezo.cine.viewmodel.dmxrecord

enum class DmxMediaState(var extra: String = "") {

    IDLE,
    PREPARING("3"),
    START,
    RECORDING,
    RECORDING_PAUSED,
    TIMEOUT,
    PLAY_START,
    PLAYING,
    PLAYBACK_PAUSED,
}
