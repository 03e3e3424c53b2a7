/*
 * Builds the scrollable home screen: a banner, two gates that pass taps to the classify and
 * complete callbacks, an about button, and a framed footer of best scores. Navigation stays with
 * the caller through the three lambdas. The footer reads only the given ProgressSnapshot. It shows
 * a placeholder when no scores exist; otherwise it lists per-level bests and, when one is
 * recorded, the last exercise.
 */
package com.renvivio.alfaseeh.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.renvivio.alfaseeh.content.UiCopy
import com.renvivio.alfaseeh.data.ProgressSnapshot
import com.renvivio.alfaseeh.data.ProgressStore
import com.renvivio.alfaseeh.engine.arabicNumber
import com.renvivio.alfaseeh.ui.components.ArchGate
import com.renvivio.alfaseeh.ui.components.CourtyardBanner
import com.renvivio.alfaseeh.ui.components.OrnamentFrame
import com.renvivio.alfaseeh.ui.components.OutlineInkButton
import com.renvivio.alfaseeh.ui.theme.Naskh
import com.renvivio.alfaseeh.ui.theme.Navy
import com.renvivio.alfaseeh.ui.theme.NavySoft

@Composable
fun HomeScreen(
    progress: ProgressSnapshot,
    onClassify: () -> Unit,
    onComplete: () -> Unit,
    onAbout: () -> Unit,
) {
    // verticalScroll lets the column grow taller than the screen, so the footer can still be
    // reached on short displays.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CourtyardBanner(
            title = "الفصيح",
            tagline = "تمارين النحو والإعراب والتشكيل",
        )
        Spacer(Modifier.height(18.dp))

        ArchGate(
            title = "صنّف الكلمة",
            subtitle = "ميّز نوع الكلمة في الجملة",
            onClick = onClassify,
        )
        Spacer(Modifier.height(14.dp))
        ArchGate(
            title = "أكمل النص",
            subtitle = "أعد الحرف أو حركة التشكيل",
            onClick = onComplete,
        )

        Spacer(Modifier.height(16.dp))
        OutlineInkButton(text = "حول التطبيق", onClick = onAbout)

        Spacer(Modifier.height(18.dp))
        // The inner Column stacks the footer's texts, because ScoreFooter emits them as siblings
        // with no layout of its own.
        OrnamentFrame { Column { ScoreFooter(progress) } }
        Spacer(Modifier.height(8.dp))
    }
}

@Composable
private fun ScoreFooter(progress: ProgressSnapshot) {
    // The placeholder is used only when both maps are empty; if only one has entries, formatBests
    // fills the other line with its own no-record text.
    val empty = progress.bestClassify.isEmpty() && progress.bestComplete.isEmpty()
    Text("أفضل دقة", color = Navy, fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = Naskh)
    Spacer(Modifier.height(6.dp))
    if (empty) {
        Text("لم يُجرَّ تمرين بعد", color = NavySoft, style = MaterialTheme.typography.bodyMedium)
        // The early return also skips the last-exercise line, even if lastMode is set.
        return
    }
    Text("التصنيف ${formatBests(progress.bestClassify)}", lineHeight = 28.sp, style = MaterialTheme.typography.bodyMedium)
    Text("الإكمال ${formatBests(progress.bestComplete)}", lineHeight = 28.sp, style = MaterialTheme.typography.bodyMedium)
    // A negative lastAccuracy hides the line, as does a null mode.
    if (progress.lastMode != null && progress.lastAccuracy >= 0) {
        // Any mode other than MODE_CLASSIFY is labelled as completion.
        val mode = if (progress.lastMode == ProgressStore.MODE_CLASSIFY) "التصنيف" else "الإكمال"
        Spacer(Modifier.height(6.dp))
        Text(
            text = "آخر تمرين: $mode، المستوى ${arabicNumber(progress.lastLevel)}، ${arabicNumber(progress.lastAccuracy)}٪",
            color = NavySoft, fontSize = 14.sp, fontFamily = Naskh, lineHeight = 24.sp,
        )
    }
}

/**
 * Entries are sorted by level key, so {2→80, 1→95} renders level 1 with 95 first, then level 2
 * with 80, separated by three spaces.
 */
private fun formatBests(scores: Map<Int, Int>): String {
    if (scores.isEmpty()) return "لا سجل"
    return scores.entries.sortedBy { it.key }
        .joinToString("   ") { (level, pct) -> "${UiCopy.levelName(level)} ${arabicNumber(pct)}٪" }
}
