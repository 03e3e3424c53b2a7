package com.renvivio.alfaseeh.engine

/** Outcome of one guess at a blank. */
data class GuessResult(
    val accepted: Boolean,
    val revealed: Boolean,
    val misses: Int,
)
