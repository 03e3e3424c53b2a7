package com.renvivio.alfaseeh.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp
import com.renvivio.alfaseeh.R

// Warm parchment tones with a dark navy ink for text, gold accents
// and emerald as the primary color.

// ── Surfaces & text ─────────────────────────────────────────────────────────
val Parchment = Color(0xFFF4EBD8)        // warm cream — main background
val ParchmentDeep = Color(0xFFE7D7BC)    // deeper cream
val Ivory = Color(0xFFFBF7EF)            // raised surface (near-white warm)
val Cream = Color(0xFFF8F3E8)            // text on primary / error
val Navy = Color(0xFF14233C)             // page text
val NavySoft = Color(0xFF3D4E6A)         // secondary text
val Emerald = Color(0xFF0F3D34)          // primary
val EmeraldDeep = Color(0xFF0A2C26)
val Forest = Color(0xFF1E5C45)
val Gold = Color(0xFFC6A15B)             // secondary accent
val GoldBright = Color(0xFFF0D9A0)       // display text
val GoldSoft = Color(0xFFF4E6C4)
val Burgundy = Color(0xFF8E3A42)         // error
val Terracotta = Color(0xFFA3563C)

// ── Legacy aliases ──────────────────────────────────────────────────────────
val Sand = Parchment
val SandDeep = ParchmentDeep
val Paper = Ivory
val Ink = Navy
val InkSoft = NavySoft
val Moss = Forest
val Rust = Burgundy

/**
 * Only Normal and Bold faces are bundled; other requested weights fall back to the closer of these
 * two.
 */
val Naskh = FontFamily(
    Font(R.font.noto_naskh_arabic_regular, FontWeight.Normal),
    Font(R.font.noto_naskh_arabic_bold, FontWeight.Bold),
)

// Aref Ruqaa — display-only. Headlines use it; body and label text
// stay in Naskh.
val Ruqaa = FontFamily(
    Font(R.font.aref_ruqaa_regular, FontWeight.Normal),
    Font(R.font.aref_ruqaa_bold, FontWeight.Bold),
)

/**
 * Slots not set here keep the Material defaults, including the default font family rather than
 * Naskh or Ruqaa. Colors set in these styles apply to Text wherever no color is passed, so
 * displayLarge text is GoldBright on any background.
 */
private val AppTypography = Typography(
    // Wordmark-scale, calligraphic.
    displayLarge = TextStyle(
        fontFamily = Ruqaa,
        fontWeight = FontWeight.Bold,
        fontSize = 54.sp,
        lineHeight = 76.sp,
        color = GoldBright,
    ),
    headlineMedium = TextStyle(
        fontFamily = Ruqaa,
        fontWeight = FontWeight.Bold,
        fontSize = 32.sp,
        lineHeight = 46.sp,
        color = Navy,
    ),
    // Section titles — calligraphic but a notch smaller.
    titleLarge = TextStyle(
        fontFamily = Ruqaa,
        fontWeight = FontWeight.Bold,
        fontSize = 24.sp,
        lineHeight = 36.sp,
        color = Navy,
    ),
    bodyLarge = TextStyle(
        fontFamily = Naskh,
        fontWeight = FontWeight.Normal,
        fontSize = 20.sp,
        lineHeight = 36.sp,
        color = Navy,
    ),
    bodyMedium = TextStyle(
        fontFamily = Naskh,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 28.sp,
        color = Navy,
    ),
    // Labels kept in Naskh for readability.
    labelLarge = TextStyle(
        fontFamily = Naskh,
        fontWeight = FontWeight.Bold,
        fontSize = 18.sp,
        lineHeight = 28.sp,
        color = Navy,
    ),
)

/**
 * Roles left out keep the lightColorScheme defaults. There is no dark scheme, so system dark mode
 * does not change these colors.
 */
private val AppColors = lightColorScheme(
    primary = Emerald,
    onPrimary = Cream,
    secondary = Gold,
    onSecondary = Navy,
    background = Parchment,
    onBackground = Navy,
    surface = Ivory,
    onSurface = Navy,
    error = Burgundy,
    onError = Cream,
)

/**
 * Only content inside this theme is forced to right-to-left; anything composed outside it keeps
 * the device's layout direction.
 */
@Composable
fun AlFaseehTheme(content: @Composable () -> Unit) {
    // Arabic UI: force right-to-left layout for everything inside the theme.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        // Nested inside the provider so both Material components and the content read Rtl.
        MaterialTheme(
            colorScheme = AppColors,
            typography = AppTypography,
            content = content,
        )
    }
}
