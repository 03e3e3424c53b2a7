package com.renvivio.alfaseeh.ui

import com.renvivio.alfaseeh.engine.Category

/** Render state for the Classify screen. */
data class ClassifySnap(
    val level: Int,
    /** 1-based position of the sentence in the round. */
    val position: Int,
    val total: Int,
    val sentence: String,
    /** Index of the tested token in [sentence]. */
    val targetIndex: Int,
    val categories: List<Category>,
    val correct: Int,
    val wrong: Int,
    val streak: Int,
    val awaiting: Boolean,
    val lastCorrect: Boolean?,
    /** Explain string to show after answering; null until the round is awaiting advance. */
    val explain: String?,
    /** The category the player chose this round. */
    val chosen: Category?,
    val answer: Category,
)
