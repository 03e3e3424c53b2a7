package com.renvivio.alfaseeh.data

/** Saved progress as read back by [ProgressStore.snapshot]. */
data class ProgressSnapshot(
    val bestClassify: Map<Int, Int>,
    val bestComplete: Map<Int, Int>,
    val lastMode: String?,
    val lastLevel: Int,
    val lastAccuracy: Int,
)
