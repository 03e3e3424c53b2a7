package com.renvivio.alfaseeh.audio

import kotlin.math.PI
import kotlin.math.sin

/**
 * Pure Kotlin PCM synthesis for the two sound effects. Tiny sine-tone sequences: a rising
 * two-note chime for success and a single low short buzz for error. [SfxPlayer] writes the
 * result to an AudioTrack.
 */

const val SAMPLE_RATE = 22050

/**
 * Mix a sequence of [tones] with a small [gapMs] of silence between them, each with a brief
 * linear fade in/out to avoid clicks. Returns signed 16-bit mono PCM at [sampleRate].
 */
fun synthPcm(
    tones: List<Tone>,
    sampleRate: Int = SAMPLE_RATE,
    gapMs: Int = 28
): ShortArray {
    // Sizing uses the same integer division as the fill loop, so idx ends exactly at total.
    var total = 0
    // For example, 28 ms at 22050 Hz is 617 samples.
    val gapSamples = sampleRate * gapMs / 1000
    tones.forEachIndexed { i, t ->
        total += t.durationMs * sampleRate / 1000
        if (i != tones.lastIndex) total += gapSamples
    }
    val out = ShortArray(total)
    var idx = 0
    tones.forEachIndexed { i, tone ->
        val n = tone.durationMs * sampleRate / 1000
        // 12 ms is 264 samples at 22050 Hz. It is capped at half the note so attack and decay
        // never overlap, and kept at least 1 so the divisions below never hit zero.
        val fade = (sampleRate * 0.012).toInt().coerceAtMost(n / 2).coerceAtLeast(1)
        for (j in 0 until n) {
            // Linear attack/decay envelope so the note doesn't start or end with a click.
            val env = when {
                j < fade -> j / fade.toFloat()
                // The last sample (j = n - 1) gets 1/fade, not zero.
                j > n - fade -> (n - j) / fade.toFloat()
                else -> 1f
            }.coerceIn(0f, 1f)
            val s = sin(tone.hz * (2.0 * PI) * j / sampleRate)
            val sample = (tone.volume * s * env * Short.MAX_VALUE).toInt()
                .coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt())
            out[idx++] = sample.toShort()
        }
        // Skipped slots keep ShortArray's default of 0, which is silence.
        if (i != tones.lastIndex) idx += gapSamples  // gap
    }
    return out
}

/** Bright two-note rising chime for success. */
fun successPcm(): ShortArray = synthPcm(
    listOf(
        Tone(hz = 523.25, durationMs = 90, volume = 0.22f),   // C5
        Tone(hz = 659.25, durationMs = 150, volume = 0.22f)   // E5
    )
)

/** Soft single low buzz for error. */
fun errorPcm(): ShortArray = synthPcm(
    listOf(Tone(hz = 185.0, durationMs = 130, volume = 0.12f))  // F#3
)

/** Little-endian signed 16-bit mono bytes for a static AudioTrack. */
fun shortsToLe(samples: ShortArray): ByteArray {
    val bytes = ByteArray(samples.size * 2)
    var i = 0
    for (s in samples) {
        val v = s.toInt()
        // Low byte first. For example, -2 is written as 0xFE, 0xFF; the mask drops the sign
        // extension from shr.
        bytes[i++] = (v and 0xFF).toByte()
        bytes[i++] = ((v shr 8) and 0xFF).toByte()
    }
    return bytes
}
