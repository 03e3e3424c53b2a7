package com.renvivio.alfaseeh.engine

/** A diacritic key: its glyph and display name. */
data class TashkeelKey(val glyph: String, val name: String)
