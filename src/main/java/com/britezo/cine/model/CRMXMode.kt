/*
 * Three modes, each carrying an int value from 0 to 2 in declaration order.
 */
package com.britezo.cine.model

 enum class CRMXMode(val value: Int) {
    UNKNOWN(0),
    TX(1),
    RX(2)
}
