package com.britezo.cine.data

/**
 * 播放状态
 */
open class PlayState(
    open var playMode: SystemFxPlayMode = SystemFxPlayMode.Count,

    /**
     * 是否循环播放
     */
    open var isLoop: Boolean = true,

    /**
     * true - 播放 false - 暂停
     */
    open var isPlaying: Boolean = false,

    /**
     * 总时长
     */
    open var totalPlayTime: Long = 0L,

    /**
     * 剩余时长
     */
    open var remainingPlayTime: Long = 0L,
)
