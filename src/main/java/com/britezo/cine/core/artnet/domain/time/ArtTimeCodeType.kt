/*
 * Names the timecode standards that ArtTimeCode.type can hold.
 */
package com.britezo.cine.core.artnet.domain.time

enum class ArtTimeCodeType {
    FILM, EBU, DF, SMPTE
}
