package com.renvivio.alfaseeh.engine

// ─── Data model ───────────────────────────────────────────────────────────────

data class ClassifyItem(
    val id: String,
    val sentence: String,
    val targetIndex: Int,
    val levels: Set<Int>,
    val answer: Category,
    val explain: String,
) { val targetWord: String get() = splitWords(sentence)[targetIndex] }
