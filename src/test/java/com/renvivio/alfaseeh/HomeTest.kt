/*
 * Launches MainActivity and checks that Home shows its banner, both mode buttons, About and the
 * empty-progress footer. It also checks that the activity runs with an Arabic locale in
 * right-to-left layout, then saves a screenshot of the screen.
 */
package com.renvivio.alfaseeh

import android.view.View
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Job 1, and the app's start: MainActivity shows Home; the screenshot lands in target/screenshots/home.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun homeShowsBannerGatesAboutAndFooter() {
        for (text in listOf("الفصيح", "تمارين النحو والإعراب والتشكيل", "صنّف الكلمة", "أكمل النص",
            "حول التطبيق", "أفضل دقة", "لم يُجرَّ تمرين بعد")) {
            rule.onNodeWithText(text).assertExists()
        }
        val config = rule.activity.resources.configuration
        // The first configured locale must be Arabic and the layout right to left.
        assertEquals("ar", config.locales[0].language)
        assertEquals(View.LAYOUT_DIRECTION_RTL, config.layoutDirection)
        // Waiting for idle lets the screen settle before it is drawn into the screenshot.
        rule.waitForIdle()
        saveScreenshot(rule.activity, "home")
    }
}
