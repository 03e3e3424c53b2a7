/*
 * Stores each quiz result as an integer percentage in private SharedPreferences and reads it back
 * as a ProgressSnapshot. record saves the last and best score for a mode and level, plus the most
 * recent run, in one edit. snapshot reads the bests for levels 1 to 3 of both modes.
 */
package com.renvivio.alfaseeh.data

import android.content.Context
import android.content.SharedPreferences
import com.renvivio.alfaseeh.engine.bestAccuracy

/**
 * Integer-percent results keyed by mode+level, kept in SharedPreferences:
 * the best and the last result per mode and level, plus the most recent run.
 */
class ProgressStore(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun record(mode: String, level: Int, accuracyPercent: Int) {
        // A stored -1 means there is no best yet, so it becomes null before bestAccuracy merges it
        // with the new score.
        val priorBest = prefs.getInt(bestKey(mode, level), -1).takeIf { it >= 0 }
        // All five values go into one edit, and apply commits them together without blocking.
        prefs.edit()
            .putInt(lastKey(mode, level), accuracyPercent)
            .putInt(bestKey(mode, level), bestAccuracy(priorBest, accuracyPercent))
            .putString(KEY_LAST_MODE, mode)
            .putInt(KEY_LAST_LEVEL, level)
            .putInt(KEY_LAST_ACCURACY, accuracyPercent)
            .apply()
    }

    /**
     * Only levels 1 to 3 are read; if only best_classify_2=75 is stored, the result is {2=75}.
     */
    private fun snapshotBests(mode: String): Map<Int, Int> =
        (1..3).mapNotNull { level ->
            val best = prefs.getInt(bestKey(mode, level), -1)
            if (best < 0) null else level to best
        }.toMap()

    /**
     * If nothing has been recorded, lastMode is null, lastLevel is 0 and lastAccuracy is -1.
     */
    fun snapshot(): ProgressSnapshot = ProgressSnapshot(
        bestClassify = snapshotBests(MODE_CLASSIFY),
        bestComplete = snapshotBests(MODE_COMPLETE),
        lastMode = prefs.getString(KEY_LAST_MODE, null),
        lastLevel = prefs.getInt(KEY_LAST_LEVEL, 0),
        lastAccuracy = prefs.getInt(KEY_LAST_ACCURACY, -1),
    )

    private fun bestKey(mode: String, level: Int) = "best_${mode}_$level"
    private fun lastKey(mode: String, level: Int) = "last_${mode}_$level"

    companion object {
        const val PREFS = "alfaseeh.progress"
        const val MODE_CLASSIFY = "classify"
        const val MODE_COMPLETE = "complete"
        private const val KEY_LAST_MODE = "last_mode"
        private const val KEY_LAST_LEVEL = "last_level"
        private const val KEY_LAST_ACCURACY = "last_accuracy"
    }
}
