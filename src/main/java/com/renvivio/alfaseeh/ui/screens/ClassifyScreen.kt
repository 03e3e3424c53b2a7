/*
 * Draws one classification exercise from a ClassifySnap. It shows a header with level and
 * progress, the counters, the sentence with its target word marked, one numbered chip per
 * category, and an explanation once an answer is awaiting. The screen keeps no answer state of its
 * own: each choice goes out through onChoose, advancing goes through onNext, and the next snapshot
 * passed in drives the redraw. Keys 1–5 pick a chip and Enter or the centre key advance, caught by
 * a preview key listener on the focused root column. chipTone turns the snapshot into each chip's
 * tint, and ChoiceChip animates that tint.
 */
package com.renvivio.alfaseeh.ui.screens

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.renvivio.alfaseeh.engine.Category
import com.renvivio.alfaseeh.engine.answerShownAt
import com.renvivio.alfaseeh.engine.arabicLabel
import com.renvivio.alfaseeh.engine.arabicNumber
import com.renvivio.alfaseeh.engine.splitWords
import com.renvivio.alfaseeh.ui.ClassifySnap
import com.renvivio.alfaseeh.ui.components.CounterRow
import com.renvivio.alfaseeh.ui.components.InkButton
import com.renvivio.alfaseeh.ui.components.SectionGap
import com.renvivio.alfaseeh.ui.components.TextLink
import com.renvivio.alfaseeh.ui.components.PaperCard
import com.renvivio.alfaseeh.ui.components.softPress
import com.renvivio.alfaseeh.ui.theme.Burgundy
import com.renvivio.alfaseeh.ui.theme.Emerald
import com.renvivio.alfaseeh.ui.theme.Forest
import com.renvivio.alfaseeh.ui.theme.Gold
import com.renvivio.alfaseeh.ui.theme.GoldBright
import com.renvivio.alfaseeh.ui.theme.GoldSoft
import com.renvivio.alfaseeh.ui.theme.Ivory
import com.renvivio.alfaseeh.ui.theme.Naskh
import com.renvivio.alfaseeh.ui.theme.Navy
import com.renvivio.alfaseeh.ui.theme.NavySoft

/**
 * Idle covers every chip before an answer, and afterwards any chip that is neither chosen nor
 * revealed.
 */
private enum class ChipTone { Idle, Right, Reveal, Wrong }

@Composable
fun ClassifyScreen(
    state: ClassifySnap,
    onChoose: (Category) -> Unit,
    onNext: () -> Unit,
    onBack: () -> Unit,
) {
    val focus = remember { FocusRequester() }
    // Keyed on position and awaiting, so the column asks for focus again after each choice and
    // each new item; without focus the onPreviewKeyEvent handler would get no key events.
    LaunchedEffect(state.position, state.awaiting) { focus.requestFocus() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .focusRequester(focus)
            .focusable()
            .onPreviewKeyEvent { e ->
                if (e.type != KeyEventType.KeyDown) return@onPreviewKeyEvent false
                // Maps the digit row and the numpad 1–5 to chip indices 0–4, and any other key to
                // -1, which is never a valid index. Only the first five categories get shortcuts,
                // so a sixth can only be tapped.
                val idx = when (e.key) {
                    Key.One, Key.NumPad1 -> 0
                    Key.Two, Key.NumPad2 -> 1
                    Key.Three, Key.NumPad3 -> 2
                    Key.Four, Key.NumPad4 -> 3
                    Key.Five, Key.NumPad5 -> 4
                    else -> -1
                }
                when {
                    // Digits are ignored while awaiting, so the choice cannot change once the
                    // answer is shown. A digit past the list, e.g. 5 with four categories (idx 4
                    // not in 0..3), falls through to false and the event is not consumed.
                    idx in state.categories.indices && !state.awaiting -> {
                        onChoose(state.categories[idx]); true
                    }
                    // Advancing by key works whenever awaiting is true, even if explain is null
                    // and no Next button is drawn; returning true consumes the key.
                    state.awaiting && (e.key == Key.Enter || e.key == Key.NumPadEnter || e.key == Key.DirectionCenter) -> {
                        onNext(); true
                    }
                    else -> false
                }
            }
            .verticalScroll(rememberScrollState()),
    ) {
        // Top line: back + context
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            TextLink("رجوع", onBack)
            // Level, position and total are all shown through arabicNumber, next to the back link.
            Text(
                "المستوى ${arabicNumber(state.level)}  ·  ${arabicNumber(state.position)}/${arabicNumber(state.total)}",
                color = NavySoft, fontSize = 15.sp, fontFamily = Naskh,
                modifier = Modifier.align(Alignment.CenterVertically),
            )
        }
        SectionGap()

        CounterRow(state.correct, state.wrong, state.streak)
        SectionGap()

        // The sentence — the focal point of the screen.
        PaperCard { SentenceLine(state.sentence, state.targetIndex) }
        SectionGap()

        // The choice chips, tinted by their tone once an answer is awaiting the next step.
        state.categories.forEachIndexed { i, c ->
            ChoiceChip(
                number = i + 1,
                label = c.arabicLabel(),
                tone = chipTone(state, c),
                enabled = !state.awaiting,
            ) { onChoose(c) }
            Spacer(Modifier.heightIn(min = 8.dp))
        }

        // Explanation card
        if (state.awaiting && state.explain != null) {
            // A null lastCorrect fails the == true test, so it gets the not-correct styling.
            ExplanationCard(state.lastCorrect == true, state.explain)
            SectionGap()
            // The Next button exists only together with the explanation card.
            InkButton("التالي", onNext)
        }

        Spacer(Modifier.heightIn(min = 12.dp))
    }
}

/**
 * The sentence laid out word by word (FlowRow), with the word at `target`
 * tinted gold-soft, outlined in gold and underlined in emerald.
 */
@Composable
private fun SentenceLine(sentence: String, target: Int) {
    // target indexes into this word list; a value outside its indices matches no word, so nothing
    // is marked.
    val words = splitWords(sentence)

    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        for (wi in words.indices) {
            val isTarget = wi == target
            Text(
                text = words[wi],
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(if (isTarget) GoldSoft else Ivory)
                    .border(
                        width = if (isTarget) 1.5.dp else 0.dp,
                        color = if (isTarget) Gold else Ivory,
                        shape = RoundedCornerShape(8.dp),
                    )
                    // Target word: a thick green underline — a colour *and* a line,
                    // so it reads even if hue can't be seen.
                    .drawBehind {
                        if (isTarget) {
                            // drawBehind comes before padding, so size covers the padded box. The
                            // line sits 3dp above its bottom edge, inside the 4dp vertical
                            // padding, and is inset 8dp at each end to match the horizontal
                            // padding.
                            val uy = size.height - 3.dp.toPx()
                            drawLine(Emerald, Offset(8.dp.toPx(), uy), Offset(size.width - 8.dp.toPx(), uy), 2.5.dp.toPx())
                        }
                    }
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = Navy,
                fontSize = if (isTarget) 28.sp else 24.sp,
                fontWeight = if (isTarget) FontWeight.Bold else FontWeight.Normal,
                fontFamily = Naskh,
                lineHeight = 40.sp,
            )
        }
    }
}

/** The chosen chip turns right or wrong; the chip with the answer shown at this level is revealed. */
private fun chipTone(state: ClassifySnap, category: Category): ChipTone {
    // Before an answer every chip is Idle, whatever was chosen earlier.
    if (!state.awaiting) return ChipTone.Idle
    // The revealed chip comes from answerShownAt(answer, level), not from answer directly; if that
    // result matches no listed category, no chip is revealed.
    val shown = answerShownAt(state.answer, state.level)
    return when {
        // The chosen-chip cases are checked before the reveal, so a correct pick that equals shown
        // gets Right, not Reveal. If lastCorrect is null, the chosen chip drops through to the
        // Reveal or Idle checks.
        category == state.chosen && state.lastCorrect == true -> ChipTone.Right
        category == state.chosen && state.lastCorrect == false -> ChipTone.Wrong
        category == shown -> ChipTone.Reveal
        else -> ChipTone.Idle
    }
}

@Composable
private fun ChoiceChip(
    number: Int,
    label: String,
    tone: ChipTone,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // One animated border + fill pair, retinted in place as the chip's tone
    // changes, in a single 280ms tween so the states interpolate instead of
    // snapping. The press itself goes through softPress.
    val border by animateColorAsState(
        when (tone) {
            // Idle keeps a slightly faded gold border (85% alpha), so resting chips still read as
            // framed against the ivory fill.
            ChipTone.Right -> Gold; ChipTone.Reveal -> Forest
            ChipTone.Wrong -> Burgundy; ChipTone.Idle -> Gold.copy(alpha = 0.85f)
        },
        tween(280), label = "choiceBorder",
    )
    // Right and Reveal fills differ (GoldSoft against a 12% Forest wash), so the correct pick and
    // the revealed answer stay distinct when both are on screen.
    val fill by animateColorAsState(
        when (tone) {
            ChipTone.Right -> GoldSoft; ChipTone.Reveal -> Forest.copy(alpha = 0.12f)
            ChipTone.Wrong -> Burgundy.copy(alpha = 0.10f); ChipTone.Idle -> Ivory
        },
        tween(280), label = "choiceFill",
    )
    // The same source goes to softPress and clickable, so one press drives both the press effect
    // and the ripple.
    val interaction = remember { MutableInteractionSource() }
    // Order matters here: clip comes before background and clickable so the fill and ripple stay
    // within the rounded corners, and padding comes last so it only insets the content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 52.dp)
            .softPress(interaction)
            .clip(RoundedCornerShape(8.dp))
            .background(fill)
            .border(1.5.dp, border, RoundedCornerShape(8.dp))
            .clickable(
                interactionSource = interaction,
                indication = ripple(color = GoldBright),
                enabled = enabled, onClick = onClick,
            )
            .padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The chip's number, matching its keyboard shortcut.
        Text(arabicNumber(number), color = Gold, fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = Naskh)
        // The label takes the remaining row width after the number, and lineHeight 30sp leaves
        // room for a wrapped label inside the 52dp minimum height.
        Text(label, color = Navy, fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = Naskh, lineHeight = 30.sp)
    }
}

@Composable
private fun ExplanationCard(correct: Boolean, text: String) {
    // Correct answers get a Forest heading with a Gold border on GoldSoft; wrong ones use Burgundy
    // for both heading and border, on an 8% Burgundy wash.
    val tone = if (correct) Forest else Burgundy
    val wash = if (correct) GoldSoft else Burgundy.copy(alpha = 0.08f)
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(wash)
            .border(1.5.dp, if (correct) Gold else tone, RoundedCornerShape(8.dp)).padding(14.dp),
    ) {
        // The heading is one of two fixed words chosen by correct; the explanation text below it
        // comes from the caller unchanged.
        Text(if (correct) "أحسنت" else "تعلّم", color = tone, fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = Naskh)
        // An empty Box with a 4dp minimum height acts as the gap between heading and body.
        Box(Modifier.heightIn(min = 4.dp))
        Text(text, color = Navy, fontSize = 18.sp, fontFamily = Naskh, lineHeight = 32.sp)
    }
}
