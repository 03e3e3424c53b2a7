/*
 * Provides decorative Compose surfaces built on one star drawer: drawEightStar fills a single
 * eight-pointed star, and drawLattice tiles it in staggered rows over a whole canvas. The
 * composables stack a Canvas under their content in a Box, so ornament and content share the same
 * bounds. The backdrop and banner fill those canvases with a faint or clipped lattice, and the
 * frame adds double gold borders with corner stars. ArchGate shares one interaction source between
 * its click handler and softPress, so pressing the panel shrinks the whole gate.
 */
package com.renvivio.alfaseeh.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvivio.alfaseeh.ui.theme.Cream
import com.renvivio.alfaseeh.ui.theme.Emerald
import com.renvivio.alfaseeh.ui.theme.Gold
import com.renvivio.alfaseeh.ui.theme.GoldBright
import com.renvivio.alfaseeh.ui.theme.Ivory
import com.renvivio.alfaseeh.ui.theme.Naskh
import com.renvivio.alfaseeh.ui.theme.Parchment
import com.renvivio.alfaseeh.ui.theme.Ruqaa
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * Fills a star whose tips lie on a circle of the given radius around center, building a new Path
 * on every call.
 */
fun DrawScope.drawEightStar(center: Offset, radius: Float, color: Color) {
    val path = Path()
    // Even points are the eight outer tips, odd points the eight inner notches.
    for (i in 0 until 16) {
        // Vertex 0 sits straight up at −90°, and each following vertex is 22.5° further clockwise
        // on screen. Inner notches use 0.42 × radius, so a radius of 10 puts the notches at 4.2.
        val angle = (i * 22.5 - 90.0) * PI / 180.0
        val r = if (i % 2 == 0) radius else radius * 0.42f
        val x = center.x + (cos(angle) * r).toFloat()
        val y = center.y + (sin(angle) * r).toFloat()
        // The first vertex opens the subpath, each later vertex adds an edge, and close joins
        // vertex 15 back to vertex 0.
        if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
    }
    path.close()
    drawPath(path, color)
}

/**
 * Tiles stars over the full DrawScope size, shifting odd rows right by half a step. With step 46
 * the stars have radius 7.36, rows start at y 16.1 and are 39.56 apart, and x starts at 16.1 on
 * even rows and 39.1 on odd rows. Both loops run until a coordinate passes size + step, so stars
 * cut by the right or bottom edge are still drawn. step must be positive, because at zero neither
 * coordinate advances.
 */
fun DrawScope.drawLattice(color: Color, step: Float) {
    val starRadius = step * 0.16f
    var y = step * 0.35f
    var row = 0
    while (y < size.height + step) {
        var x = if (row % 2 == 0) step * 0.35f else step * 0.85f
        while (x < size.width + step) {
            drawEightStar(Offset(x, y), starRadius, color)
            x += step
        }
        y += step * 0.86f
        row++
    }
}

/**
 * Only reads press state from the interaction source; the same source must also be given to a
 * clickable for the scale to change. The 0.97 scale animates over 140 ms inside a graphics layer,
 * so the layout size stays the same.
 */
@Composable
fun Modifier.softPress(interaction: MutableInteractionSource): Modifier {
    val pressed by interaction.collectIsPressedAsState()
    val scale by animateFloatAsState(
        targetValue = if (pressed) 0.97f else 1f,
        animationSpec = tween(140),
        label = "press",
    )
    return graphicsLayer { scaleX = scale; scaleY = scale }
}

/**
 * The parchment background comes before the inset padding, so it also fills the system-bar areas.
 * The lattice and content are placed inside the safe-drawing area.
 */
@Composable
fun StudyBackdrop(content: @Composable BoxScope.() -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Parchment)
            .windowInsetsPadding(WindowInsets.safeDrawing),
    ) {
        // Drawn before the content Box, so the lattice stays underneath it.
        Canvas(Modifier.fillMaxSize()) {
            drawLattice(Emerald.copy(alpha = 0.055f), 46.dp.toPx())
        }
        Box(Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 8.dp), content = content)
    }
}

@Composable
fun NotebookBackdrop(content: @Composable BoxScope.() -> Unit) = StudyBackdrop(content)

/**
 * Puts content on an ivory panel framed by two gold rectangles, one inset 5dp and one inset 10dp.
 */
@Composable
fun OrnamentFrame(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(Ivory),
    ) {
        // matchParentSize sizes the canvas from the Box after the content is measured, so the
        // frame follows the content and never sets the size itself.
        Canvas(Modifier.matchParentSize()) {
            val inset = 5.dp.toPx()
            val innerInset = 10.dp.toPx()
            drawRect(
                Gold,
                topLeft = Offset(inset, inset),
                size = Size(size.width - inset * 2, size.height - inset * 2),
                style = Stroke(1.5.dp.toPx()),
            )
            drawRect(
                Gold.copy(alpha = 0.55f),
                topLeft = Offset(innerInset, innerInset),
                size = Size(size.width - innerInset * 2, size.height - innerInset * 2),
                style = Stroke(0.8.dp.toPx()),
            )
            // Corner stars are centred on the outer rectangle's corners, so a 4.5dp radius reaches
            // to within 0.5dp of the panel edge.
            val star = 4.5.dp.toPx()
            listOf(
                Offset(inset, inset),
                Offset(size.width - inset, inset),
                Offset(inset, size.height - inset),
                Offset(size.width - inset, size.height - inset),
            ).forEach { drawEightStar(it, star, Gold) }
        }
        // The 18dp and 16dp padding keeps content clear of the 10dp inner border.
        Box(Modifier.padding(horizontal = 18.dp, vertical = 16.dp), content = content)
    }
}

@Composable
fun PaperCard(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) =
    OrnamentFrame(modifier, content)

/**
 * Fixed at 228dp tall, so the arch shoulders at 34% of the height sit about 77.5dp below the top.
 */
@Composable
fun CourtyardBanner(title: String, tagline: String) {
    Box(modifier = Modifier.fillMaxWidth().height(228.dp)) {
        Canvas(Modifier.fillMaxSize()) {
            val arch = Path()
            arch.moveTo(0f, size.height)
            arch.lineTo(0f, size.height * 0.34f)
            // Two quadratic curves meet at the top centre, with control points at 18% and 82% of
            // the width.
            arch.quadraticBezierTo(
                size.width * 0.18f, size.height * 0.02f,
                size.width * 0.50f, 0f,
            )
            arch.quadraticBezierTo(
                size.width * 0.82f, size.height * 0.02f,
                size.width, size.height * 0.34f,
            )
            arch.lineTo(size.width, size.height)
            arch.close()
            drawPath(arch, Emerald)
            // The clip keeps the lattice inside the arch shape.
            clipPath(arch) {
                drawLattice(Gold.copy(alpha = 0.18f), 40.dp.toPx())
            }
            // Stroked after the lattice, so the gold outline lies on top of the pattern along the
            // arch edge.
            drawPath(arch, Gold, style = Stroke(2.2.dp.toPx()))
        }
        Column(
            modifier = Modifier.fillMaxSize().padding(start = 18.dp, top = 36.dp, end = 18.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A 36dp strip with a 14dp-radius star centred in it, drawn above the title.
            Canvas(modifier = Modifier.height(36.dp).fillMaxWidth()) {
                drawEightStar(Offset(size.width / 2f, size.height / 2f), 14.dp.toPx(), GoldBright)
            }
            Text(
                text = title,
                color = GoldBright,
                fontSize = 52.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Ruqaa,
                textAlign = TextAlign.Center,
                lineHeight = 64.sp,
            )
            // A 2dp gold rule spanning 38% of the column width separates title from tagline.
            Box(
                Modifier
                    .padding(vertical = 4.dp)
                    .height(2.dp)
                    .fillMaxWidth(0.38f)
                    .background(Gold),
            )
            Text(
                text = tagline,
                color = Cream,
                fontSize = 16.sp,
                fontFamily = Naskh,
                textAlign = TextAlign.Center,
                lineHeight = 26.sp,
            )
        }
    }
}

@Composable
fun ArchGate(
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same source survives recomposition and feeds both softPress and clickable.
    val interaction = remember { MutableInteractionSource() }
    Column(
        modifier = modifier.fillMaxWidth().softPress(interaction),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The cap curves rise from both bottom corners to 1px below the top at the centre. The
        // star sits at 62% of the 34dp height.
        Canvas(modifier = Modifier.fillMaxWidth().height(34.dp)) {
            val arch = Path()
            arch.moveTo(0f, size.height)
            arch.quadraticBezierTo(size.width * 0.22f, size.height * 0.05f, size.width / 2f, 1f)
            arch.quadraticBezierTo(size.width * 0.78f, size.height * 0.05f, size.width, size.height)
            arch.close()
            drawPath(arch, Emerald)
            drawPath(arch, Gold, style = Stroke(1.8.dp.toPx()))
            drawEightStar(Offset(size.width / 2f, size.height * 0.62f), 5.dp.toPx(), GoldBright)
        }
        // The -2dp offset lifts the panel over the cap's base without changing its measured size.
        // Because padding comes after clickable, the padded area also responds to taps.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = (-2).dp)
                .drawBehind {
                    // These lines come from an outer modifier, so they are painted before the
                    // inner emerald background and the ripple. The bottom line is raised by half
                    // the stroke width.
                    val stroke = 1.7.dp.toPx()
                    drawLine(Gold, Offset(0f, 0f), Offset(0f, size.height), stroke)
                    drawLine(Gold, Offset(size.width, 0f), Offset(size.width, size.height), stroke)
                    drawLine(
                        Gold,
                        Offset(0f, size.height - stroke / 2f),
                        Offset(size.width, size.height - stroke / 2f),
                        stroke,
                    )
                }
                .background(Emerald)
                .clickable(
                    interactionSource = interaction,
                    indication = ripple(color = GoldBright),
                    onClick = onClick,
                )
                .padding(horizontal = 18.dp, vertical = 14.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Title and subtitle stay centred as a pair inside the centred panel.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = title,
                    color = Cream,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Ruqaa,
                    textAlign = TextAlign.Center,
                    lineHeight = 36.sp,
                )
                Text(
                    text = subtitle,
                    color = GoldBright,
                    fontSize = 14.sp,
                    fontFamily = Naskh,
                    textAlign = TextAlign.Center,
                    lineHeight = 22.sp,
                )
            }
        }
    }
}
