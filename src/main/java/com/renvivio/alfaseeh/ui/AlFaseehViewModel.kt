package com.renvivio.alfaseeh.ui

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import com.renvivio.alfaseeh.content.ContentBank
import com.renvivio.alfaseeh.data.ProgressSnapshot
import com.renvivio.alfaseeh.data.ProgressStore
import com.renvivio.alfaseeh.engine.Category
import com.renvivio.alfaseeh.engine.ClassifySession
import com.renvivio.alfaseeh.engine.CompleteSession
import com.renvivio.alfaseeh.engine.FillEvent
import com.renvivio.alfaseeh.engine.ScoreSummary
import com.renvivio.alfaseeh.engine.categoriesForLevel
import com.renvivio.alfaseeh.engine.pickClassifyItems

/**
 * Owns which screen is shown, the running game session, view snapshots for Compose, and
 * progress persistence. The game rules live in the engine (`com.renvivio.alfaseeh.engine`);
 * this class only translates user actions to engine calls and mirrors state for the UI.
 */
class AlFaseehViewModel(app: Application) : AndroidViewModel(app) {

    private val store = ProgressStore(app)

    /** Current screen. Compose observes this to decide which root to render. */
    var screen by mutableStateOf<Screen>(Screen.Home)
        private set

    /** Snapshot of the Classify round, or null before one has started. */
    var classify by mutableStateOf<ClassifySnap?>(null)
        private set

    /** Snapshot of the Fill round, or null before one has started. */
    var fill by mutableStateOf<FillSnap?>(null)
        private set

    /** Persisted progress, read from [store] on creation and after each finished round. */
    var progress by mutableStateOf(store.snapshot())
        private set

    // The live engine objects backing the two round snapshots above.
    private var classifySession: ClassifySession? = null
    private var completeSession: CompleteSession? = null

    // --- Navigation -----------------------------------------------------------------------

    fun home() { screen = Screen.Home }
    fun openAbout() { screen = Screen.About }
    fun openSetup(mode: Mode) { screen = Screen.Setup(mode) }

    /** Walk the back stack one step; does nothing at the top-level Home. */
    fun back() {
        when (val s = screen) {
            Screen.Home -> Unit // already at root
            is Screen.Setup -> screen = Screen.Home
            is Screen.PlayClassify -> screen = Screen.Setup(Mode.CLASSIFY)
            is Screen.PlayComplete -> screen = Screen.Setup(Mode.COMPLETE)
            is Screen.Result -> screen = Screen.Home
            Screen.About -> screen = Screen.Home
        }
    }

    // --- Classify flow --------------------------------------------------------------------

    fun startClassify(level: Int) {
        val items = pickClassifyItems(ContentBank.classify, level)
        classifySession = ClassifySession(level, items)
        // Publish the snapshot before switching screens, so the play screen never renders with a
        // null or previous round's snapshot.
        publishClassify(classifySession!!)
        screen = Screen.PlayClassify(level)
    }

    /** Answer the current sentence with [category]; no-op once locked in awaiting NEXT. */
    fun choose(category: Category) {
        val s = classifySession ?: return
        if (s.awaitingAdvance) return
        s.choose(category)
        publishClassify(s)
    }

    /** Move past the revealed feedback; finishes the set when it was the last sentence. */
    fun nextClassify() {
        val s = classifySession ?: return
        if (!s.awaitingAdvance) return
        // advance() returning true means the set is over; the snapshot is then left as is and the
        // result screen takes over instead.
        if (s.advance()) finish(Mode.CLASSIFY, s.level, s.summary()) else publishClassify(s)
    }

    // --- Complete flow --------------------------------------------------------------------

    fun startComplete(level: Int) {
        // shuffled() returns a new list, so passage order differs on every start, including
        // replays through again().
        val passages = ContentBank.passagesFor(level).shuffled()
        completeSession = CompleteSession(level, passages)
        publishFill(completeSession!!)
        screen = Screen.PlayComplete(level)
    }

    /**
     * Submit a keyboard [glyph] for the active blank.
     *
     * @return the engine event, or null when no session is running or a flow lock blocks input.
     */
    fun submitGlyph(glyph: String): FillEvent? {
        val s = completeSession ?: return null
        // Keys are dropped while paused after a solve or once finished; the caller gets null and
        // should treat it as ignored input.
        if (s.finished || s.holding) return null
        val event = s.submit(glyph)
        publishFill(s)
        return event
    }

    /** Continue after a solve; finishes the set when the engine reports the session done. */
    fun proceedFill() {
        val s = completeSession ?: return
        if (!s.holding) return
        val event = s.proceed()
        // On SessionDone the fill snapshot is not republished; the result screen replaces the play
        // screen.
        if (event is FillEvent.SessionDone) finish(Mode.COMPLETE, s.level, s.summary())
        else publishFill(s)
    }

    // --- Lifecycle ------------------------------------------------------------------------

    /** Replay the same mode and level from the results screen. */
    fun again() {
        // Only meaningful from the results screen; from any other screen this does nothing.
        val r = screen as? Screen.Result ?: return
        when (r.mode) {
            Mode.CLASSIFY -> startClassify(r.level)
            Mode.COMPLETE -> startComplete(r.level)
        }
    }

    // --- Internals ------------------------------------------------------------------------

    private fun finish(mode: Mode, level: Int, summary: ScoreSummary) {
        // These strings are the keys records are stored under; renaming one separates new scores
        // from those already saved.
        val statsKey = if (mode == Mode.CLASSIFY) ProgressStore.MODE_CLASSIFY else ProgressStore.MODE_COMPLETE
        store.record(statsKey, level, summary.accuracyPercent)
        // Re-read after recording so progress includes the score just saved.
        progress = store.snapshot()
        // Screen changes last, so the result screen first renders with updated progress.
        screen = Screen.Result(mode, level, summary)
    }

    private fun publishClassify(s: ClassifySession) {
        // Only called while the session has a current item; after advance() reports the end,
        // finish() runs instead, so this is never reached past the last sentence.
        val item = s.current()
        classify = ClassifySnap(
            level = s.level,
            position = s.index + 1,
            total = s.items.size,
            sentence = item.sentence,
            targetIndex = item.targetIndex,
            categories = categoriesForLevel(s.level),
            correct = s.correct,
            wrong = s.wrong,
            streak = s.streak,
            awaiting = s.awaitingAdvance,
            lastCorrect = s.lastWasCorrect,
            explain = if (s.awaitingAdvance) item.explain else null,
            chosen = s.chosen,
            answer = item.answer,
        )
    }

    private fun publishFill(s: CompleteSession) {
        val passage = s.currentPassage
        fill = FillSnap(
            level = s.level,
            passage = passage,
            passageNumber = s.passageNumber,
            active = s.activeBlank(),
            solved = s.solved(),
            revealed = s.revealed(),
            missesOnActive = s.missesOnActive(),
            correct = s.correct,
            wrong = s.wrong,
            streak = s.streak,
            banner = s.banner,
            holding = s.holding,
            willFinish = s.willFinishOnProceed(),
            blanksResolved = s.blanksResolved,
        )
    }
}
