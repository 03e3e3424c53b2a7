/*
 * Draws the fill-in-the-blank exercise screen from a single FillSnap: a header with a back link
 * and the passage and level numbers, the score counters, the passage with blank tiles, a feedback
 * hint, and at the bottom either an on-screen Arabic keyboard or a button to move on. The screen
 * keeps no exercise state of its own. Key taps go up as glyph strings through onGlyph, and each
 * change comes back as a new snapshot. The holding flag switches between typing mode and
 * finished-passage mode.
 */
package com.renvivio.alfaseeh.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.renvivio.alfaseeh.engine.BlankKind
import com.renvivio.alfaseeh.engine.FillBanner
import com.renvivio.alfaseeh.engine.arabicLetters
import com.renvivio.alfaseeh.engine.arabicNumber
import com.renvivio.alfaseeh.engine.tashkeelKeys
import com.renvivio.alfaseeh.ui.FillSnap
import com.renvivio.alfaseeh.ui.components.CounterRow
import com.renvivio.alfaseeh.ui.components.InkButton
import com.renvivio.alfaseeh.ui.components.KeyCap
import com.renvivio.alfaseeh.ui.components.PaperCard
import com.renvivio.alfaseeh.ui.components.TextLink
import com.renvivio.alfaseeh.ui.theme.Burgundy
import com.renvivio.alfaseeh.ui.theme.EmeraldDeep
import com.renvivio.alfaseeh.ui.theme.Gold
import com.renvivio.alfaseeh.ui.theme.GoldBright
import com.renvivio.alfaseeh.ui.theme.GoldSoft
import com.renvivio.alfaseeh.ui.theme.Naskh
import com.renvivio.alfaseeh.ui.theme.Navy
import com.renvivio.alfaseeh.ui.theme.NavySoft

@Composable
fun CompleteScreen(
    state: FillSnap,
    onGlyph: (String) -> Unit,
    onProceed: () -> Unit,
    onBack: () -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        // The weight of 1 gives this scrolling column all the height the keyboard leaves over, so
        // the keyboard stays pinned at the bottom while the passage scrolls above it.
        Column(
            Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
        ) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                TextLink("رجوع", onBack)
                Text(
                    "النص ${arabicNumber(state.passageNumber)}  ·  المستوى ${arabicNumber(state.level)}",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = NavySoft,
                    fontSize = 15.sp,
                    fontFamily = Naskh,
                )
            }
            Spacer(Modifier.height(8.dp))
            CounterRow(state.correct, state.wrong, state.streak)
            Spacer(Modifier.height(10.dp))

            Text(
                "أدخل الحرف أو حركة التشكيل",
                color = Navy,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Naskh,
                lineHeight = 26.sp,
            )
            // The hint naming the wanted kind (letter or mark) appears only while some blank is
            // active; a null active blank shows nothing here.
            state.active?.let { target ->
                Text(
                    if (target.kind == BlankKind.LETTER) "المطلوب: حرف" else "المطلوب: حركة",
                    color = NavySoft,
                    fontSize = 14.sp,
                    fontFamily = Naskh,
                )
            }
            Spacer(Modifier.height(8.dp))

            PaperCard { PassageText(state) }

            // Each banner value maps to one hint line; NONE adds nothing, so no space is reserved
            // for a hint.
            when (state.banner) {
                FillBanner.RETRY -> Hint("حاول مرة أخرى", revealed = false)
                FillBanner.REVEALED -> Hint("ظهرت الإجابة في النص", revealed = true)
                FillBanner.NONE -> {}
            }

            // While holding, the passage is complete: the proceed button appears, and willFinish
            // chooses between the results label and the next-passage label.
            if (state.holding) {
                Spacer(Modifier.height(8.dp))
                Text(
                    "اكتمل هذا النص",
                    color = NavySoft,
                    fontSize = 15.sp,
                    fontFamily = Naskh,
                    lineHeight = 24.sp,
                )
                Spacer(Modifier.height(8.dp))
                InkButton(
                    if (state.willFinish) "النتيجة" else "النص التالي",
                    onProceed,
                )
            }
            Spacer(Modifier.height(8.dp))
        }
        // The keyboard is left out of the composition while holding, so no glyph can be sent once
        // the passage is done.
        if (!state.holding) ArabicKeyboard(onGlyph)
    }
}

@Composable
private fun Hint(text: String, revealed: Boolean) {
    // A revealed answer is shown in burgundy, matching the colour of revealed blanks in the
    // passage; a retry prompt stays in the muted navy.
    Text(
        text,
        modifier = Modifier.padding(top = 8.dp),
        color = if (revealed) Burgundy else NavySoft,
        fontSize = 15.sp,
        fontFamily = Naskh,
    )
}

/**
 * Renders the passage: revealed blanks in bold burgundy, open letter blanks as
 * tiles, and the active tashkeel blank as a compact tile. The tile of
 * [FillSnap.active] gets a brighter gold fill.
 */
@Composable
private fun PassageText(state: FillSnap) {
    // Blanks are looked up by their character index in the passage text; if two blanks share an
    // index, associateBy keeps the last one.
    val byIndex = state.passage.blanks.associateBy { it.index }
    // The tile map is filled in the same pass as the string, and every id given to
    // appendInlineContent must have an entry here or its tile will not be drawn.
    val tilesById = mutableMapOf<String, InlineTextContent>()
    val annotated = buildAnnotatedString {
        for (i in state.passage.text.indices) {
            val blank = byIndex[i]
            // A blank is open only while it is neither solved nor revealed. Solved blanks reach
            // the else branch and show their plain character like the text around them.
            val open = blank != null && i !in state.solved && i !in state.revealed
            when {
                // Revealed is checked first, so a blank that is both solved and revealed is drawn
                // in bold burgundy.
                blank != null && (i in state.revealed) -> {
                    pushStyle(SpanStyle(color = Burgundy, fontWeight = FontWeight.Bold))
                    append(state.passage.text[i])
                    pop()
                }
                open && blank != null && blank.kind == BlankKind.LETTER -> {
                    // The prefix plus the index keeps ids unique per position; for example, a
                    // letter blank at index 12 gets the id "b12".
                    val id = "b$i"
                    val isActive = state.active?.index == i
                    tilesById[id] = tileContent(isActive)
                    // The second argument is the alternate text held in the string in place of the
                    // tile.
                    appendInlineContent(id, "فراغ")
                }
                // This branch must come before the general tashkeel branch below. Otherwise the
                // active mark blank would be dropped like the inactive ones.
                open && blank != null && blank.kind == BlankKind.TASHKEEL && state.active?.index == i -> {
                    val id = "t$i"
                    tilesById[id] = tileContent(active = true, compact = true)
                    appendInlineContent(id, "حركة")
                }
                // Nothing is appended, so the reader sees the base letter without its missing mark
                // until that blank becomes active.
                open && blank != null && blank.kind == BlankKind.TASHKEEL -> {
                    // Inactive open tashkeel blanks are left out; only the active one gets a tile.
                }
                else -> append(state.passage.text[i])
            }
        }
    }
    Text(
        annotated,
        color = Navy,
        fontSize = 26.sp,
        fontFamily = Naskh,
        textAlign = TextAlign.Start,
        lineHeight = 46.sp,
        inlineContent = tilesById,
    )
}

/**
 * Sizes are in em, so they scale with the 26 sp passage font. A letter tile is 0.95 × 26 ≈ 24.7 sp
 * wide, and a compact tile is 0.7 × 26 = 18.2 sp.
 */
private fun tileContent(active: Boolean, compact: Boolean = false): InlineTextContent {
    // Compact tile for tashkeel blanks, larger tile for letter blanks.
    val w = if (compact) 0.7.em else 0.95.em
    val h = if (compact) 0.85.em else 1.05.em
    // The placeholder is centred vertically on the text line, and the Box fills exactly the
    // placeholder's size.
    return InlineTextContent(Placeholder(w, h, PlaceholderVerticalAlign.TextCenter)) {
        Box(
            Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(4.dp))
                .background(
                    if (active) GoldSoft
                    else Gold.copy(alpha = 0.18f),
                )
                .border(
                    1.5.dp,
                    if (active) Gold else Navy.copy(alpha = 0.45f),
                    RoundedCornerShape(4.dp),
                ),
        )
    }
}

@Composable
private fun ArabicKeyboard(onGlyph: (String) -> Unit) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(EmeraldDeep)
            .drawBehind {
                // The gold line is drawn along the top edge at full width before the padding is
                // applied, separating the keyboard from the scrolling content.
                drawLine(GoldBright, Offset(0f, 0f), Offset(size.width, 0f), 2.dp.toPx())
            }
            .padding(horizontal = 8.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Letters are laid out in rows of seven, each key weighted 1. A shorter last row therefore
        // has wider keys: with nine letters, the second row's two keys each take half the width.
        arabicLetters.chunked(7).forEach { row ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                row.forEach { glyph ->
                    KeyCap(glyph, glyph, { onGlyph(glyph) }, Modifier.weight(1f))
                }
            }
        }
        // Marks are laid out in rows of four, built the same way as the letter rows.
        tashkeelKeys.chunked(4).forEach { row ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // The label puts a tatweel before the mark so a combining mark has something to
                // sit on. Only key.glyph is sent through onGlyph, without the tatweel.
                row.forEach { key ->
                    // Each mark is shown on a tatweel.
                    KeyCap("ـ" + key.glyph, key.name, { onGlyph(key.glyph) }, Modifier.weight(1f), tall = true)
                }
            }
        }
        Spacer(Modifier.height(4.dp))
    }
}
