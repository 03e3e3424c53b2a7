/*
 * Holds the app's Arabic interface text as constants on one object, plus helpers that pick text by
 * difficulty level. The three level functions share one mapping. Level 1 and level 2 each get
 * their own string, and every other value (0, negatives, 3 and above) gets the hardest tier.
 * allText joins a fixed set of these strings, one per line.
 */
package com.renvivio.alfaseeh.content

object UiCopy {
    const val APP_NAME = "الفصيح"
    const val TAGLINE = "تمارين النحو والإعراب والتشكيل"
    const val PACKAGE_NAME = "com.renvivio.alfaseeh"
    /**
     * The text is built by concatenation. The double newlines split it into three paragraphs when
     * shown.
     */
    val ABOUT_BODY =
        "الفصيح تطبيق تعليمي أصلي لتمارين النحو والإعراب والتشكيل.\n\n" +
            "تقرأ جملة ثم تصنّف الكلمة المطلوبة، أو تكمل حرفًا وحركةً ناقصة " +
            "في نص قصير. إذا أخطأت تظهر القاعدة، ثم تنتقل إلى السؤال التالي.\n\n" +
            "كتبه سامر الخطيب. المحتوى والرسوم والأصوات أُعدّت لهذا التطبيق."

    const val PASSAGE = "النص"
    const val CLASSIFY = "صنّف الكلمة"
    const val CLASSIFY_SHORT = "التصنيف"
    const val COMPLETE = "أكمل النص"
    const val COMPLETE_SHORT = "الإكمال"
    const val POINTS = "النقاط"
    const val ACCURACY = "دقة"
    const val STREAK = "أطول سلسلة"
    const val RUN_STREAK = "سلسلة"
    const val LEVEL = "المستوى"
    const val PICK_LEVEL = "اختر المستوى"
    const val MENU = "القائمة"
    const val ABOUT = "حول التطبيق"
    const val PACKAGE_LABEL = "اسم الحزمة"
    const val LEARN = "تعلّم"
    const val AGAIN = "أعد التمرين"
    const val NEXT_PASSAGE = "النص التالي"
    const val TO_RESULT = "النتيجة"
    const val BACK = "رجوع"
    const val NEXT = "التالي"
    const val CORRECT = "صواب"
    const val BRAVO = "أحسنت"
    const val WRONG = "خطأ"
    const val RETRY_HINT = "حاول مرة أخرى"
    const val PROMPT_FILL = "أدخل الحرف أو حركة التشكيل"
    const val LAST_SESSION = "آخر تمرين"
    const val BEST_TITLE = "أفضل دقة"
    const val NO_SCORE = "لم يُجرَّ تمرين بعد"
    const val PASSAGE_DONE = "اكتمل هذا النص"
    const val NEED_MARK = "المطلوب: حركة"
    const val NEED_LETTER = "المطلوب: حرف"
    const val REVEALED_HINT = "ظهرت الإجابة في النص"

    const val EASY = "سهل"
    const val MID = "متوسط"
    const val HARD = "متقدم"

    /**
     * Values outside 1 and 2 are not rejected. For example, levelName(0) and levelName(7) both
     * return HARD.
     */
    fun levelName(level: Int): String = when (level) {
        1 -> EASY; 2 -> MID; else -> HARD
    }

    /**
     * Uses the same level mapping as levelName, so an out-of-range level shows the advanced
     * description.
     */
    fun classifyBlurb(level: Int): String = when (level) {
        1 -> "ميّز الكلمة: اسم، أو فعل، أو حرف."
        2 -> "ميّز المعرب من المبني في الاسم والفعل، وأبقِ الحرف كما هو."
        else -> "جمل أطول، وأدوات مثل سوف ويا وحيث، مع إعراب أدق."
    }

    fun completeBlurb(level: Int): String = when (level) {
        1 -> "أكمل حروفًا قليلة في كلمات قصيرة."
        2 -> "الحروف الناقصة أكثر، ومنها حروف في وسط الكلمة."
        else -> "أكمل الحرف أو حركة التشكيل في نص مضبوط."
    }

    /**
     * Every appended piece is followed by '\n', so the result ends with a newline. ABOUT_BODY has
     * newlines of its own, so the line count is more than the number of pieces.
     */
    fun allText(): String = buildString {
        append(APP_NAME)
        append('\n')
        append(TAGLINE)
        append('\n')
        append(CLASSIFY)
        append('\n')
        append(COMPLETE)
        append('\n')
        append(ABOUT)
        append('\n')
        append(PICK_LEVEL)
        append('\n')
        append(ABOUT_BODY)
        append('\n')
        append(PACKAGE_NAME)
        append('\n')
        // Adds the blurbs level by level, classify before complete each time: six lines in total.
        for (level in 1..3) {
            append(classifyBlurb(level))
            append('\n')
            append(completeBlurb(level))
            append('\n')
        }
    }
}
