package com.renvivio.alfaseeh.engine

// ─── Data model ───────────────────────────────────────────────────────────────

enum class BlankKind { LETTER, TASHKEEL }
