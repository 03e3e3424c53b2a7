/*
 * Checks that ProgressStore keeps one best per mode and level that only rises, while the last run
 * follows every record. A second store on the same context must read back the same snapshot, so
 * records persist.
 */
package com.renvivio.alfaseeh.data

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgressStoreTest {
    @Test fun bestOnlyRisesPerModeAndLevelAndLastRunFollows() {
        val store = ProgressStore(ApplicationProvider.getApplicationContext())
        // An empty store has no bests, no last mode, level 0 and an accuracy of -1.
        assertEquals(ProgressSnapshot(emptyMap(), emptyMap(), null, 0, -1), store.snapshot())
        store.record(ProgressStore.MODE_CLASSIFY, 2, 0)
        // A stored 0 is a real best.
        assertEquals(mapOf(2 to 0), store.snapshot().bestClassify)
        store.record(ProgressStore.MODE_CLASSIFY, 2, 60)
        // The lower 30 leaves the best at 60, but the last run still reports 30.
        store.record(ProgressStore.MODE_CLASSIFY, 2, 30)
        assertEquals(ProgressSnapshot(mapOf(2 to 60), emptyMap(), "classify", 2, 30), store.snapshot())
        store.record(ProgressStore.MODE_COMPLETE, 3, 90)
        val expected = ProgressSnapshot(mapOf(2 to 60), mapOf(3 to 90), "complete", 3, 90)
        // A fresh store instance reads the same stored values.
        assertEquals(expected, ProgressStore(ApplicationProvider.getApplicationContext()).snapshot())
    }
}
