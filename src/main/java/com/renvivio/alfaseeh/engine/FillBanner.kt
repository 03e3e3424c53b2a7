package com.renvivio.alfaseeh.engine

/** The result-banner state of the active passage. */
enum class FillBanner { NONE, RETRY, REVEALED }
