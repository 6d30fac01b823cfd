/*
 * Tracks which app features are currently running as bits of one integer, with one bit per feature
 * from 0x01 to 0x400. Each enable method sets or clears only its own bit through setFlag, so
 * features switch on and off independently of each other. The is* queries test a single bit, and
 * reset clears every bit at once. appFeatureRunningStatus exposes the whole mask as an Int, and
 * logRunningStatus prints it through AppLogger.
 */
package com.britezo.cine.helper

import com.britezo.cine.ktx.toBinaryString

object AppFeatureRunningStatusTracker {
    private const val INIT_STATE = 0x00
    private const val FLAG_ESTABLISH_BLE_COMMUNICATION = 0x01
    private const val FLAG_PLAY_RECORD = 0x02
    private const val FLAG_BLACKOUT = 0x04
    private const val FLAG_SOLO = 0x08
    private const val FLAG_FIND_LIGHT = 0x10
    private const val FLAG_SCENE_PRESET = 0x20
    private const val FLAG_FX = 0x40
    private const val FLAG_STROBE = 0x80
    private const val FLAG_LIGHT_MAPPING = 0x100
    private const val FLAG_CHANNEL_DETECTION = 0x200
    private const val FLAG_EXT_FX = 0x400

    /**
     * Bit mask of the running features; 0 means none are running.
     */
    private var stateFlag: Int = INIT_STATE

    /**
     * Raw mask for callers; for example, BLE plus strobe reads 0x81, which is 129.
     */
    val appFeatureRunningStatus: Int
        get() = stateFlag

    /**
     * For example, with stateFlag 0b0101 (BLE and blackout), setFlag(FLAG_BLACKOUT, false) gives
     * 0b0101 and ~0b0100 = 0b0001. Setting a bit that is already set, or clearing one that is
     * already clear, leaves the mask unchanged.
     */
    private fun setFlag(flag: Int, set: Boolean) {
        stateFlag = if (!set) stateFlag and flag.inv() else stateFlag or flag
    }

    fun reset() {
        stateFlag = INIT_STATE
    }

    /**
     * Each per-feature value is the masked bit, not a boolean; strobe, for instance, prints 128
     * when on and 0 when off. Output appears only if AppLogger's switch allows it.
     */
    fun logRunningStatus() {
        AppLogger.log("state: " + stateFlag.toBinaryString())
        AppLogger.log("state: BLE: ${stateFlag and FLAG_ESTABLISH_BLE_COMMUNICATION}, " +
                "playRecord: ${stateFlag and FLAG_PLAY_RECORD}, " +
                "blackout: ${stateFlag and FLAG_BLACKOUT}, " +
                "solo: ${stateFlag and FLAG_SOLO}, " +
                "findLight: ${stateFlag and FLAG_FIND_LIGHT}, " +
                "scenePreset: ${stateFlag and FLAG_SCENE_PRESET}, " +
                "fx: ${stateFlag and FLAG_FX}, " +
                "strobe: ${stateFlag and FLAG_STROBE}, " +
                "lightMapping: ${stateFlag and FLAG_LIGHT_MAPPING}, " +
                "channelDetection: ${stateFlag and FLAG_CHANNEL_DETECTION}")
    }

    fun establishBleCommunication(enable: Boolean) {
        setFlag(FLAG_ESTABLISH_BLE_COMMUNICATION, enable)
    }

    fun playRecord(enable: Boolean) {
        setFlag(FLAG_PLAY_RECORD, enable)
    }

    fun blackout(enable: Boolean) {
        setFlag(FLAG_BLACKOUT, enable)
    }

    fun solo(enable: Boolean) {
        setFlag(FLAG_SOLO, enable)
    }

    fun findLight(enable: Boolean) {
        setFlag(FLAG_FIND_LIGHT, enable)
    }

    fun scenePreset(enable: Boolean) {
        setFlag(FLAG_SCENE_PRESET, enable)
    }

    fun fx(enable: Boolean) {
        setFlag(FLAG_FX, enable)
    }

    fun strobe(enable: Boolean) {
        setFlag(FLAG_STROBE, enable)
    }

    fun lightMapping(enable: Boolean) {
        setFlag(FLAG_LIGHT_MAPPING, enable)
    }

    fun channelDetection(enable: Boolean) {
        setFlag(FLAG_CHANNEL_DETECTION, enable)
    }

    fun extFx(enable: Boolean) {
        setFlag(FLAG_EXT_FX, enable)
    }

    fun isEstablishBleCommunication(): Boolean {
        // Named infix functions bind tighter than !=, so this reads (stateFlag and FLAG) != 0.
        return stateFlag and FLAG_ESTABLISH_BLE_COMMUNICATION != 0
    }

    fun isPlayRecord(): Boolean {
        return stateFlag and FLAG_PLAY_RECORD != 0
    }

    fun isBlackout(): Boolean {
        return stateFlag and FLAG_BLACKOUT != 0
    }

    fun isSolo(): Boolean {
        return stateFlag and FLAG_SOLO != 0
    }

    fun isFindLight(): Boolean {
        return stateFlag and FLAG_FIND_LIGHT != 0
    }

    fun isScenePreset(): Boolean {
        return stateFlag and FLAG_SCENE_PRESET != 0
    }

    fun isFx(): Boolean {
        return stateFlag and FLAG_FX != 0
    }

    fun isStrobe(): Boolean {
        return stateFlag and FLAG_STROBE != 0
    }

    fun isLightMapping(): Boolean {
        return stateFlag and FLAG_LIGHT_MAPPING != 0
    }

    fun isChannelDetection(): Boolean {
        return stateFlag and FLAG_CHANNEL_DETECTION != 0
    }
}
