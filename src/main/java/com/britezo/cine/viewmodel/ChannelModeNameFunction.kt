/*
 * Maps a DMX channel mode to its name, for use as a joinToString transform.
 */
package com.britezo.cine.viewmodel

import com.britezo.cine.model.DMXChannelMode

internal object ChannelModeNameFunction: (DMXChannelMode) -> CharSequence {
    override fun invoke(it: DMXChannelMode): CharSequence {
        return it.name
    }
}
