package com.renvivio.alfaseeh.engine

/** Multi-passage fill-the-blank session. */
class CompleteSession(val level: Int, private val queue: List<Passage>) {

    init {
        require(queue.isNotEmpty())
        require(level in 1..3)
        require(queue.all { it.level == level && it.blanks.isNotEmpty() })
    }

    var passagesCompleted = 0
        private set

    /** Blanks resolved across the whole session, not per passage. */
    var blanksResolved = 0
        private set
    var correct = 0
        private set
    var wrong = 0
        private set
    var streak = 0
        private set
    var bestStreak = 0
        private set
    var finished = false
        private set

    /** True once the passage is completed and held for [proceed]. */
    var holding = false
        private set
    var banner = FillBanner.NONE
        private set
    private var queueIndex = 0

    /** 1-based position of the current passage in the queue. */
    val passageNumber get() = queueIndex + 1
    val currentPassage get() = queue[queueIndex.coerceAtMost(queue.lastIndex)]

    private var drill = BlankDrill(queue[0])

    /** The active blank, or null while the session is finished or holding. */
    fun activeBlank(): Blank? = if (finished || holding) null else drill.active()
    fun missesOnActive(): Int = if (finished || holding) 0 else drill.missesOnActive()
    fun solved(): Set<Int> = drill.solved.toSet()
    fun revealed(): Set<Int> = drill.revealed.toSet()

    /** Will [proceed] close the queue rather than advance to another passage? A session
     * cap (`sessionContinues`) stops the queue sooner, so this folds the cap in. */
    fun willFinishOnProceed(): Boolean {
        if (!holding) return false
        val completedAfter = passagesCompleted + 1
        val moreContent = queueIndex < queue.lastIndex
        // Must match the test in proceed(). Example: with 2 passages done, proceed() would count
        // 3, so this is true if the cap stops at 3 or no passage follows.
        return !sessionContinues(completedAfter, blanksResolved) || !moreContent
    }

    /** Feed one glyph to the active blank. */
    fun submit(glyph: String): FillEvent {
        // Input is refused while a passage is held; proceed() must run first.
        check(!finished && !holding)
        return when (val outcome = drill.submit(glyph)) {
            // Idle changes no counters and leaves the banner as it was.
            DrillOutcome.Idle -> FillEvent.Retry
            DrillOutcome.Correct -> {
                markCorrect(); banner = FillBanner.NONE; FillEvent.Correct
            }
            DrillOutcome.CorrectDone -> {
                markCorrect(); holding = true; banner = FillBanner.NONE
                FillEvent.PassageHeld(true)
            }
            // A miss counts as wrong and breaks the streak but leaves the blank open, so a later
            // reveal of the same blank adds another wrong.
            DrillOutcome.Retry -> {
                wrong++; streak = 0; banner = FillBanner.RETRY; FillEvent.Retry
            }
            is DrillOutcome.Revealed -> {
                markRevealed(); banner = FillBanner.REVEALED; FillEvent.Revealed(outcome.glyph)
            }
            is DrillOutcome.RevealedDone -> {
                markRevealed(); holding = true; banner = FillBanner.REVEALED
                FillEvent.PassageHeld(false)
            }
        }
    }

    /** Advance past a completed passage, or close the session. */
    fun proceed(): FillEvent {
        check(holding && !finished)
        holding = false
        banner = FillBanner.NONE
        // Counted before the cap check, so sessionContinues sees the passage just finished.
        passagesCompleted++
        val more = sessionContinues(passagesCompleted, blanksResolved) && queueIndex < queue.lastIndex
        if (!more) {
            finished = true
            return FillEvent.SessionDone
        }
        queueIndex++
        drill = BlankDrill(queue[queueIndex])
        return FillEvent.PassageAdvanced
    }

    fun summary() = summarize(correct, wrong, bestStreak, level)

    private fun markCorrect() {
        correct++; blanksResolved++; streak++
        if (streak > bestStreak) bestStreak = streak
    }

    private fun markRevealed() {
        // A reveal resolves the blank but scores as wrong.
        wrong++; blanksResolved++; streak = 0
    }
}
