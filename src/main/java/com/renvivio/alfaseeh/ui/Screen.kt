/*
 * Defines the app's closed set of destinations. Setup carries a mode, the play screens carry a
 * level, and Result carries mode, level and score summary.
 */
package com.renvivio.alfaseeh.ui

import com.renvivio.alfaseeh.engine.ScoreSummary

sealed interface Screen {
    data object Home : Screen
    data class Setup(val mode: Mode) : Screen
    data class PlayComplete(val level: Int) : Screen
    data class PlayClassify(val level: Int) : Screen
    data class Result(val mode: Mode, val level: Int, val summary: ScoreSummary) : Screen
    data object About : Screen
}
