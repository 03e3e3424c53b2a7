package com.renvivio.alfaseeh.audio

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper

/**
 * Plays the two short effects with tiny static [AudioTrack]s written up front — no
 * MediaPlayer and no disk round-trip. `playSuccess()` / `playError()`; `release()` tears down.
 * Uses the assistance-sonification usage.
 */
class SfxPlayer {

    /**
     * durationMs is derived from the sample count and sets when the track is auto-released.
     */
    private class Clip(val bytes: ByteArray, val durationMs: Long)

    private val handler = Handler(Looper.getMainLooper())
    private var current: AudioTrack? = null

    fun playSuccess() = play(SUCCESS)
    fun playError() = play(ERROR)

    fun release() {
        // Pending auto-release callbacks are dropped first, so none fires on a track after
        // teardown.
        handler.removeCallbacksAndMessages(null)
        current?.let { runCatching { it.release() } }
        current = null
    }

    private fun play(clip: Clip) {
        try {
            // Stop any effect still playing so sounds never stack.
            current?.let { runCatching { it.pause(); it.release() } }

            // A static track must get the whole clip written before play(). The buffer floor of 2
            // bytes (one 16-bit sample) keeps an empty clip buildable.
            val track = AudioTrack.Builder()
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()
                )
                .setAudioFormat(
                    AudioFormat.Builder()
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setSampleRate(SAMPLE_RATE)
                        .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                        .build()
                )
                .setTransferMode(AudioTrack.MODE_STATIC)
                .setBufferSizeInBytes(clip.bytes.size.coerceAtLeast(2))
                .build()

            track.write(clip.bytes, 0, clip.bytes.size)
            // Stored before play() so a later play() or release() can stop this exact track.
            current = track
            track.play()

            // Auto-release once it has finished so the clips don't leak native buffers.
            handler.postDelayed({
                // Released only if no newer clip replaced it, since the replacing call already
                // released this one. The extra 80 ms lets playback finish first.
                if (current === track) {
                    runCatching { track.release() }
                    current = null
                }
            }, clip.durationMs + 80)
        } catch (_: RuntimeException) {
            // Audio hardware busy / unavailable — sound is cosmetic, never break gameplay.
            current = null
        }
    }

    companion object {
        /**
         * Synthesized once, when the companion is first used.
         */
        private val SUCCESS = clipOf(successPcm())
        private val ERROR = clipOf(errorPcm())

        private fun clipOf(samples: ShortArray): Clip {
            // Integer division truncates. Success is 5908 samples, so 5908000 / 22050 gives 267
            // ms. Error is 2866 samples, which gives 129 ms.
            val ms = samples.size * 1000L / SAMPLE_RATE
            return Clip(shortsToLe(samples), ms)
        }
    }
}
