package com.renvivio.alfaseeh.engine

/** One classify round over [items] at a given [level]; the UI calls [choose] per tap and reads state back. */
class ClassifySession(val level: Int, val items: List<ClassifyItem>) {

    init {
        require(items.isNotEmpty())
        require(level in 1..3)
        // choose() judges every item with the session level, so an item outside that level would
        // be graded by the wrong rules.
        require(items.all { level in it.levels })
    }

    var index = 0
        private set
    var correct = 0
        private set
    var wrong = 0
        private set
    var streak = 0
        private set
    var bestStreak = 0
        private set

    /** True after an answer until `advance()`. */
    var awaitingAdvance = false
        private set
    var lastWasCorrect: Boolean? = null
        private set
    var chosen: Category? = null
        private set

    /** The item currently being asked. */
    fun current(): ClassifyItem = items[index]

    /** Judge one tap. Returns whether it was correct. */
    fun choose(category: Category): Boolean {
        // One answer per item: a second tap before advance() throws instead of counting twice.
        check(!awaitingAdvance) { "Read the explanation, then advance" }
        val ok = isCorrectAnswer(current().answer, category, level)
        val (nextStreak, nextBest) = advanceStreak(streak, bestStreak, ok)
        streak = nextStreak
        bestStreak = nextBest
        if (ok) correct++ else wrong++
        lastWasCorrect = ok
        chosen = category
        awaitingAdvance = true
        return ok
    }

    /** Move to the next item; true once the last item has been answered. */
    fun advance(): Boolean {
        check(awaitingAdvance)
        // On the last item the index and awaitingAdvance stay as they are, so current() stays
        // valid and any further choose() throws.
        if (index == items.lastIndex) return true
        index++
        awaitingAdvance = false
        lastWasCorrect = null
        chosen = null
        return false
    }

    fun summary() = summarize(correct, wrong, bestStreak, level)
}
