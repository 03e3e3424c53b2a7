package com.renvivio.alfaseeh.ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.renvivio.alfaseeh.audio.SfxPlayer
import com.renvivio.alfaseeh.engine.FillEvent
import com.renvivio.alfaseeh.ui.components.NotebookBackdrop
import com.renvivio.alfaseeh.ui.screens.AboutScreen
import com.renvivio.alfaseeh.ui.screens.ClassifyScreen
import com.renvivio.alfaseeh.ui.screens.CompleteScreen
import com.renvivio.alfaseeh.ui.screens.HomeScreen
import com.renvivio.alfaseeh.ui.screens.ResultScreen
import com.renvivio.alfaseeh.ui.screens.SetupScreen

/**
 * Root composable: a simple finite-state navigation layer over [AlFaseehViewModel.screen].
 * Each screen is a composable wired to state + intent callbacks, drawn over the notebook backdrop.
 *
 * Also owns the SFX player ([SfxPlayer]), released when the effect is disposed, and plays a
 * success/error chime on key quiz events (correct vs retry).
 */
@Composable
fun AlFaseehApp(model: AlFaseehViewModel = viewModel()) {
    val context = LocalContext.current
    // remember keeps one player across recompositions, so each recomposition does not allocate a
    // new player.
    val sfx = remember { SfxPlayer() }
    // The player is released when this composable leaves composition or the context changes.
    DisposableEffect(context) { onDispose { sfx.release() } }

    // System back: while playing, return to the previous screen; on Home let the OS handle it
    // (exit the app). Disabled on Home so the default back behavior applies there.
    BackHandler(enabled = model.screen !is Screen.Home) { model.back() }

    NotebookBackdrop {
        // Binding the value to a local lets the Setup and Result branches smart-cast it to read
        // mode, level and summary.
        when (val screen = model.screen) {
            Screen.Home -> HomeScreen(
                progress = model.progress,
                onClassify = { model.openSetup(Mode.CLASSIFY) },
                onComplete = { model.openSetup(Mode.COMPLETE) },
                onAbout = model::openAbout,
            )

            is Screen.Setup -> SetupScreen(
                mode = screen.mode,
                onLevel = { level ->
                    if (screen.mode == Mode.CLASSIFY) model.startClassify(level)
                    else model.startComplete(level)
                },
                onBack = model::back,
            )

            is Screen.PlayClassify -> model.classify?.let { state ->
                ClassifyScreen(
                    state = state,
                    onChoose = { category ->
                        val wasOpen = model.classify?.awaiting == false
                        model.choose(category)
                        val after = model.classify
                        // A new result just appeared → chime by correctness.
                        if (wasOpen && after != null && after.awaiting) {
                            // The chime plays only when the answer flips from not awaiting to
                            // awaiting, so repeat taps while a result is already showing stay
                            // silent. A null lastCorrect plays the error sound.
                            if (after.lastCorrect == true) sfx.playSuccess() else sfx.playError()
                        }
                    },
                    onNext = model::nextClassify,
                    onBack = model::back,
                )
            }

            is Screen.PlayComplete -> model.fill?.let { state ->
                CompleteScreen(
                    state = state,
                    onGlyph = { glyph ->
                        when (val event = model.submitGlyph(glyph)) {
                            // This when is exhaustive over FillEvent, so a new event type will not
                            // compile until it gets a sound.
                            FillEvent.Correct -> sfx.playSuccess()
                            is FillEvent.PassageHeld -> if (event.lastWasCorrect) sfx.playSuccess() else sfx.playError()
                            // Both a retry and a revealed answer count as misses and play the
                            // error sound.
                            FillEvent.Retry, is FillEvent.Revealed -> sfx.playError()
                            // Ignored input and the proceed-only events stay silent.
                            null, FillEvent.PassageAdvanced, FillEvent.SessionDone -> Unit
                        }
                    },
                    onProceed = model::proceedFill,
                    onBack = model::back,
                )
            }

            is Screen.Result -> ResultScreen(
                mode = screen.mode,
                level = screen.level,
                summary = screen.summary,
                progress = model.progress,
                onAgain = model::again,
                onMenu = model::home,
            )

            Screen.About -> AboutScreen(onBack = model::back)
        }
    }
}
