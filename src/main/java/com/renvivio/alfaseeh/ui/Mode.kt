package com.renvivio.alfaseeh.ui

/** The two game modes that have setup screens and share the results screen. */
enum class Mode { CLASSIFY, COMPLETE }
