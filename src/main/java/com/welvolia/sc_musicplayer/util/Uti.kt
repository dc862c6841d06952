package com.welvolia.sc_musicplayer.util

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.audio.AudioAttributes

object Uti {

    /**
     * Attributes for music playback, given to the player together with audio-focus handling.
     */
    fun getUAmpAudioAttributes(): AudioAttributes {
        return AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
            .setUsage(C.USAGE_MEDIA)
            .build()
    }
}
