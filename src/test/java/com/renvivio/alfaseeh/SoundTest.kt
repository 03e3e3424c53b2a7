/*
 * Records every buffer written to an AudioTrack through Robolectric's shadow, then answers one
 * level-1 sentence right and the next one wrong. The last recorded buffer after each answer must
 * equal the little-endian bytes of the success chime and then of the error chime.
 */
package com.renvivio.alfaseeh

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.renvivio.alfaseeh.audio.errorPcm
import com.renvivio.alfaseeh.audio.shortsToLe
import com.renvivio.alfaseeh.audio.successPcm
import com.renvivio.alfaseeh.engine.arabicLabel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAudioTrack

/** Job 7: a right answer writes the success chime to the AudioTrack, a wrong one the error chime. */
@RunWith(RobolectricTestRunner::class)
class SoundTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun answersPlayTheirChimes() {
        val written = mutableListOf<ByteArray>()
        // copyOf keeps each buffer as it was when it was written.
        ShadowAudioTrack.addAudioDataListener { _, data, _ -> written += data.copyOf() }
        val model = rule.activity.model()
        rule.tap("صنّف الكلمة")
        rule.tap("المستوى ١")
        rule.tap(model.classify!!.pick(true).arabicLabel())
        assertArrayEquals(shortsToLe(successPcm()), written.last())
        rule.tap("التالي")
        rule.tap(model.classify!!.pick(false).arabicLabel())
        assertArrayEquals(shortsToLe(errorPcm()), written.last())
        // Exactly two writes: one chime for each answer and no other sound.
        assertEquals(2, written.size)
    }
}
