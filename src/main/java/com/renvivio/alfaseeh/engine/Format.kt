package com.renvivio.alfaseeh.engine

/** Arabic-Indic digits zero to nine. */
private val ARABIC_DIGITS = charArrayOf('٠', '١', '٢', '٣', '٤', '٥', '٦', '٧', '٨', '٩')

/**
 * Pure: an Arabic-Indic numeral string. Negative values keep a
 * Western leading `-`. Renderer-agnostic.
 */
fun arabicNumber(value: Int): String =
    value.toString().map { ch -> if (ch == '-') '-' else ARABIC_DIGITS[ch - '0'] }.joinToString("")
