/*
 * Collects Art-Net operation codes as named integer constants so code can refer to them by name.
 */
package com.britezo.cine.core.artnet.constants

object OpCodeConstants {
    //ArtNet packet
    const val OP_POLL: Int         = 2000
    const val OP_POLLREPLY: Int    = 2100
    const val OP_OUTPUT: Int       = 5000
    const val OP_ADDRESS: Int      = 6000
    const val OP_TOD_REQUEST: Int  = 8000
    const val OP_TIMECODE: Int     = 9700
}
