/*
 * Checks that the content bank builds in full, with unique classify ids, five passages at each of
 * three levels and enough classify items for a round at every level. It checks that the keyboard
 * has a key for every blank, and that the item builder rejects a target index whose word does not
 * match the sentence.
 */
package com.renvivio.alfaseeh.content

import com.renvivio.alfaseeh.engine.Category
import com.renvivio.alfaseeh.engine.TashkeelChars
import com.renvivio.alfaseeh.engine.arabicLetters
import com.renvivio.alfaseeh.engine.tashkeelKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 8: the content bank builds whole, and the keyboard has a key for every blank. */
class ContentBankTest {
    @Test fun bankHoldsAllItemsAndPassages() {
        assertEquals(134, ContentBank.classify.size)
        // Every id is distinct, so the set is as large as the list.
        assertEquals(134, ContentBank.classify.map { it.id }.toSet().size)
        assertEquals(listOf(5, 5, 5), (1..3).map { ContentBank.passagesFor(it).size })
        assertEquals(15, ContentBank.passages.size)
        (1..3).forEach { assertTrue(ContentBank.classifyFor(it).size >= 8) }
        // A question's last word is named without its «؟».
        assertEquals("النافذةَ", ContentBank.classify.first { it.sentence == "منْ فتحَ النافذةَ؟" && it.targetIndex == 2 }.targetWord)
    }

    @Test fun keyboardCoversEveryBlank() {
        // The mark keys cover exactly the characters of TashkeelChars.
        assertEquals(TashkeelChars.map { it.toString() }.toSet(), tashkeelKeys.map { it.glyph }.toSet())
        val keys = (arabicLetters + tashkeelKeys.map { it.glyph }).toSet()
        // Each failing blank names its expected glyph in the assertion message.
        ContentBank.passages.flatMap { it.blanks }.forEach { assertTrue(it.expected, it.expected in keys) }
    }

    @Test fun itemBuilderRefusesAWordThatMissesItsIndex() {
        assertThrows(IllegalArgumentException::class.java) {
            // Index 1 is «الطالبُ», not «الكتابَ», and index 3 lies past the sentence's three
            // words, so both calls must throw.
            c("قرأَ الطالبُ الكتابَ", 1, "الكتابَ", L1, Category.ISM, "")
        }
        assertThrows(IllegalArgumentException::class.java) {
            c("قرأَ الطالبُ الكتابَ", 3, "الكتابَ", L1, Category.ISM, "")
        }
    }
}
