/*
 * Decodes one output status byte into eight boolean flags, one per bit; each field's trailing
 * number is its bit, from 7 down to 0.
 */
package com.britezo.cine.core.artnet.domain.discovery

class ArtPollReplyGoodOutputStatus(input: Byte) {
    var dataTransmitted: Boolean//7
    val testPackets: Boolean//6
    val sipPackets: Boolean//5
    val textPackets: Boolean//4
    val mergingData: Boolean//3
    val outputShort: Boolean//2
    val ltp: Boolean//1
    val transmitsACN: Boolean//0

    init {
        // Infix and binds tighter than !=, so this tests (input and mask) != 0. A byte of -128
        // (0x80) is sign-extended by toInt, but this test still yields true.
        dataTransmitted = input.toInt() and 0b10000000 != 0
        testPackets = input.toInt() and 0b01000000 != 0
        sipPackets = input.toInt() and 0b00100000 != 0
        textPackets = input.toInt() and 0b00010000 != 0
        mergingData = input.toInt() and 0b00001000 != 0
        outputShort = input.toInt() and 0b00000100 != 0
        ltp = input.toInt() and 0b00000010 != 0
        transmitsACN = input.toInt() and 0b00000001 != 0
    }

    override fun toString(): String {
        return "ArtPollReplyGoodOutputStatus(dataTransmitted=$dataTransmitted, testPackets=$testPackets, sipPackets=$sipPackets, textPackets=$textPackets, mergingData=$mergingData, outputShort=$outputShort, ltp=$ltp, transmitsACN=$transmitsACN)"
    }
}
