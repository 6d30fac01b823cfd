package com.britezo.cine.utils.snowFlake

import kotlin.random.Random

/**
 * Snowflake ids: 41 bits of milliseconds since 2020-01-01 UTC, 10 bits of worker id (random per
 * process, so two phones rarely share one) and a 12-bit sequence within the same millisecond.
 */
class SnowflakeIdPool(private val workerId: Long = Random.nextLong(0, MAX_WORKER + 1)) {

    private var lastTimestamp = -1L
    private var sequence = 0L

    @Synchronized
    fun nextId(): Long {
        var timestamp = System.currentTimeMillis()
        if (timestamp < lastTimestamp) timestamp = lastTimestamp
        if (timestamp == lastTimestamp) {
            sequence = (sequence + 1) and MAX_SEQUENCE
            if (sequence == 0L) {
                while (timestamp <= lastTimestamp) timestamp = System.currentTimeMillis()
            }
        } else {
            sequence = 0L
        }
        lastTimestamp = timestamp
        return ((timestamp - EPOCH) shl 22) or (workerId shl 12) or sequence
    }

    companion object {
        private const val EPOCH = 1577836800000L
        private const val MAX_WORKER = 1023L
        private const val MAX_SEQUENCE = 4095L
    }
}
