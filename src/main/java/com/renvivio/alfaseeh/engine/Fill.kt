package com.renvivio.alfaseeh.engine

/** Tanwin, harakat, shadda and sukun (U+064B..U+0652). */
val TashkeelChars = setOf('\u064B', '\u064C', '\u064D', '\u064E', '\u064F', '\u0650', '\u0651', '\u0652')

/**
 * Parses text where each blank is marked as `{{ع}}` holding exactly one glyph;
 * `{{}}` is invalid. A drift (wrong index/expected) fails here.
 */
fun parseMarkedPassage(id: String, level: Int, marked: String): Passage {
    val plain = StringBuilder()
    val blanks = mutableListOf<Blank>()
    var i = 0
    while (i < marked.length) {
        if (marked.startsWith("{{", i)) {
            val end = marked.indexOf("}}", i + 2)
            // indexOf gives -1 when no closing `}}` follows, and any match is at least i + 2, so
            // this fails only for an unclosed blank.
            require(end > i) { "Unclosed blank in $id" }
            val glyph = marked.substring(i + 2, end)
            // Empty `{{}}` and longer contents both fail; one char here means one UTF-16 unit.
            require(glyph.length == 1) { "Blank in $id must be one glyph, was «$glyph»" }
            val expected = glyph[0]
            val kind = if (expected in TashkeelChars) BlankKind.TASHKEEL else BlankKind.LETTER
            // The index counts plain text with the markers removed. For «ك{{ت}}ب» the text is
            // «كتب» and the blank sits at index 1.
            blanks += Blank(plain.length, glyph, kind)
            plain.append(expected)
            i = end + 2
        } else {
            plain.append(marked[i])
            i++
        }
    }
    val text = plain.toString()
    blanks.forEach {
        require(text[it.index].toString() == it.expected) { "Blank drifted in $id at ${it.index}" }
    }
    require(blanks.isNotEmpty()) { "Passage $id has no blanks" }
    return Passage(id, level, text, blanks)
}

/**
 * One answer check. `misses` is how many wrong tries this blank has had;
 * once it reaches two the blank is revealed.
 */
fun evaluateGuess(expected: String, guess: String, previousMisses: Int): GuessResult =
    when {
        guess == expected -> GuessResult(accepted = true, revealed = false, misses = previousMisses)
        // The second wrong try reveals the blank. A correct guess never adds a miss.
        previousMisses + 1 >= 2 -> GuessResult(accepted = false, revealed = true, misses = previousMisses + 1)
        else -> GuessResult(accepted = false, revealed = false, misses = previousMisses + 1)
    }

const val SESSION_PASSAGE_GOAL = 3
const val SESSION_BLANK_GOAL = 12

/** The session goes on until both goals are reached. */
fun sessionContinues(passagesCompleted: Int, blanksResolved: Int): Boolean =
    passagesCompleted < SESSION_PASSAGE_GOAL || blanksResolved < SESSION_BLANK_GOAL
