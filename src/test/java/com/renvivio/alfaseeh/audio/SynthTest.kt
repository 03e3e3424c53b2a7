/*
 * Checks the synthesized chimes' sample counts, the silent first sample and gap in the success
 * chime, and that the success wave swings both ways. It also checks that 16-bit samples become
 * little-endian bytes.
 */
package com.renvivio.alfaseeh.audio

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SynthTest {
    @Test fun chimesHaveTheirLengthsFadesAndSilentGap() {
        val success = successPcm()
        assertEquals(5908, success.size)
        assertEquals(2866, errorPcm().size)
        // 90 ms of C5 is 1984 samples, then a 617-sample gap.
        assertEquals(0, success[0].toInt())
        assertTrue(success.copyOfRange(1984, 1984 + 617).all { it.toInt() == 0 })
        assertTrue(success.any { it > 0 } && success.any { it < 0 })
    }

    @Test fun samplesAreLittleEndian() {
        // -2 is 0xFFFE and 258 is 0x0102, so each sample gives its low byte first: FE FF, then 02
        // 01.
        assertArrayEquals(byteArrayOf(0xFE.toByte(), 0xFF.toByte(), 0x02, 0x01), shortsToLe(shortArrayOf(-2, 258)))
    }
}
