package com.renvivio.alfaseeh.audio

/** A single synthesized tone: frequency, duration, and 0..1 loudness. */
data class Tone(val hz: Double, val durationMs: Int, val volume: Float)
