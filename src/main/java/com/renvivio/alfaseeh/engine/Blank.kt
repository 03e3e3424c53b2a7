/*
 * A gap in a passage, ordered by index and checked against expected.
 */
package com.renvivio.alfaseeh.engine

data class Blank(val index: Int, val expected: String, val kind: BlankKind)
