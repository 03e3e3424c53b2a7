package com.renvivio.alfaseeh.engine

import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Score math. Points = level × 10 per correct answer. Accuracy rounds to
 * the nearest whole percent and is 0 when nothing was scored.
 */
fun summarize(correct: Int, wrong: Int, bestStreak: Int, level: Int): ScoreSummary {
    require(level in 1..3)
    require(correct >= 0 && wrong >= 0 && bestStreak >= 0)
    val scored = correct + wrong
    // 7 correct and 2 wrong give 700 / 9 = 77.8, which rounds to 78.
    val accuracy = if (scored == 0) 0 else (correct * 100.0 / scored).roundToInt()
    // At level 3 each correct answer is worth 30 points.
    return ScoreSummary(correct, wrong, correct * 10 * level, bestStreak, accuracy)
}

/**
 * The best-ever accuracy only ratchets upward: a new session with
 * lower accuracy keeps the stored best. Returns the value to store.
 */
fun bestAccuracy(previous: Int?, current: Int): Int =
    max(previous ?: current, current)

/**
 * Fold one scored answer into the running streak: a correct answer extends it,
 * a wrong one resets to zero — and `best` never regresses.
 * Returns the next (streak, best).
 */
fun advanceStreak(streak: Int, best: Int, correct: Boolean): Pair<Int, Int> {
    // A wrong answer resets only the current streak; best keeps its maximum.
    val next = if (correct) streak + 1 else 0
    return next to max(best, next)
}
