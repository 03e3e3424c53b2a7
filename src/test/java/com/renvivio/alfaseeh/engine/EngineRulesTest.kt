/*
 * Checks the pure rules of the classify and complete engines: how answers are judged at each
 * level, when a guess is revealed, how sessions advance, hold and end, how scores and streaks are
 * summed and rounded, how marked passages are parsed, how items are picked for a level, and how
 * Arabic text and numbers are normalized and written. Sessions are driven call by call to show
 * which calls are refused out of order.
 */
package com.renvivio.alfaseeh.engine

import kotlin.random.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class EngineRulesTest {
    /**
     * A two-word sentence whose target is its second word, tagged for one level only.
     */
    private fun item(level: Int, answer: Category = Category.ISM) =
        ClassifyItem("c", "قرأَ الطالبُ", 1, setOf(level), answer, "")

    @Test fun levelOneJudgesCoarselyAndLevelsTwoAndThreeExactly() {
        // At level 1 any two noun categories count as the same answer; from level 2 the exact
        // category is needed.
        assertTrue(isCorrectAnswer(Category.ISM_MURAB, Category.ISM_MABNI, 1))
        assertFalse(isCorrectAnswer(Category.ISM_MURAB, Category.HARF, 1))
        assertFalse(isCorrectAnswer(Category.ISM_MURAB, Category.ISM_MABNI, 2))
        assertTrue(isCorrectAnswer(Category.FI3L_MABNI, Category.FI3L_MABNI, 3))
        assertEquals(Category.FI3L, answerShownAt(Category.FI3L_MURAB, 1))
        assertEquals(Category.FI3L_MURAB, answerShownAt(Category.FI3L_MURAB, 3))
        assertEquals(3, categoriesForLevel(1).size)
        assertEquals(5, categoriesForLevel(2).size)
        // Only levels 1 to 3 are accepted.
        for (level in listOf(0, 4)) {
            assertThrows(IllegalArgumentException::class.java) { isCorrectAnswer(Category.ISM, Category.ISM, level) }
        }
    }

    @Test fun guessRevealsOnTheSecondMiss() {
        // The third argument is the miss count so far: a right guess keeps it, a first miss raises
        // it to 1, and a second miss reveals the answer with 2.
        assertEquals(GuessResult(accepted = true, revealed = false, misses = 1), evaluateGuess("ب", "ب", 1))
        assertEquals(GuessResult(accepted = false, revealed = false, misses = 1), evaluateGuess("ب", "ت", 0))
        assertEquals(GuessResult(accepted = false, revealed = true, misses = 2), evaluateGuess("ب", "ت", 1))
    }

    @Test fun completeSessionHoldsEachPassageAndEndsAtBothGoals() {
        // Each passage has two letter blanks, so six passages give the twelve blanks the session
        // needs.
        val queue = (1..7).map { parseMarkedPassage("p$it", 1, "{{ب}}ا{{ت}}") }
        val s = CompleteSession(1, queue)
        for (n in 1..6) {
            assertEquals(FillEvent.Correct, s.submit("ب"))
            assertEquals(FillEvent.PassageHeld(true), s.submit("ت"))
            assertTrue(s.holding)
            assertNull(s.activeBlank())
            // While a passage is held, typing is refused until proceed is called.
            assertThrows(IllegalStateException::class.java) { s.submit("ب") }
            // Three passages are done at n = 3, but only 6 of the 12 blanks.
            val willFinish = s.willFinishOnProceed()
            assertEquals(n == 6, willFinish)
            assertEquals(if (willFinish) FillEvent.SessionDone else FillEvent.PassageAdvanced, s.proceed())
        }
        assertTrue(s.finished)
        assertEquals(12, s.blanksResolved)
        // Twelve right with no miss at level 1 gives 120 points, a best streak of 12 and 100%
        // accuracy.
        assertEquals(ScoreSummary(12, 0, 120, 12, 100), s.summary())
        assertThrows(IllegalStateException::class.java) { s.proceed() }
    }

    @Test fun completeSessionRevealsAndEndsWhenTheQueueRunsOut() {
        // One passage with a single blank, the letter at index 1.
        val s = CompleteSession(2, listOf(parseMarkedPassage("p", 2, "ك{{ت}}ب")))
        // Proceed is refused while the passage is not held.
        assertThrows(IllegalStateException::class.java) { s.proceed() }
        assertEquals(FillEvent.Retry, s.submit("د"))
        assertEquals(FillBanner.RETRY, s.banner)
        assertEquals(1, s.missesOnActive())
        // The held event carries false here, where the only blank was revealed, and true above,
        // where every blank was typed right.
        assertEquals(FillEvent.PassageHeld(false), s.submit("د"))
        assertEquals(FillBanner.REVEALED, s.banner)
        assertEquals(setOf(1), s.revealed())
        // The queue has no further passage, so the session ends on proceed even short of its
        // goals.
        assertTrue(s.willFinishOnProceed())
        assertEquals(FillEvent.SessionDone, s.proceed())
        // Each of the two misses counts as a wrong answer, leaving 0 points and 0% accuracy.
        assertEquals(ScoreSummary(0, 2, 0, 0, 0), s.summary())
    }

    @Test fun classifySessionGuardsItsStepsAndKeepsTheBestStreak() {
        // A level-2 session rejects items tagged only for level 1.
        assertThrows(IllegalArgumentException::class.java) { ClassifySession(2, listOf(item(1))) }
        val s = ClassifySession(1, List(4) { item(1, Category.ISM_MURAB) })
        assertThrows(IllegalStateException::class.java) { s.advance() }
        // Against ISM_MURAB at level 1, the picks go right, right, wrong, right: 3 right, 1 wrong,
        // a best streak of 2, a current streak of 1, 30 points and 75%.
        val picks = listOf(Category.ISM_MABNI, Category.ISM, Category.HARF, Category.ISM)
        picks.forEachIndexed { i, pick ->
            s.choose(pick)
            assertThrows(IllegalStateException::class.java) { s.choose(pick) }
            // advance returns true only when the last of the four items has been answered.
            assertEquals(i == 3, s.advance())
        }
        assertEquals(ScoreSummary(3, 1, 30, 2, 75), s.summary())
        assertEquals(1, s.streak)
        // A wrong answer resets the current streak to 0 and keeps the best of 5.
        assertEquals(Pair(0, 5), advanceStreak(5, 5, false))
    }

    @Test fun summaryRoundsScoresPointsAndHandlesZero() {
        // 7 of 9 is 77.8%, shown as 78, and 1 of 8 is 12.5%, shown as 13, so halves round up.
        assertEquals(78, summarize(7, 2, 0, 1).accuracyPercent)
        assertEquals(13, summarize(1, 7, 0, 1).accuracyPercent)
        // Points are 10 times the level for each right answer: 3 right at level 3 gives 90.
        assertEquals(90, summarize(3, 0, 3, 3).points)
        // With no answers at all the accuracy is 0 rather than a division by zero.
        assertEquals(ScoreSummary(0, 0, 0, 0, 0), summarize(0, 0, 0, 2))
        assertThrows(IllegalArgumentException::class.java) { summarize(1, 0, 0, 4) }
        assertThrows(IllegalArgumentException::class.java) { summarize(-1, 0, 0, 1) }
        assertEquals(40, bestAccuracy(null, 40))
        assertEquals(80, bestAccuracy(80, 40))
        assertEquals(80, bestAccuracy(40, 80))
    }

    @Test fun markedPassageParsesBlanksAndRefusesBadMarks() {
        // Each {{…}} mark is dropped from the text and its blank's index counts characters of the
        // clean text: «ت» lands at 1 and the fatha at 3, after «ب»; a mark becomes a TASHKEEL
        // blank.
        val p = parseMarkedPassage("p", 3, "ك{{ت}}ب{{َ}}")
        assertEquals("كتبَ", p.text)
        assertEquals(listOf(Blank(1, "ت", BlankKind.LETTER), Blank(3, "\u064E", BlankKind.TASHKEEL)), p.blanks)
        // An unclosed mark, an empty mark, a two-character mark and a text with no blank are all
        // refused.
        for (bad in listOf("ك{{ت", "ك{{}}ب", "ك{{تب}}", "كتب")) {
            assertThrows(bad, IllegalArgumentException::class.java) { parseMarkedPassage("p", 1, bad) }
        }
    }

    @Test fun pickingNeedsEnoughItemsOfTheLevel() {
        // Eight level-1 items fill a round of eight, but seven level-2 items are too few.
        val pool = List(8) { item(1) } + List(7) { item(2) }
        val picked = pickClassifyItems(pool, 1, random = Random(7))
        assertEquals(8, picked.size)
        assertTrue(picked.all { 1 in it.levels })
        assertThrows(IllegalArgumentException::class.java) { pickClassifyItems(pool, 2, random = Random(7)) }
    }

    @Test fun normalizingAndNumbers() {
        // Marks are stripped, whitespace runs collapse to one space, and the ends are trimmed.
        assertEquals("العلم نور", normalizeArabic("  الْعِلْمُ \n  نُورٌ "))
        // Tatweel and the small alif over «ه» are dropped, while the hamza forms of alif are kept.
        assertEquals("علم هذا أإآ", normalizeArabic("عـلم هٰذا أإآ"))
        assertEquals("٠", arabicNumber(0))
        assertEquals("١٢٠٤", arabicNumber(1204))
        // Digits become Arabic-Indic and a minus sign is kept in front.
        assertEquals("-٥", arabicNumber(-5))
    }
}
