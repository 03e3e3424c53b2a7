package com.renvivio.alfaseeh.engine

enum class Category { ISM, FI3L, HARF, ISM_MURAB, ISM_MABNI, FI3L_MURAB, FI3L_MABNI }

/**
 * The murab/mabni splits fold back to their parent. HARF has no split.
 */
fun Category.coarse(): Category = when (this) {
    Category.ISM, Category.ISM_MURAB, Category.ISM_MABNI -> Category.ISM
    Category.FI3L, Category.FI3L_MURAB, Category.FI3L_MABNI -> Category.FI3L
    Category.HARF -> Category.HARF
}

/** Arabic display labels. */
fun Category.arabicLabel(): String = when (this) {
    Category.ISM -> "اسم"
    Category.ISM_MURAB -> "اسم معرب"
    Category.ISM_MABNI -> "اسم مبني"
    Category.FI3L -> "فعل"
    Category.FI3L_MURAB -> "فعل معرب"
    Category.FI3L_MABNI -> "فعل مبني"
    Category.HARF -> "حرف"
}

/**
 * Every level except 1, including out-of-range ones, gets the fine-grained list.
 */
fun categoriesForLevel(level: Int): List<Category> =
    if (level == 1) listOf(Category.ISM, Category.FI3L, Category.HARF)
    else listOf(
        Category.ISM_MURAB, Category.ISM_MABNI,
        Category.FI3L_MURAB, Category.FI3L_MABNI,
        Category.HARF,
    )

// ─── Pure functions ─────────────────────────────────────────────────────────

/** The category shown as the answer at a level: the coarse one at level 1 and below. */
fun answerShownAt(expected: Category, level: Int): Category =
    if (level <= 1) expected.coarse() else expected

/** Level 1 compares coarse categories; levels 2 and 3 need an exact match. */
fun isCorrectAnswer(expected: Category, chosen: Category, level: Int): Boolean {
    // Unlike answerShownAt, this throws IllegalArgumentException outside 1..3.
    require(level in 1..3) { "Level must be 1, 2, or 3" }
    // At level 1, expected ISM_MURAB with chosen ISM_MABNI is accepted, since both coarsen to ISM.
    return if (level == 1) expected.coarse() == chosen.coarse() else expected == chosen
}
