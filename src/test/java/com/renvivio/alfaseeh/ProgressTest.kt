/*
 * Finishes a perfect level-1 classify round, returns to Home and checks the footer, then launches
 * a fresh activity and checks the same footer again, so the record must come back from storage. An
 * empty compose rule is used because ActivityScenario launches each activity itself.
 */
package com.renvivio.alfaseeh

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 5: a finished round shows in Home's footer, and a new activity reads it back. */
@RunWith(RobolectricTestRunner::class)
class ProgressTest {
    @get:Rule val rule = createEmptyComposeRule()

    private fun assertFooter() {
        rule.onNodeWithText("لم يُجرَّ تمرين بعد").assertDoesNotExist()
        // A perfect level-1 round gives a best of 100% for the easy level, and the complete mode
        // still has no record.
        rule.onNodeWithText("التصنيف سهل ١٠٠٪").assertExists()
        rule.onNodeWithText("الإكمال لا سجل").assertExists()
        rule.onNodeWithText("آخر تمرين: التصنيف، المستوى ١، ١٠٠٪").assertExists()
    }

    @Test fun bestAndLastRunSurviveARestart() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { rule.playClassify(it.model(), level = 1) { true } }
            rule.tap("القائمة")
            assertFooter()
        }
        // The second scenario starts a new activity, so the footer can only come from the stored
        // progress.
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForIdle()
            assertFooter()
        }
    }
}
