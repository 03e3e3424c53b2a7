package com.renvivio.alfaseeh.engine

/**
 * Pure: strips tashkeel, tatweel and the superscript alif.
 * Alif/hamza forms are DISTINCT letters and stay distinct. Collapses whitespace.
 * Renderer-agnostic; no Android/Compose/Material imports.
 */
fun normalizeArabic(text: String): String {
    val stripped = buildString(text.length) {
        for (ch in text) {
            // U+0640 is tatweel and U+0670 the superscript alif. Alif and hamza forms pass through
            // unchanged.
            if (ch !in TashkeelChars && ch != '\u0640' && ch != '\u0670') append(ch)
        }
    }
    return stripped.replace(Regex("\\s+"), " ").trim()
}
