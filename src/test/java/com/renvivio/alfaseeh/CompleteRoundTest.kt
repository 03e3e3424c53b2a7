/*
 * Plays complete-the-text sessions on the on-screen keyboard, finding keys by content description
 * and reading each active blank's expected glyph from the view model. The level-1 test types each
 * blank until the passage is held, but misses the first blank of the first passage twice to see
 * the retry banner and then the reveal, and goes through three passages to the Result. The level-3
 * test checks that the prompt names the blank's kind and that a mark is typed on the key carrying
 * its Arabic name.
 */
package com.renvivio.alfaseeh

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.renvivio.alfaseeh.engine.BlankKind
import com.renvivio.alfaseeh.engine.arabicLetters
import com.renvivio.alfaseeh.engine.arabicNumber
import com.renvivio.alfaseeh.engine.tashkeelKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 3: a level-1 complete session on the on-screen keyboard, three passages to the Result. */
@RunWith(RobolectricTestRunner::class)
class CompleteRoundTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Keys are found by content description: letters by their glyph, marks by their Arabic name.
     */
    private fun press(glyph: String) {
        rule.onNodeWithContentDescription(glyph).performClick()
        rule.waitForIdle()
    }

    @Test fun keysFillRetryRevealAndTheThirdPassageLeadsToResult() {
        val model = rule.activity.model()
        rule.tap("أكمل النص")
        rule.tap("المستوى ١")
        var right = 0
        for (passage in 1..3) {
            rule.onNodeWithText("النص ${arabicNumber(passage)}  ·  المستوى ١").assertExists()
            rule.onNodeWithText("النص التالي").assertDoesNotExist()
            // The session holds a passage once all its blanks are solved or revealed, and the loop
            // ends there.
            while (!model.fill!!.holding) {
                val blank = model.fill!!.active!!
                // Any letter but the expected one is wrong; the first miss keeps the same blank
                // active with a retry banner, and the second reveals the answer instead of taking
                // a third try.
                if (passage == 1 && blank == model.fill!!.passage.blanks.first()) {
                    val miss = arabicLetters.first { it != blank.expected }
                    press(miss)
                    rule.onNodeWithText("حاول مرة أخرى").assertExists()
                    assertEquals(blank, model.fill!!.active)
                    press(miss)
                    rule.onNodeWithText("ظهرت الإجابة في النص").assertExists()
                    assertTrue(blank.index in model.fill!!.revealed)
                } else {
                    press(blank.expected)
                    right++
                    assertTrue(blank.index in model.fill!!.solved)
                }
            }
            // Every blank is filled or revealed, so the passage reads whole.
            rule.onNodeWithText(model.fill!!.passage.text).assertExists()
            rule.onNodeWithText("اكتمل هذا النص").assertExists()
            // While a passage is held the keyboard is gone, so even the first letter key is
            // absent.
            rule.onNodeWithContentDescription(arabicLetters.first()).assertDoesNotExist()
            rule.tap(if (passage < 3) "النص التالي" else "النتيجة")
        }
        rule.onNodeWithText("صواب  ${arabicNumber(right)}").assertExists()
        // The two misses on the one revealed blank count as two wrong answers.
        rule.onNodeWithText("خطأ  ٢").assertExists()
    }

    @Test fun levelThreeMarksAreTypedOnTheirNamedKeys() {
        val model = rule.activity.model()
        rule.tap("أكمل النص")
        rule.tap("المستوى ٣")
        while (!model.fill!!.holding) {
            val blank = model.fill!!.active!!
            // Level-3 passages hold mark blanks as well as letter blanks, and the prompt says
            // which kind is needed.
            if (blank.kind == BlankKind.TASHKEEL) {
                rule.onNodeWithText("المطلوب: حركة").assertExists()
                press(tashkeelKeys.first { it.glyph == blank.expected }.name)
            } else {
                rule.onNodeWithText("المطلوب: حرف").assertExists()
                press(blank.expected)
            }
            assertTrue(blank.index in model.fill!!.solved)
        }
        rule.onNodeWithText(model.fill!!.passage.text).assertExists()
        rule.onNodeWithText("النص التالي").assertExists()
    }
}
