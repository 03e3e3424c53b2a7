/*
 * Plays a level-2 classify round with six right answers followed by two wrong ones, and checks the
 * Result's accuracy, longest streak, points and best. It then replays the same level, goes back to
 * Home, plays an all-wrong round that must keep the earlier best, and leaves for Home.
 */
package com.renvivio.alfaseeh

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 4: the Result's figures, «أعد التمرين» on the same mode and level, «القائمة» to Home. */
@RunWith(RobolectricTestRunner::class)
class ResultTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun resultScoresAndReplaysTheSameLevelThenGoesHome() {
        val model = rule.activity.model()
        // 6 of 8 right is 75%, the six leading right answers are the longest streak, and 6 right
        // at 10 points per level each gives 120.
        rule.playClassify(model, level = 2) { it < 6 }
        rule.onNodeWithText("المستوى ٢ · متوسط").assertExists()
        rule.onNodeWithText("دقة  ٧٥٪").assertExists()
        rule.onNodeWithText("أطول سلسلة  ٦").assertExists()
        rule.onNodeWithText("النقاط  ١٢٠").assertExists()
        rule.onNodeWithText("أفضل دقة: ٧٥٪").assertExists()

        // The replay opens directly at sentence 1 of 8 on level 2, where the finer chip «اسم معرب»
        // appears.
        rule.tap("أعد التمرين")
        rule.onNodeWithText("المستوى ٢  ·  ١/٨").assertExists()
        rule.onNodeWithText("اسم معرب").assertExists()
        // Two steps back, round to setup and then setup to Home, because playClassify starts from
        // Home.
        rule.tap("رجوع")
        rule.tap("رجوع")
        rule.playClassify(model, level = 2) { false }
        rule.onNodeWithText("دقة  ٠٪").assertExists()
        // A worse round keeps the best.
        rule.onNodeWithText("أفضل دقة: ٧٥٪").assertExists()

        rule.tap("القائمة")
        rule.onNodeWithText("حول التطبيق").assertExists()
    }
}
