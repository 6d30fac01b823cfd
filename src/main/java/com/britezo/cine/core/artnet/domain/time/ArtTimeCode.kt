/*
 * Holds one timecode position as hours, minutes, seconds and frames, with type giving the timecode
 * standard.
 */
package com.britezo.cine.core.artnet.domain.time

import com.britezo.cine.core.artnet.domain.artnet.ArtNetObject

data class ArtTimeCode (
    var frames              : Int,
    var seconds             : Int,
    var minutes             : Int,
    var hours               : Int,
    var type                : ArtTimeCodeType) : ArtNetObject()
