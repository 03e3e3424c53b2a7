/*
 * Drives MainActivity under Robolectric with native graphics to check that About opens and that
 * the on-screen «رجوع» link and the system back both step one screen back: About to Home, a
 * started round to its level setup, setup to Home, and Result to Home. System back goes through
 * the activity's OnBackPressedDispatcher on the UI thread, then waits for idle so the next
 * assertion sees the settled screen.
 */
package com.renvivio.alfaseeh

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Job 6: About opens; «رجوع» and the system back go one step back, and Home leaves back to the system. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AboutAndBackTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private fun systemBack() {
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
    }

    private fun assertHome() = rule.onNodeWithText("أفضل دقة").assertExists()
    private fun assertSetup(caption: String) {
        rule.onNodeWithText("اختر المستوى").assertExists()
        rule.onNodeWithText(caption).assertExists()
    }

    @Test fun backLinksAndSystemBackStepBack() {
        rule.tap("حول التطبيق")
        rule.onNodeWithText("شكر وتنويه", substring = true).assertExists()
        saveScreenshot(rule.activity, "about")
        rule.tap("رجوع")
        assertHome()
        rule.tap("حول التطبيق")
        systemBack()
        assertHome()

        rule.tap("أكمل النص")
        rule.tap("المستوى ١")
        rule.tap("رجوع")
        assertSetup("أكمل النص")
        rule.tap("رجوع")
        assertHome()

        rule.tap("صنّف الكلمة")
        rule.tap("المستوى ٣")
        systemBack()
        assertSetup("صنّف الكلمة")
        systemBack()
        assertHome()

        // playClassify starts from Home, so this round begins right after the check that the
        // setup's back returned there.
        rule.playClassify(rule.activity.model(), level = 1) { true }
        rule.onNodeWithText("أعد التمرين").assertExists()
        systemBack()
        assertHome()
        // The back from Result is consumed and lands on Home; only a back pressed on Home is left
        // to the system, which finishes the activity.
        assertFalse(rule.activity.isFinishing)
        systemBack()
        assertTrue(rule.activity.isFinishing)
    }
}
