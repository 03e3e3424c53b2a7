package com.renvivio.alfaseeh.engine

/** Pure data model: a passage's plain text and its blanks. */
data class Passage(val id: String, val level: Int, val text: String, val blanks: List<Blank>)
