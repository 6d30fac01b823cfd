/*
 * Keeps the app process in the foreground by posting a low-importance notification and looping a
 * muted audio clip for as long as the service lives. The companion's startService creates the
 * service, and onCreate sets isRunning, promotes the service to foreground with a media-playback
 * type, then starts the player. onDestroy clears the flag and releases the player.
 */
package com.britezo.cine.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.MediaPlayer
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import com.britezo.cine.R

class SilentAudioService : Service() {

    companion object {
        /**
         * True from onCreate until onDestroy, so callers can check whether an instance exists;
         * outside code can only read it.
         */
        var isRunning = false
            private set
        fun startService(context: Context) {
            val intent = Intent(context, SilentAudioService::class.java)
            context.startService(intent)
        }
    }

    private var mediaPlayer: MediaPlayer? = null

    override fun onCreate() {
        super.onCreate()
        isRunning = true
        startForegroundService()
        startSilentAudio()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * START_STICKY asks the system to recreate the service after it is killed; the intent is never
     * read, so a null redelivery changes nothing.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun startForegroundService() {
        val channelId = "dmx_service"
        val channel = NotificationChannel(
            channelId,
            "DMX Keep-alive",
            NotificationManager.IMPORTANCE_LOW
        )
        getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)

        val notification: Notification = NotificationCompat.Builder(this, channelId)
            .setContentTitle("")
            .setContentText(getString(R.string.auth_setting_word14))
            .setSmallIcon(R.mipmap.ic_launcher_logo)
            .build()

        // The media-playback type matches the silent player started right after this in onCreate.
        ServiceCompat.startForeground(this, 1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
    }

    private fun startSilentAudio() {
        val player = MediaPlayer.create(this, R.raw.silent_audio)
        player.isLooping = true
        // Zero volume on both channels keeps the loop inaudible while the player still counts as
        // playing.
        player.setVolume(0f, 0f)
        player.start()
        mediaPlayer = player
    }
}
