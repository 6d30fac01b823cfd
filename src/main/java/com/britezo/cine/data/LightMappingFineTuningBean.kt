/*
 * Wraps a camera mapping sample point with an item type and an optional DMX channel, all
 * replaceable after construction.
 */
package com.britezo.cine.data

import com.britezo.cine.model.CameraMappingSamplePoint
import com.britezo.cine.model.DMXChannel

data class LightMappingFineTuningBean(
    var data: CameraMappingSamplePoint,
    var itemType: Int,
    var dmxChannel: DMXChannel? = null
)
