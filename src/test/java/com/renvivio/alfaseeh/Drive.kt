package com.renvivio.alfaseeh

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import com.renvivio.alfaseeh.engine.answerShownAt
import com.renvivio.alfaseeh.engine.arabicLabel
import com.renvivio.alfaseeh.engine.arabicNumber
import com.renvivio.alfaseeh.engine.Category
import com.renvivio.alfaseeh.ui.AlFaseehViewModel
import com.renvivio.alfaseeh.ui.ClassifySnap

/** The view model that the activity's AlFaseehApp runs on; tests read the hidden answers from it. */
fun ComponentActivity.model(): AlFaseehViewModel = ViewModelProvider(this)[AlFaseehViewModel::class.java]

/** The chip that answers this sentence right (the answer shown at its level), or another one. */
fun ClassifySnap.pick(right: Boolean): Category {
    val shown = answerShownAt(answer, level)
    return if (right) shown else categories.first { it != shown }
}

fun ComposeTestRule.tap(text: String) {
    onNodeWithText(text).performScrollTo().performClick()
    waitForIdle()
}

/**
 * From Home, plays a whole classify round at [level] by tapping chips: sentence i is answered
 * right when [right] says so, otherwise with another chip.
 */
fun ComposeTestRule.playClassify(model: AlFaseehViewModel, level: Int, right: (Int) -> Boolean) {
    tap("صنّف الكلمة")
    tap("المستوى ${arabicNumber(level)}")
    for (i in 0 until 8) {
        tap(model.classify!!.pick(right(i)).arabicLabel())
        tap("التالي")
    }
}
