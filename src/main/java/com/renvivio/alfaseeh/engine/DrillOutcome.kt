package com.renvivio.alfaseeh.engine

/** What a single blank drill reports for one submitted glyph. */
sealed interface DrillOutcome {
    /**
     * Nothing changed; the session reports it as Retry without counting a miss.
     */
    data object Idle : DrillOutcome
    data object Retry : DrillOutcome
    data class Revealed(val glyph: String) : DrillOutcome
    data object Correct : DrillOutcome
    /** Solved AND it completed the passage. */
    data object CorrectDone : DrillOutcome

    /** Revealed AND it completed the passage. */
    data class RevealedDone(val glyph: String) : DrillOutcome
}
