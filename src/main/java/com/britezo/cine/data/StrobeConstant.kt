/*
 * Groups strobe constants, among them the speed bounds 1 to 25.
 */
package com.britezo.cine.data

class StrobeConstant {

    companion object {
        const val STROBE_TYPE_SPEED: Int = 500
        const val STROBE_SPEED_MINVAL: Int = 1
        const val STROBE_SPEED_MAXVAL: Int = 25
    }
}
