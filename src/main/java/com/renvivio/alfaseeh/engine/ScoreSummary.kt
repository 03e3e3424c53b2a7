package com.renvivio.alfaseeh.engine

/** Scored totals of a session. */
data class ScoreSummary(
    val correct: Int,
    val wrong: Int,
    val points: Int,
    val bestStreak: Int,
    val accuracyPercent: Int,
)
