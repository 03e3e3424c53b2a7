package com.renvivio.alfaseeh.content

import com.renvivio.alfaseeh.engine.Category
import com.renvivio.alfaseeh.engine.ClassifyItem
import com.renvivio.alfaseeh.engine.Passage
import com.renvivio.alfaseeh.engine.parseMarkedPassage
import com.renvivio.alfaseeh.engine.splitWords

/**
 * Beginner Arabic content bank: helpers that build typed items and passages.
 */

// ---- Tashkeel marks ----
private const val fatha = "\u064E"     // َ zabar  /a/  (short a)
private const val kasra = "\u0650"     // ِ zer    /i/  (short i)
private const val damma = "\u064F"     // ُ pesh   /u/  (short u)
private const val fathatan = "\u064B"  // ً -an
private const val kasratan = "\u064D"  // ٍ -in
private const val dammatan = "\u064C"  // ٌ -un
private const val sukun = "\u0652"     // no vowel
private const val shadda = "\u0651"    // doubling

internal val L1 = setOf(1)
internal val L2 = setOf(2)
internal val L3 = setOf(3)

/**
 * These are global counters, so ids depend on the order items are built across the whole bank.
 */
private var itemSeq = 0
private var passageSeq = 0

/** Safe builder for a sentence-classification item. Throws if the word does not
 *  match the sentence at index [target] — we never silently commit a bad row. */
internal fun c(
    sentence: String,
    target: Int,
    word: String,
    levels: Set<Int>,
    answer: Category,
    reason: String
): ClassifyItem {
    val words = splitWords(sentence)
    // getOrNull turns an out-of-range target into a failed require with a null actual, not an
    // index exception.
    val actual = words.getOrNull(target)
    require(actual == word) {
        "\u00ab$sentence\u00bb [$target] = \u00ab$actual\u00bb\u060C \u0627\u0644\u0645\u062A\u0648\u0642\u0639 \u00ab$word\u00bb"
    }
    // The id is taken only after validation, so a rejected row uses no number. The 7th item
    // becomes "c007".
    val id = "c" + (++itemSeq).toString().padStart(3, '0')
    return ClassifyItem(id, sentence, target, levels, answer, "$word: $reason")
}

internal fun passage(level: Int, marked: String): Passage {
    // Padded to two digits, so the 5th passage becomes "p05".
    val id = "p" + (++passageSeq).toString().padStart(2, '0')
    return parseMarkedPassage(id, level, marked)
}
