/*
 * Renders the screen shown after a round ends. It shows a scrollable column with a title that
 * depends on the mode, a level line, a card of round statistics, and two buttons. The buttons hand
 * control back to the caller through onAgain and onMenu. Numbers are formatted with arabicNumber
 * before display. The best stored accuracy is looked up in the progress collection for the current
 * mode, indexed by level. It appears only when that lookup is non-null.
 */
package com.renvivio.alfaseeh.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.renvivio.alfaseeh.content.UiCopy
import com.renvivio.alfaseeh.data.ProgressSnapshot
import com.renvivio.alfaseeh.engine.arabicNumber
import com.renvivio.alfaseeh.engine.ScoreSummary
import com.renvivio.alfaseeh.ui.Mode
import com.renvivio.alfaseeh.ui.components.InkButton
import com.renvivio.alfaseeh.ui.components.OutlineInkButton
import com.renvivio.alfaseeh.ui.components.PaperCard
import com.renvivio.alfaseeh.ui.components.SectionGap
import com.renvivio.alfaseeh.ui.theme.Ink
import com.renvivio.alfaseeh.ui.theme.InkSoft
import com.renvivio.alfaseeh.ui.theme.Naskh

/** Summary of a finished round, with the stored best accuracy for this mode and level if any. */
@Composable
fun ResultScreen(mode: Mode, level: Int, summary: ScoreSummary, progress: ProgressSnapshot, onAgain: () -> Unit, onMenu: () -> Unit) {
    // Any mode other than CLASSIFY gets the second title, so a new Mode value would fall into that
    // branch.
    val title = if (mode == Mode.CLASSIFY) "صنّف الكلمة" else "أكمل النص"
    // The result is nullable. When no best is recorded for this level, best is null and the
    // best-accuracy line below is skipped.
    val best = if (mode == Mode.CLASSIFY) progress.bestClassify[level] else progress.bestComplete[level]
    // The vertical scroll keeps both buttons reachable when the title and stat rows are taller
    // than the screen.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Spacer(Modifier.height(24.dp))
        Text(title, style = MaterialTheme.typography.headlineMedium)
        Text("المستوى ${arabicNumber(level)} · ${UiCopy.levelName(level)}", color = InkSoft, fontSize = 16.sp, fontFamily = Naskh)
        Spacer(Modifier.height(16.dp))
        PaperCard {
            Column {
                Stat("صواب", arabicNumber(summary.correct))
                Stat("خطأ", arabicNumber(summary.wrong))
                // The percent sign is appended after formatting, so accuracyPercent is shown as a
                // whole number.
                Stat("دقة", arabicNumber(summary.accuracyPercent) + "٪")
                Stat("أطول سلسلة", arabicNumber(summary.bestStreak))
                Stat("النقاط", arabicNumber(summary.points))
                if (best != null) {
                    Spacer(Modifier.height(8.dp))
                    Text("أفضل دقة: " + arabicNumber(best) + "٪", color = InkSoft, fontSize = 15.sp, fontFamily = Naskh)
                }
            }
        }
        Spacer(Modifier.height(22.dp))
        InkButton("أعد التمرين", onAgain)
        SectionGap()
        OutlineInkButton("القائمة", onMenu)
    }
}

/**
 * Each row is the label and value on one line, separated by two spaces, all in the same bold
 * style.
 */
@Composable private fun Stat(label: String, value: String) {
    Text("$label  $value", modifier = Modifier.padding(vertical = 2.dp), color = Ink, fontSize = 22.sp, fontWeight = FontWeight.Bold, fontFamily = Naskh)
}
