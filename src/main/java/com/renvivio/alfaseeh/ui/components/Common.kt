/*
 * Builds the app's reusable Compose pieces: two full-width action buttons, an inline text link, a
 * three-part score strip, a keyboard key and a fixed vertical spacer. Each pressable piece
 * remembers its own MutableInteractionSource and passes that same object to both softPress and
 * clickable, so press feedback and ripple follow one stream of presses. Every pressable piece
 * clips to an 8dp rounded shape before painting and before clickable, which keeps the fill, border
 * and ripple inside the corners. Colours and the Naskh font come from the theme, so changing them
 * there restyles all of these components.
 */
package com.renvivio.alfaseeh.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvivio.alfaseeh.engine.arabicNumber
import com.renvivio.alfaseeh.ui.theme.Burgundy
import com.renvivio.alfaseeh.ui.theme.Cream
import com.renvivio.alfaseeh.ui.theme.Emerald
import com.renvivio.alfaseeh.ui.theme.Forest
import com.renvivio.alfaseeh.ui.theme.Gold
import com.renvivio.alfaseeh.ui.theme.GoldBright
import com.renvivio.alfaseeh.ui.theme.GoldSoft
import com.renvivio.alfaseeh.ui.theme.Ivory
import com.renvivio.alfaseeh.ui.theme.Naskh
import com.renvivio.alfaseeh.ui.theme.Navy
import com.renvivio.alfaseeh.ui.theme.NavySoft

/* Shared button, counter and key components styled with the theme colours. */

/** The primary call-to-action button: emerald fill with a gold border. */
@Composable
fun InkButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // remember keeps one interaction source across recompositions. Creating a new one on each
    // recomposition would cut softPress and the ripple off from presses already under way.
    val interaction = remember { MutableInteractionSource() }
    // heightIn sets only a 56dp minimum, so a label that wraps makes the button taller instead of
    // clipping it. Padding comes after clickable, so the 18dp and 14dp insets are part of the
    // tappable area.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .softPress(interaction)
            .clip(RoundedCornerShape(8.dp))
            .background(Emerald)
            .border(1.5.dp, Gold, RoundedCornerShape(8.dp))
            .clickable(
                interactionSource = interaction,
                indication = ripple(color = GoldBright),
                onClick = onClick,
            )
            .padding(horizontal = 18.dp, vertical = 14.dp),
        contentAlignment = Alignment.Center,
    ) {
        // textAlign centres each wrapped line inside the text, while contentAlignment centres the
        // whole text block in the box. The 30sp line height is 1.5 times the 20sp font size.
        Text(
            text = text,
            color = Cream,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Naskh,
            textAlign = TextAlign.Center,
            lineHeight = 30.sp,
        )
    }
}

/** Secondary action: gold outline on an ivory fill. */
@Composable
fun OutlineInkButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Each button instance needs its own source; sharing one between buttons would show one
    // button's press on the other.
    val interaction = remember { MutableInteractionSource() }
    // This differs from InkButton only in its 52dp minimum height, 12dp vertical padding, ivory
    // fill, navy 18sp label and a Gold rather than GoldBright ripple.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 52.dp)
            .softPress(interaction)
            .clip(RoundedCornerShape(8.dp))
            .background(Ivory)
            .border(1.5.dp, Gold, RoundedCornerShape(8.dp))
            .clickable(
                interactionSource = interaction,
                indication = ripple(color = Gold),
                onClick = onClick,
            )
            .padding(horizontal = 18.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = Navy,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Naskh,
            textAlign = TextAlign.Center,
            lineHeight = 28.sp,
        )
    }
}

/** Understated inline text link in emerald. */
@Composable
fun TextLink(text: String, onClick: () -> Unit) {
    val interaction = remember { MutableInteractionSource() }
    // There is no fillMaxWidth here, so the link is only as wide as its text plus 4dp on each
    // side. The 8dp vertical padding sits inside clickable, which enlarges the touch target
    // without moving the text.
    Text(
        text = text,
        modifier = Modifier
            .softPress(interaction)
            .clip(RoundedCornerShape(8.dp))
            .clickable(
                interactionSource = interaction,
                indication = ripple(color = Gold),
                onClick = onClick,
            )
            .padding(horizontal = 4.dp, vertical = 8.dp),
        color = Emerald,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Naskh,
    )
}

/** Three-cell score strip: correct / wrong / streak. */
@Composable
fun CounterRow(correct: Int, wrong: Int, streak: Int) {
    // Each counter has weight 1f, so the width left after the two 8dp gaps splits into three equal
    // parts. On a 344dp row, each counter is (344 − 16) / 3 ≈ 109.3dp wide.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The labels are fixed Arabic strings in the same order as the parameters, and each value
        // gets its own colour: Forest, Burgundy, then Gold.
        Counter("صواب", correct, Forest, Modifier.weight(1f))
        Counter("خطأ", wrong, Burgundy, Modifier.weight(1f))
        Counter("سلسلة", streak, Gold, Modifier.weight(1f))
    }
}

/**
 * Counter gets its width only from the modifier the caller passes. With the default Modifier, the
 * Column would shrink to fit its text.
 */
@Composable
private fun Counter(label: String, value: Int, color: Color, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Ivory)
            .border(1.dp, Gold.copy(alpha = 0.7f), RoundedCornerShape(8.dp))
            .padding(vertical = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The label sits above the number and is drawn in NavySoft, so it stays visually quieter
        // than the coloured count below it.
        Text(text = label, color = NavySoft, fontSize = 13.sp, fontFamily = Naskh, lineHeight = 18.sp)
        // The count is formatted through arabicNumber rather than toString before display, and it
        // is drawn in the colour that CounterRow chose.
        Text(
            text = arabicNumber(value),
            color = color,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Naskh,
            lineHeight = 28.sp,
        )
    }
}

/** One key cap; [tall] makes it taller with a soft gold fill and gold border. */
@Composable
fun KeyCap(label: String, description: String, onClick: () -> Unit, modifier: Modifier = Modifier, tall: Boolean = false) {
    val interaction = remember { MutableInteractionSource() }
    // Every size and colour here follows tall: 56dp versus 48dp height, GoldSoft versus Ivory
    // fill, and solid Gold versus 55%-alpha Emerald border. The semantics block gives
    // accessibility services description, which can differ from the visible label.
    Box(
        modifier = modifier
            .height(if (tall) 56.dp else 48.dp)
            .softPress(interaction)
            .clip(RoundedCornerShape(8.dp))
            .background(if (tall) GoldSoft else Ivory)
            .border(1.dp, if (tall) Gold else Emerald.copy(alpha = 0.55f), RoundedCornerShape(8.dp))
            .clickable(
                interactionSource = interaction,
                indication = ripple(color = Gold),
                onClick = onClick,
            )
            .semantics { contentDescription = description },
        contentAlignment = Alignment.Center,
    ) {
        // Tall keys draw a 16sp label instead of 20sp while the line height stays 20sp. The box
        // has no padding, so a long label can reach the key's edges.
        Text(
            text = label,
            color = Navy,
            fontSize = if (tall) 16.sp else 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Naskh,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        )
    }
}

/** A small vertical rhythm gap between stacked elements. */
@Composable
fun SectionGap() = Spacer(Modifier.height(12.dp))
