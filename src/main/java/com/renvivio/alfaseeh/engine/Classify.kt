/*
 * Draws count random items tagged for a level, and throws IllegalArgumentException when fewer than
 * count qualify.
 */
package com.renvivio.alfaseeh.engine

import kotlin.random.Random

fun pickClassifyItems(pool: List<ClassifyItem>, level: Int, count: Int = 8,
                      random: Random = Random.Default): List<ClassifyItem> {
    val eligible = pool.filter { level in it.levels }
    require(eligible.size >= count) { "Level $level has ${eligible.size} items, need $count" }
    return eligible.shuffled(random).take(count)
}
