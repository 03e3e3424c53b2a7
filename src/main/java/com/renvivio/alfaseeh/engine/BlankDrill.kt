package com.renvivio.alfaseeh.engine

import java.util.HashMap
import java.util.LinkedHashSet

/**
 * Guided fill-in drill: walk a passage's blanks one at a time, in index order,
 * and check each typed word.
 *
 * When a guess evaluation says a blank is to be revealed, the drill shows the
 * answer and advances to the next blank.
 */
class BlankDrill(private val passage: Passage) {

    /**
     * The drill follows ascending index, not list order. Blanks with the same index would share
     * one miss count.
     */
    private val order: List<Blank> = passage.blanks.sortedBy { it.index }
    private var cursor = 0
    private val miss = HashMap<Int, Int>()   // blankIndex → wrong-attempt count

    /** Blanks the student solved correctly. */
    val solved: LinkedHashSet<Int> = LinkedHashSet()

    /** Blanks where the student ran out of attempts and saw the answer. */
    val revealed: LinkedHashSet<Int> = LinkedHashSet()

    /** Currently active blank, or null when the drill is complete. */
    fun active(): Blank? = order.getOrNull(cursor)

    /** Wrong attempts on the current active blank. */
    fun missesOnActive(): Int = active()?.let { miss[it.index] } ?: 0

    /**
     * Submit the user's typed word.
     * Returns the resulting [DrillOutcome].
     */
    fun submit(glyph: String): DrillOutcome {
        // Once every blank is passed, further submits change nothing and return Idle.
        val a = active() ?: return DrillOutcome.Idle
        val result = evaluateGuess(a.expected, glyph, miss[a.index] ?: 0)
        if (result.accepted) {
            solved += a.index
            cursor++
            return if (cursor >= order.size) DrillOutcome.CorrectDone else DrillOutcome.Correct
        }
        // The count is stored before the reveal check, so a revealed blank keeps its final miss
        // total.
        miss[a.index] = result.misses
        if (result.revealed) {
            revealed += a.index
            // Revealing also advances. The Done variants mark that this was the last blank.
            cursor++
            return if (cursor >= order.size) DrillOutcome.RevealedDone(a.expected) else DrillOutcome.Revealed(a.expected)
        }
        return DrillOutcome.Retry
    }
}
