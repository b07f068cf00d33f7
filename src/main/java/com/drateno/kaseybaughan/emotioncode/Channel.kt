/*
 * Lists the audio events that filterName maps to local broadcast action strings.
 */
package com.drateno.kaseybaughan.emotioncode

enum class Channel {
    AUDIO_START_PLAYING,
    AUDIO_COMPLETED
}
