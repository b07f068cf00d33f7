package com.drateno.kaseybaughan.emotioncode

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder

/**
 * Plays the audio book through a MediaPlayer run as a service.
 */

class AudioService(val context: Context):Service(), MediaPlayer.OnPreparedListener{
    /**
     * Kept so a seek can restart the same source; playAudio only reads its argument when the
     * player is not yet prepared.
     */
    private var audioURL: String? = null
    private val mediaPlayer = MediaPlayer()
    var audioPrepared = false
    // This is making the assumption that if the audio hasn't been prepared,
    // whatever file was passed will play once the player has been prepared.
    // TODO: handle the case of the audio being played without being prepared?
    var playOncePrepared = false

    override fun onBind(intent: Intent?): IBinder {
        TODO("not implemented")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Completion resets the player and stops the service before listeners hear
        // AUDIO_COMPLETED.
        mediaPlayer.setOnCompletionListener(object: MediaPlayer.OnCompletionListener{
            override fun onCompletion(player: MediaPlayer) {
                stopAudio()
                this@AudioService.post(Channel.AUDIO_COMPLETED)
            }
        })
        mediaPlayer.setOnSeekCompleteListener(object: MediaPlayer.OnSeekCompleteListener{
            override fun onSeekComplete(player: MediaPlayer) {
                playAudio(audioURL)
            }
        })
        return Service.START_STICKY
    }

    override fun onDestroy() {
        stopAudio()
        mediaPlayer.release()
        super.onDestroy()
    }

    override fun stopService(name: Intent?): Boolean {
        stopAudio()
        return super.stopService(name)
    }

    /**
     * Called once prepareAsync finishes; playback starts only if a play request arrived while
     * preparing.
     */
    override fun onPrepared(player: MediaPlayer) {
        audioPrepared = true
        if (playOncePrepared){
            playAudio(audioURL)
        }
    }

    /**
     * The argument is ignored once prepared, so a new file needs stopAudio first to reset the
     * player.
     */
    fun playAudio(audioUrl :String?){
        if (audioPrepared){
            mediaPlayer.start()
            playOncePrepared = false
            post(Channel.AUDIO_START_PLAYING)
        } else {
            // Prepare audio file to be played
            audioURL = audioUrl
            mediaPlayer.setDataSource(audioUrl)
            mediaPlayer.setOnPreparedListener(this)
            // Asynchronous, so the player is not ready on return; onPrepared does the start.
            mediaPlayer.prepareAsync()
            // Once the file is prepared, it will be played automatically.
            playOncePrepared = true
        }
    }

    fun stopAudio(){
        mediaPlayer.stop()
        // Reset returns the player to the idle state, so the next playAudio can set a new data
        // source.
        mediaPlayer.reset()
        audioPrepared = false
        playOncePrepared = false
        // Every stop also ends the service, including stops from pause and completion.
        stopSelf()
    }

    /**
     * Pausing when nothing is playing stops and resets the player instead.
     */
    fun pauseAudio(){
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
        } else {
            stopAudio()
        }
    }

    /**
     * Seeks back 10000 ms; on completion, onSeekComplete calls playAudio, so playback resumes.
     */
    fun replayAudio(){
        // seek back 10 seconds
        mediaPlayer.seekTo(mediaPlayer.currentPosition - 10000)
    }

    fun forwardAudio(){
        // Seeks ahead 10000 ms, e.g. 55000 becomes 65000.
        mediaPlayer.seekTo(mediaPlayer.currentPosition + 10000)
    }

    fun getDuration(): Int{
        return mediaPlayer.duration
    }

    fun getCurrentPosition(): Int{
        return mediaPlayer.currentPosition
    }

    fun isPlaying(): Boolean{
        return mediaPlayer.isPlaying
    }
}
