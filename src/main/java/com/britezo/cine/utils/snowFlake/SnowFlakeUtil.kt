/*
 * Hands out IDs from one shared SnowflakeIdPool, as a Long or as its decimal string.
 */
package com.britezo.cine.utils.snowFlake

object SnowFlakeUtil {
    private val snowflakeIdPool: SnowflakeIdPool = SnowflakeIdPool()

    //获取公用的SnowFlake ID 值
    fun nextCommonId(): String {
        return "${SnowFlakeUtil.nextId()}"
    }

    fun nextId(): Long {
        return snowflakeIdPool.nextId()
    }
}
