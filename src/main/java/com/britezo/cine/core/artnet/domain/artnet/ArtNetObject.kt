package com.britezo.cine.core.artnet.domain.artnet

/**
 * Base object stucture for PDU
 * (Protocol data Units)
 */
open class ArtNetObject {
}
