package com.renvivio.alfaseeh.ui.screens

/**
 * Visual tones for a chip; file-private, so only this file can use them.
 */
private enum class ChipTone {
    Idle,
    Right,
    Wrong,
    Reveal,
}
