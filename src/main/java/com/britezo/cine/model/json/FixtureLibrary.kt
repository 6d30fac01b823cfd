/*
 * Describes one fixture library by id, type, usage count and DMX modes.
 */
package com.britezo.cine.model.json

import com.britezo.cine.model.DMXChannelMode

/***
 * 灯库
 */
class FixtureLibrary {
    var id: String? = null
    var type: Int = 0
    var usedFixtureNum: Int = 0
    /**
     * Must be assigned before it is read.
     */
    lateinit var dmxModes: List<DMXChannelMode>
}
