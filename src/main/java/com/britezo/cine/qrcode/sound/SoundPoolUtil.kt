package com.britezo.cine.qrcode.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import com.britezo.cine.R

/**
 * Plays the short "scan completed" sound of the QR scanner.
 */
class SoundPoolUtil private constructor() {

    companion object {
        private val soundPoolUtil by lazy { SoundPoolUtil() }

        @JvmStatic
        fun getInstance(): SoundPoolUtil = soundPoolUtil
    }

    private val soundPool: SoundPool = SoundPool.Builder().setMaxStreams(1).setAudioAttributes(
        AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build()
    ).build()

    private var qrcodeCompletedSoundId = 0

    fun loadQrcodeCompletedWav(context: Context) {
        if (qrcodeCompletedSoundId == 0) {
            qrcodeCompletedSoundId = soundPool.load(context, R.raw.qrcode_completed_2, 1)
        }
    }

    fun playQrcodeCompleted() {
        if (qrcodeCompletedSoundId != 0) {
            soundPool.play(qrcodeCompletedSoundId, 1f, 1f, 1, 0, 1f)
        }
    }
}
