/*
 * Shows a scrollable level picker with three gates. Tapping a gate passes its level number to
 * onLevel, and the back link calls onBack. The mode is checked once to choose both the caption and
 * the blurb function, and every gate reuses them.
 */
package com.renvivio.alfaseeh.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvivio.alfaseeh.content.UiCopy
import com.renvivio.alfaseeh.engine.arabicNumber
import com.renvivio.alfaseeh.ui.Mode
import com.renvivio.alfaseeh.ui.components.TextLink
import com.renvivio.alfaseeh.ui.components.ArchGate
import com.renvivio.alfaseeh.ui.theme.NavySoft

/** Level picker (1..3) for Classify and Complete modes. */
@Composable
fun SetupScreen(
    mode: Mode,
    onLevel: (Int) -> Unit,
    onBack: () -> Unit,
) {
    // Every mode other than CLASSIFY gets the second caption, not just COMPLETE.
    val caption = if (mode == Mode.CLASSIFY) "صنّف الكلمة" else "أكمل النص"
    // A function reference is chosen once, so the loop calls blurbFor(level) without checking the
    // mode again.
    val blurbFor: (Int) -> String =
        if (mode == Mode.CLASSIFY) UiCopy::classifyBlurb else UiCopy::completeBlurb

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TextLink(text = "رجوع", onClick = onBack)
        Spacer(Modifier.height(6.dp))
        Text(text = caption, style = MaterialTheme.typography.headlineMedium)
        Text(
            text = "اختر المستوى",
            style = MaterialTheme.typography.bodyLarge, color = NavySoft, lineHeight = 32.sp,
        )
        Spacer(Modifier.height(16.dp))

        // The range is inclusive, so levels 1, 2 and 3 each reach levelName, blurbFor and onLevel
        // unchanged.
        for (level in 1..3) {
            val title = "المستوى ${arabicNumber(level)}"
            val subtitle = "${UiCopy.levelName(level)}  ·  ${blurbFor(level)}"
            ArchGate(
                title = title,
                subtitle = subtitle,
                onClick = { onLevel(level) },
            )
            // This spacer follows every gate, the last one included.
            Spacer(Modifier.height(12.dp))
        }
    }
}
