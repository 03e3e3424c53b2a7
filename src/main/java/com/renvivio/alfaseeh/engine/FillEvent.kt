package com.renvivio.alfaseeh.engine

/** Every event a [CompleteSession] can report back to its screen. Engine-side, pure. */
sealed interface FillEvent {
    data object Retry : FillEvent

    /** Misses are exhausted for the active blank. */
    data class Revealed(val glyph: String) : FillEvent

    data object Correct : FillEvent

    /** The passage is complete; [lastWasCorrect] tells whether its last blank was solved rather than revealed. */
    data class PassageHeld(val lastWasCorrect: Boolean) : FillEvent

    /**
     * The next passage's drill is live and its first blank accepts input.
     */
    data object PassageAdvanced : FillEvent

    /**
     * Terminal: any later submit() or proceed() throws.
     */
    data object SessionDone : FillEvent
}
