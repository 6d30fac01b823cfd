/*
 * Holds the fields of one DMX data packet as a mutable data class.
 */
package com.britezo.cine.core.artnet.domain.streaming

import com.britezo.cine.core.artnet.domain.artnet.ArtNetObject

/**
 * Because data is an IntArray, the generated equals and hashCode compare it by array identity, not
 * by its contents.
 */
data class ArtDMX (
    var sequence                 : Int,
    var sequenceEnabled          : Boolean,
    var physicalPort             : Int,
    var subNet                   : String,
    var subSwitch                : String,
    var lengthHi                 : Int,
    var data                     : IntArray) : ArtNetObject()
