package com.britezo.cine.ui.dmxrecord.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.britezo.cine.viewmodel.dmxrecord.DmxMediaState

/**
 * The record button of the title bars. Its drawable shows the DMX record/playback state:
 * selected while a recording is prepared or running, activated while a record plays.
 */
class DmxMediaStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun setRecordState(state: DmxMediaState) {
        isSelected = state in listOf(
            DmxMediaState.PREPARING, DmxMediaState.START, DmxMediaState.RECORDING,
            DmxMediaState.RECORDING_PAUSED, DmxMediaState.TIMEOUT
        )
        isActivated = state in listOf(DmxMediaState.PLAY_START, DmxMediaState.PLAYING, DmxMediaState.PLAYBACK_PAUSED)
    }
}
