/*
 * Plays a level-1 classify round of eight sentences, reading each hidden answer from the view
 * model and answering some sentences right and some wrong, some by chip taps and some by number
 * keys. After each answer it checks the verdict banner, the bank's explanation for that item, the
 * disabled chosen chip and the running right and wrong counts, then moves on with «التالي» or
 * Enter. The Result must then show the counts and the points.
 */
package com.renvivio.alfaseeh

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import com.renvivio.alfaseeh.content.ContentBank
import com.renvivio.alfaseeh.engine.arabicLabel
import com.renvivio.alfaseeh.engine.arabicNumber
import com.renvivio.alfaseeh.engine.splitWords
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 2: a level-1 classify round, by taps and by keys, ends on a Result that counts the answers. */
@RunWith(RobolectricTestRunner::class)
class ClassifyRoundTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @OptIn(ExperimentalTestApi::class)
    @Test fun levelOneRoundCountsRightAndWrongAnswers() {
        val model = rule.activity.model()
        rule.tap("صنّف الكلمة")
        rule.tap("المستوى ١")
        // Level 1 offers only the coarse categories, so a finer chip such as «اسم معرب» must not
        // be shown.
        rule.onNodeWithText("اسم معرب").assertDoesNotExist()
        var right = 0
        for (i in 0 until 8) {
            val snap = model.classify!!
            rule.onNodeWithText("المستوى ١  ·  ${arabicNumber(i + 1)}/٨").assertExists()
            rule.onNodeWithText(splitWords(snap.sentence)[snap.targetIndex]).assertExists()
            rule.onNodeWithText("التالي").assertDoesNotExist()
            // With zero-based i, sentences 2 and 5 are answered wrong, so 6 of the 8 are right.
            val answerRight = i % 3 != 2
            val pick = snap.pick(answerRight)
            // Sentences 0 and 2 are answered from the focused node: keys One, Two and Three choose
            // the chip at that index in categories, and Enter stands in for «التالي».
            val keyed = i == 0 || i == 2
            if (keyed) {
                val key = listOf(Key.One, Key.Two, Key.Three)[snap.categories.indexOf(pick)]
                rule.onNode(isFocused()).performKeyInput { pressKey(key) }
            } else {
                rule.tap(pick.arabicLabel())
            }
            if (answerRight) right++
            rule.onNodeWithText(if (answerRight) "أحسنت" else "تعلّم").assertExists()
            // The item is found in the bank by sentence and target index together, since the
            // snapshot carries no explanation.
            val item = ContentBank.classify.first { it.sentence == snap.sentence && it.targetIndex == snap.targetIndex }
            rule.onNodeWithText(item.explain).assertExists()
            rule.onNodeWithText(pick.arabicLabel()).assertIsNotEnabled()
            assertEquals(right, model.classify!!.correct)
            assertEquals(i + 1 - right, model.classify!!.wrong)
            if (keyed) {
                rule.onNode(isFocused()).performKeyInput { pressKey(Key.Enter) }
                rule.waitForIdle()
            } else {
                rule.tap("التالي")
            }
        }
        // At level 1 each right answer is worth 10 points, so 6 right gives 60.
        rule.onNodeWithText("صواب  ${arabicNumber(right)}").assertExists()
        rule.onNodeWithText("خطأ  ${arabicNumber(8 - right)}").assertExists()
        rule.onNodeWithText("النقاط  ${arabicNumber(right * 10)}").assertExists()
    }
}
