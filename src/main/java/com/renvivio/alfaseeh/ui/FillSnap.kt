package com.renvivio.alfaseeh.ui

import com.renvivio.alfaseeh.engine.Blank
import com.renvivio.alfaseeh.engine.FillBanner
import com.renvivio.alfaseeh.engine.Passage

/** Render state for the Complete screen. */
data class FillSnap(
    val level: Int,
    val passage: Passage,
    /** 1-based passage number for the progress line. */
    val passageNumber: Int,
    /** The blank currently accepting keys, or null when there is none. */
    val active: Blank?,
    val solved: Set<Int>,
    val revealed: Set<Int>,
    /** Wrong-key count on the active blank. */
    val missesOnActive: Int,
    val correct: Int,
    val wrong: Int,
    val streak: Int,
    val banner: FillBanner,
    /** True while paused waiting to proceed. */
    val holding: Boolean,
    /** True when the next proceed ends the round. */
    val willFinish: Boolean,
    /** Total blanks completed so far. */
    val blanksResolved: Int,
)
