/*
 * Builds a fixed, in-memory bank of beginner Arabic exercises: word-classification items that pair
 * a sentence, a word index, a category and a short Arabic rationale, plus marked reading passages,
 * each tagged with a level from 1 to 3. Every item goes through c(), which checks the chosen word
 * against splitWords before accepting it, and every passage goes through passage(), which hands
 * the marked text to parseMarkedPassage. Both builders draw ids from module-level counters, so ids
 * follow call order. ContentBank holds the two finished lists and offers per-level filters over
 * them, keeping source order.
 */
package com.renvivio.alfaseeh.content

import com.renvivio.alfaseeh.engine.Category
import com.renvivio.alfaseeh.engine.ClassifyItem
import com.renvivio.alfaseeh.engine.Passage
import com.renvivio.alfaseeh.engine.parseMarkedPassage
import com.renvivio.alfaseeh.engine.splitWords

/**
 * Beginner Arabic content bank: helpers that build typed items and passages.
 */

// ---- Tashkeel marks ----
private const val fatha = "\u064E"     // َ zabar  /a/  (short a)
private const val kasra = "\u0650"     // ِ zer    /i/  (short i)
private const val damma = "\u064F"     // ُ pesh   /u/  (short u)
private const val fathatan = "\u064B"  // ً -an
private const val kasratan = "\u064D"  // ٍ -in
private const val dammatan = "\u064C"  // ٌ -un
private const val sukun = "\u0652"     // no vowel
private const val shadda = "\u0651"    // doubling

/**
 * Single-level sets passed as the levels argument of c(). An item is served for a level when that
 * level is in its set, so a set such as setOf(1, 2) would let one item appear at two levels.
 */
internal val L1 = setOf(1)
internal val L2 = setOf(2)
internal val L3 = setOf(3)

/**
 * Counters shared by every call to c() and passage() in the module, and never reset. The first c()
 * call gets id c001 and the first passage() call gets p01. If c() or passage() ran from elsewhere
 * before ContentBank was first touched, every id below would shift by that many.
 */
private var itemSeq = 0
private var passageSeq = 0

/** Safe builder for a sentence-classification item. Throws if the word does not
 *  match the sentence at index [target] — we never silently commit a bad row. */
internal fun c(
    sentence: String,
    target: Int,
    word: String,
    levels: Set<Int>,
    answer: Category,
    reason: String
): ClassifyItem {
    // The check needs the sentence's word list as splitWords produces it, and compares by plain
    // string equality. The given word must therefore match that token exactly, tashkeel marks
    // included; a word typed without its fatha or damma would fail here.
    val words = splitWords(sentence)
    // getOrNull yields null for a negative target or one past the last word, and null never equals
    // the non-null word. An out-of-range index therefore fails the same check as a wrong word,
    // instead of throwing an index error.
    val actual = words.getOrNull(target)
    // The failure message carries the sentence, the index, the word actually found and the
    // expected word. Because every c() call runs while ContentBank's lists are being built, one
    // bad row makes that initialization throw, and the whole bank is unusable rather than serving
    // a wrong item.
    require(actual == word) {
        "\u00ab$sentence\u00bb [$target] = \u00ab$actual\u00bb\u060C \u0627\u0644\u0645\u062A\u0648\u0642\u0639 \u00ab$word\u00bb"
    }
    // The counter is advanced only after the check passes, so a rejected row never uses up a
    // number. padStart only pads and never cuts, so the 7th item is c007 while a 1000th would be
    // c1000, four digits rather than three.
    val id = "c" + (++itemSeq).toString().padStart(3, '0')
    // The rationale stored on the item is prefixed with the word and a colon. For the first row,
    // the reason "فعل ماض." is stored as "قرأَ: فعل ماض.", so the explanation names its word even
    // when shown away from the sentence.
    return ClassifyItem(id, sentence, target, levels, answer, "$word: $reason")
}

/**
 * Passages have no check step of their own. The level and the marked text go straight to
 * parseMarkedPassage with the new id, and whatever validation happens depends on that function.
 * With two-digit padding the first passage is p01, and a hundredth would be p100.
 */
internal fun passage(level: Int, marked: String): Passage {
    val id = "p" + (++passageSeq).toString().padStart(2, '0')
    return parseMarkedPassage(id, level, marked)
}

/**
 * As a Kotlin object, ContentBank is initialized once, on first access. The classify list is built
 * first and then the passages, because that is their declaration order. Each c() check therefore
 * runs at that moment, not when a level is requested.
 */
object ContentBank {

    // Items are grouped by sentence, and each sentence is repeated once per classified word.
    // Within a sentence target starts at 0 and rises by one. Not every word is covered: in "اجلسْ حيثُ
    // يحلو لكَ" the last word has no item. Level 1 uses only the coarse categories FI3L, ISM and
    // HARF. Levels 2 and 3 split nouns and verbs into the _MABNI and _MURAB variants and keep HARF
    // as it is. The same sentence text can appear at different levels with different categories.
    // The rationale is a short Arabic explanation matching the chosen category.
    val classify: List<ClassifyItem> = listOf(

        c("قرأَ الطالبُ الكتابَ", 0, "قرأَ", L1, Category.FI3L, "فعل ماض."),
        c("قرأَ الطالبُ الكتابَ", 1, "الطالبُ", L1, Category.ISM, "اسم، وهو فاعل مرفوع."),
        c("قرأَ الطالبُ الكتابَ", 2, "الكتابَ", L1, Category.ISM, "اسم، وهو مفعول به منصوب."),

        c("تسقي الأمُّ الحديقةَ", 0, "تسقي", L1, Category.FI3L, "فعل مضارع مرفوع."),
        c("تسقي الأمُّ الحديقةَ", 1, "الأمُّ", L1, Category.ISM, "اسم، وهو فاعل مرفوع."),
        c("تسقي الأمُّ الحديقةَ", 2, "الحديقةَ", L1, Category.ISM, "اسم، وهو مفعول به منصوب."),

        c("يجلسُ الضيفُ في الدارِ", 0, "يجلسُ", L1, Category.FI3L, "فعل مضارع مرفوع."),
        c("يجلسُ الضيفُ في الدارِ", 1, "الضيفُ", L1, Category.ISM, "اسم، وهو فاعل مرفوع."),
        c("يجلسُ الضيفُ في الدارِ", 2, "في", L1, Category.HARF, "حرف جر."),
        c("يجلسُ الضيفُ في الدارِ", 3, "الدارِ", L1, Category.ISM, "اسم مجرور بحرف الجر."),

        c("كتبتْ ليلى قصةً جميلةً", 0, "كتبتْ", L1, Category.FI3L, "فعل ماض، والتاء تاء التأنيث."),
        c("كتبتْ ليلى قصةً جميلةً", 1, "ليلى", L1, Category.ISM, "اسم علم."),
        c("كتبتْ ليلى قصةً جميلةً", 2, "قصةً", L1, Category.ISM, "اسم، وهو مفعول به منصوب."),
        c("كتبتْ ليلى قصةً جميلةً", 3, "جميلةً", L1, Category.ISM, "اسم، وهو نعت منصوب."),

        c("هذا قلمٌ جديدٌ", 0, "هذا", L1, Category.ISM, "اسم إشارة."),
        c("هذا قلمٌ جديدٌ", 1, "قلمٌ", L1, Category.ISM, "اسم، وهو خبر مرفوع."),
        c("هذا قلمٌ جديدٌ", 2, "جديدٌ", L1, Category.ISM, "اسم، وهو نعت مرفوع."),

        c("منْ فتحَ النافذةَ؟", 0, "منْ", L1, Category.ISM, "اسم استفهام."),
        c("منْ فتحَ النافذةَ؟", 1, "فتحَ", L1, Category.FI3L, "فعل ماض."),
        c("منْ فتحَ النافذةَ؟", 2, "النافذةَ", L1, Category.ISM, "اسم، وهو مفعول به منصوب."),

        c("ذهبتْ سارةُ إلى السوقِ", 0, "ذهبتْ", L1, Category.FI3L, "فعل ماض، والتاء تاء التأنيث."),
        c("ذهبتْ سارةُ إلى السوقِ", 1, "سارةُ", L1, Category.ISM, "اسم علم، وهو فاعل مرفوع."),
        c("ذهبتْ سارةُ إلى السوقِ", 2, "إلى", L1, Category.HARF, "حرف جر."),
        c("ذهبتْ سارةُ إلى السوقِ", 3, "السوقِ", L1, Category.ISM, "اسم مجرور بحرف الجر."),

        c("يلعبُ الأطفالُ في الساحةِ", 0, "يلعبُ", L1, Category.FI3L, "فعل مضارع مرفوع."),
        c("يلعبُ الأطفالُ في الساحةِ", 1, "الأطفالُ", L1, Category.ISM, "اسم، وهو فاعل مرفوع."),
        c("يلعبُ الأطفالُ في الساحةِ", 2, "في", L1, Category.HARF, "حرف جر."),
        c("يلعبُ الأطفالُ في الساحةِ", 3, "الساحةِ", L1, Category.ISM, "اسم مجرور بحرف الجر."),

        c("هلْ فهمتَ الدرسَ؟", 0, "هلْ", L1, Category.HARF, "حرف استفهام."),
        c("هلْ فهمتَ الدرسَ؟", 1, "فهمتَ", L1, Category.FI3L, "فعل ماض، والتاء فاعل."),
        c("هلْ فهمتَ الدرسَ؟", 2, "الدرسَ", L1, Category.ISM, "اسم، وهو مفعول به منصوب."),

        c("لا تقطعْ زهرةَ البستانِ", 0, "لا", L1, Category.HARF, "حرف نهي يجزم الفعل المضارع."),
        c("لا تقطعْ زهرةَ البستانِ", 1, "تقطعْ", L1, Category.FI3L, "فعل مضارع مجزوم."),
        c("لا تقطعْ زهرةَ البستانِ", 2, "زهرةَ", L1, Category.ISM, "اسم، وهو مفعول به منصوب."),
        c("لا تقطعْ زهرةَ البستانِ", 3, "البستانِ", L1, Category.ISM, "اسم مجرور بالإضافة."),

        c("عادَ المسافرُ منْ سفرِه", 0, "عادَ", L1, Category.FI3L, "فعل ماض."),
        c("عادَ المسافرُ منْ سفرِه", 1, "المسافرُ", L1, Category.ISM, "اسم، وهو فاعل مرفوع."),
        c("عادَ المسافرُ منْ سفرِه", 2, "منْ", L1, Category.HARF, "حرف جر."),
        c("عادَ المسافرُ منْ سفرِه", 3, "سفرِه", L1, Category.ISM, "اسم مجرور، والهاء ضمير متصل."),

        c("الشمسُ تشرقُ كلَّ صباحٍ", 0, "الشمسُ", L1, Category.ISM, "اسم، وهو مبتدأ مرفوع."),
        c("الشمسُ تشرقُ كلَّ صباحٍ", 1, "تشرقُ", L1, Category.FI3L, "فعل مضارع مرفوع، والجملة خبر."),
        c("الشمسُ تشرقُ كلَّ صباحٍ", 2, "كلَّ", L1, Category.ISM, "اسم يدل على الإحاطة، وهو هنا ظرف زمان."),
        c("الشمسُ تشرقُ كلَّ صباحٍ", 3, "صباحٍ", L1, Category.ISM, "اسم مجرور بالإضافة."),

        c("وضعَ النجارُ المسمارَ على اللوحِ", 0, "وضعَ", L1, Category.FI3L, "فعل ماض."),
        c("وضعَ النجارُ المسمارَ على اللوحِ", 1, "النجارُ", L1, Category.ISM, "اسم، وهو فاعل مرفوع."),
        c("وضعَ النجارُ المسمارَ على اللوحِ", 2, "المسمارَ", L1, Category.ISM, "اسم، وهو مفعول به منصوب."),
        c("وضعَ النجارُ المسمارَ على اللوحِ", 3, "على", L1, Category.HARF, "حرف جر."),
        c("وضعَ النجارُ المسمارَ على اللوحِ", 4, "اللوحِ", L1, Category.ISM, "اسم مجرور بحرف الجر."),

        c("أحبُّ القراءةَ قبلَ النومِ", 0, "أحبُّ", L1, Category.FI3L, "فعل مضارع مرفوع."),
        c("أحبُّ القراءةَ قبلَ النومِ", 1, "القراءةَ", L1, Category.ISM, "اسم، وهو مفعول به منصوب."),
        c("أحبُّ القراءةَ قبلَ النومِ", 2, "قبلَ", L1, Category.ISM, "اسم، وهو ظرف زمان، وليس حرف جر."),
        c("أحبُّ القراءةَ قبلَ النومِ", 3, "النومِ", L1, Category.ISM, "اسم مجرور بالإضافة."),

        c("الذي اجتهدَ نجحَ", 0, "الذي", L1, Category.ISM, "اسم موصول."),
        c("الذي اجتهدَ نجحَ", 1, "اجتهدَ", L1, Category.FI3L, "فعل ماض، والجملة صلة الموصول."),
        c("الذي اجتهدَ نجحَ", 2, "نجحَ", L1, Category.FI3L, "فعل ماض."),

        c("تطيرُ العصافيرُ فوقَ السورِ", 0, "تطيرُ", L1, Category.FI3L, "فعل مضارع مرفوع."),
        c("تطيرُ العصافيرُ فوقَ السورِ", 1, "العصافيرُ", L1, Category.ISM, "اسم، وهو فاعل مرفوع."),
        c("تطيرُ العصافيرُ فوقَ السورِ", 2, "فوقَ", L1, Category.ISM, "اسم، وهو ظرف مكان، وليس حرف جر."),
        c("تطيرُ العصافيرُ فوقَ السورِ", 3, "السورِ", L1, Category.ISM, "اسم مجرور بالإضافة."),

        c("يشربُ الضيوفُ الشايَ في المجلسِ", 0, "يشربُ", L1, Category.FI3L, "فعل مضارع مرفوع."),
        c("يشربُ الضيوفُ الشايَ في المجلسِ", 1, "الضيوفُ", L1, Category.ISM, "اسم، وهو فاعل مرفوع."),
        c("يشربُ الضيوفُ الشايَ في المجلسِ", 2, "الشايَ", L1, Category.ISM, "اسم، وهو مفعول به منصوب."),
        c("يشربُ الضيوفُ الشايَ في المجلسِ", 3, "في", L1, Category.HARF, "حرف جر."),
        c("يشربُ الضيوفُ الشايَ في المجلسِ", 4, "المجلسِ", L1, Category.ISM, "اسم مجرور بحرف الجر."),

        c("هذا كتابٌ مفيدٌ", 0, "هذا", L2, Category.ISM_MABNI, "اسم إشارة مبني، وهو مبتدأ."),
        c("هذا كتابٌ مفيدٌ", 1, "كتابٌ", L2, Category.ISM_MURAB, "اسم معرب، وهو خبر مرفوع."),
        c("هذا كتابٌ مفيدٌ", 2, "مفيدٌ", L2, Category.ISM_MURAB, "اسم معرب، وهو نعت مرفوع."),

        c("كتبَ الخبازُ الرغيفَ", 0, "كتبَ", L2, Category.FI3L_MABNI, "فعل ماض مبني على الفتح."),
        c("كتبَ الخبازُ الرغيفَ", 1, "الخبازُ", L2, Category.ISM_MURAB, "اسم معرب، وهو فاعل مرفوع."),
        c("كتبَ الخبازُ الرغيفَ", 2, "الرغيفَ", L2, Category.ISM_MURAB, "اسم معرب، وهو مفعول به منصوب."),

        c("يكتبُ التلميذُ وظيفتَه", 0, "يكتبُ", L2, Category.FI3L_MURAB, "فعل مضارع مرفوع، فهو معرب."),
        c("يكتبُ التلميذُ وظيفتَه", 1, "التلميذُ", L2, Category.ISM_MURAB, "اسم معرب، وهو فاعل مرفوع."),
        c("يكتبُ التلميذُ وظيفتَه", 2, "وظيفتَه", L2, Category.ISM_MURAB, "اسم معرب، وهو مفعول به، والهاء ضمير متصل."),

        c("منْ زارَ المكتبةَ؟", 0, "منْ", L2, Category.ISM_MABNI, "اسم استفهام مبني على السكون."),
        c("منْ زارَ المكتبةَ؟", 1, "زارَ", L2, Category.FI3L_MABNI, "فعل ماض مبني على الفتح."),
        c("منْ زارَ المكتبةَ؟", 2, "المكتبةَ", L2, Category.ISM_MURAB, "اسم معرب، وهو مفعول به منصوب."),

        c("هذه حديقةٌ واسعةٌ", 0, "هذه", L2, Category.ISM_MABNI, "اسم إشارة مبني على الكسر."),
        c("هذه حديقةٌ واسعةٌ", 1, "حديقةٌ", L2, Category.ISM_MURAB, "اسم معرب، وهو خبر مرفوع."),
        c("هذه حديقةٌ واسعةٌ", 2, "واسعةٌ", L2, Category.ISM_MURAB, "اسم معرب، وهو نعت مرفوع."),

        c("نحنُ نحبُّ الخيرَ", 0, "نحنُ", L2, Category.ISM_MABNI, "ضمير منفصل مبني على الضم."),
        c("نحنُ نحبُّ الخيرَ", 1, "نحبُّ", L2, Category.FI3L_MURAB, "فعل مضارع مرفوع، فهو معرب."),
        c("نحنُ نحبُّ الخيرَ", 2, "الخيرَ", L2, Category.ISM_MURAB, "اسم معرب، وهو مفعول به منصوب."),

        c("هو صادقٌ في قولِه", 0, "هو", L2, Category.ISM_MABNI, "ضمير منفصل مبني على الفتح."),
        c("هو صادقٌ في قولِه", 1, "صادقٌ", L2, Category.ISM_MURAB, "اسم معرب، وهو خبر مرفوع."),
        c("هو صادقٌ في قولِه", 2, "في", L2, Category.HARF, "حرف جر."),
        c("هو صادقٌ في قولِه", 3, "قولِه", L2, Category.ISM_MURAB, "اسم معرب مجرور، والهاء ضمير متصل."),

        c("التي فازتْ فرِحتْ", 0, "التي", L2, Category.ISM_MABNI, "اسم موصول مبني على السكون."),
        c("التي فازتْ فرِحتْ", 1, "فازتْ", L2, Category.FI3L_MABNI, "فعل ماض مبني على الفتح، والتاء تاء التأنيث."),
        c("التي فازتْ فرِحتْ", 2, "فرِحتْ", L2, Category.FI3L_MABNI, "فعل ماض مبني على الفتح، والتاء تاء التأنيث."),

        c("لمْ يهملْ حسامٌ درسَه", 0, "لمْ", L3, Category.HARF, "حرف جزم."),
        c("لمْ يهملْ حسامٌ درسَه", 1, "يهملْ", L3, Category.FI3L_MURAB, "فعل مضارع مجزوم، والجزم علامة إعراب لا بناء."),
        c("لمْ يهملْ حسامٌ درسَه", 2, "حسامٌ", L3, Category.ISM_MURAB, "اسم معرب، وهو فاعل مرفوع."),
        c("لمْ يهملْ حسامٌ درسَه", 3, "درسَه", L3, Category.ISM_MURAB, "اسم معرب، وهو مفعول به منصوب."),

        c("يا سميرُ أقبلْ", 0, "يا", L3, Category.HARF, "حرف نداء."),
        c("يا سميرُ أقبلْ", 1, "سميرُ", L3, Category.ISM_MABNI, "منادى مفرد علم مبني على الضم."),
        c("يا سميرُ أقبلْ", 2, "أقبلْ", L3, Category.FI3L_MABNI, "فعل أمر مبني على السكون."),

        c("اجلسْ حيثُ يحلو لكَ", 0, "اجلسْ", L3, Category.FI3L_MABNI, "فعل أمر مبني على السكون."),
        c("اجلسْ حيثُ يحلو لكَ", 1, "حيثُ", L3, Category.ISM_MABNI, "ظرف مكان مبني على الضم."),
        c("اجلسْ حيثُ يحلو لكَ", 2, "يحلو", L3, Category.FI3L_MURAB, "فعل مضارع مرفوع بضمة مقدرة، فهو معرب."),

        c("متى يطلعُ القمرُ؟", 0, "متى", L3, Category.ISM_MABNI, "اسم استفهام مبني على السكون."),
        c("متى يطلعُ القمرُ؟", 1, "يطلعُ", L3, Category.FI3L_MURAB, "فعل مضارع مرفوع، فهو معرب."),
        c("متى يطلعُ القمرُ؟", 2, "القمرُ", L3, Category.ISM_MURAB, "اسم معرب، وهو فاعل مرفوع."),

        c("رأيتُ الذي نجحَ", 0, "رأيتُ", L3, Category.FI3L_MABNI, "فعل ماض مبني على السكون لاتصاله بتاء الفاعل."),
        c("رأيتُ الذي نجحَ", 1, "الذي", L3, Category.ISM_MABNI, "اسم موصول مبني على السكون."),
        c("رأيتُ الذي نجحَ", 2, "نجحَ", L3, Category.FI3L_MABNI, "فعل ماض مبني على الفتح."),

        c("سوفَ يزورُ العمُّ القريةَ", 0, "سوفَ", L3, Category.HARF, "حرف يفيد الاستقبال."),
        c("سوفَ يزورُ العمُّ القريةَ", 1, "يزورُ", L3, Category.FI3L_MURAB, "فعل مضارع مرفوع، فهو معرب."),
        c("سوفَ يزورُ العمُّ القريةَ", 2, "العمُّ", L3, Category.ISM_MURAB, "اسم معرب، وهو فاعل مرفوع."),
        c("سوفَ يزورُ العمُّ القريةَ", 3, "القريةَ", L3, Category.ISM_MURAB, "اسم معرب، وهو مفعول به منصوب."),

        c("أنتِ رسمتِ لوحةً", 0, "أنتِ", L3, Category.ISM_MABNI, "ضمير منفصل مبني على الكسر."),
        c("أنتِ رسمتِ لوحةً", 1, "رسمتِ", L3, Category.FI3L_MABNI, "فعل ماض مبني على السكون لاتصاله بتاء الفاعل."),
        c("أنتِ رسمتِ لوحةً", 2, "لوحةً", L3, Category.ISM_MURAB, "اسم معرب، وهو مفعول به منصوب."),

        c("أينَ وضعتَ الكتابَ؟", 0, "أينَ", L3, Category.ISM_MABNI, "اسم استفهام مبني على الفتح."),
        c("أينَ وضعتَ الكتابَ؟", 1, "وضعتَ", L3, Category.FI3L_MABNI, "فعل ماض مبني على السكون لاتصاله بتاء الفاعل."),
        c("أينَ وضعتَ الكتابَ؟", 2, "الكتابَ", L3, Category.ISM_MURAB, "اسم معرب، وهو مفعول به منصوب."),

        c("لنْ يتأخرَ القطارُ", 0, "لنْ", L3, Category.HARF, "حرف نصب."),
        c("لنْ يتأخرَ القطارُ", 1, "يتأخرَ", L3, Category.FI3L_MURAB, "فعل مضارع منصوب، والنصب علامة إعراب."),
        c("لنْ يتأخرَ القطارُ", 2, "القطارُ", L3, Category.ISM_MURAB, "اسم معرب، وهو فاعل مرفوع."),

        c("كيفَ يصلُ الضيفُ؟", 0, "كيفَ", L3, Category.ISM_MABNI, "اسم استفهام مبني على الفتح."),
        c("كيفَ يصلُ الضيفُ؟", 1, "يصلُ", L3, Category.FI3L_MURAB, "فعل مضارع مرفوع، فهو معرب."),
        c("كيفَ يصلُ الضيفُ؟", 2, "الضيفُ", L3, Category.ISM_MURAB, "اسم معرب، وهو فاعل مرفوع."),

        c("إنَّ الجوَّ لطيفٌ اليومَ", 0, "إنَّ", L3, Category.HARF, "حرف ناسخ."),
        c("إنَّ الجوَّ لطيفٌ اليومَ", 1, "الجوَّ", L3, Category.ISM_MURAB, "اسم معرب، وهو اسم إن منصوب."),
        c("إنَّ الجوَّ لطيفٌ اليومَ", 2, "لطيفٌ", L3, Category.ISM_MURAB, "اسم معرب، وهو خبر إن مرفوع."),
        c("إنَّ الجوَّ لطيفٌ اليومَ", 3, "اليومَ", L3, Category.ISM_MURAB, "اسم معرب، وهو ظرف زمان منصوب."),

        c("قدْ يثمرُ الصبرُ", 0, "قدْ", L3, Category.HARF, "حرف يفيد التحقيق أو التقليل."),
        c("قدْ يثمرُ الصبرُ", 1, "يثمرُ", L3, Category.FI3L_MURAB, "فعل مضارع مرفوع، فهو معرب."),
        c("قدْ يثمرُ الصبرُ", 2, "الصبرُ", L3, Category.ISM_MURAB, "اسم معرب، وهو فاعل مرفوع."),

        c("أولئك طلابٌ مجتهدونَ", 0, "أولئك", L3, Category.ISM_MABNI, "اسم إشارة مبني على الكسر."),
        c("أولئك طلابٌ مجتهدونَ", 1, "طلابٌ", L3, Category.ISM_MURAB, "اسم معرب، وهو خبر مرفوع."),
        c("أولئك طلابٌ مجتهدونَ", 2, "مجتهدونَ", L3, Category.ISM_MURAB, "اسم معرب، وهو نعت مرفوع بالواو."),

        c("أبوكَ يقرأُ الجريدةَ", 0, "أبوكَ", L3, Category.ISM_MURAB, "اسم معرب من الأسماء الخمسة، وهو مبتدأ مرفوع بالواو."),
        c("أبوكَ يقرأُ الجريدةَ", 1, "يقرأُ", L3, Category.FI3L_MURAB, "فعل مضارع مرفوع بضمة مقدرة، فهو معرب."),
        c("أبوكَ يقرأُ الجريدةَ", 2, "الجريدةَ", L3, Category.ISM_MURAB, "اسم معرب، وهو مفعول به منصوب."),
    )

    /**
     * Five passages per level, built in the order shown, so if no other passage() call runs first,
     * level 1 gets p01 to p05, level 2 gets p06 to p10 and level 3 gets p11 to p15. Text in double
     * braces is passed through untouched for parseMarkedPassage to read. In the level 1 and 2
     * strings the braces wrap letters of unvowelled words. In the level 3 strings, which carry
     * full tashkeel, some braces wrap a lone vowel mark or a shadda and others a letter.
     */
    val passages: List<Passage> = listOf(

        passage(1, "يحب ال{{ط}}فل أن ي{{ق}}رأ {{ص}}صة قبل النوم، ثم يطفئ ال{{م}}صباح بهدوء."),
        passage(1, "ي{{خ}}رج ال{{ت}}لاميذ إلى ال{{س}}احة بعد الدرس فيجرون ويتحدثون ب{{ف}}رح."),
        passage(1, "{{ي}}زرع ال{{ف}}لاح {{ش}}جرة كل عام حتى تصير ال{{ق}}رية خضراء في الربيع."),
        passage(1, "{{ت}}حمل ال{{ن}}حلة ال{{ر}}حيق إلى الخلية ثم تصنع منه {{ع}}سلًا."),
        passage(1, "يقرأ ال{{ج}}د {{ح}}كاية قصيرة لأحفاده {{ق}}رب ال{{م}}دفأة."),

        passage(2, "تتع{{ا}}ون الأس{{ر}}ة في البيت، فيغ{{س}}ل أح{{د}}هم الص{{ح}}ون وير{{ت}}ب غيره الكتب على الرف."),
        passage(2, "يست{{م}}ع الطلاب إلى ش{{ر}}ح الم{{ع}}لم ثم يح{{ل}}ون التم{{ر}}ين في الدف{{ت}}ر."),
        passage(2, "ف{{ت}}ح الو{{ل}}د النا{{ف}}ذة فد{{خ}}ل نس{{ي}}م عليل وامتلأت الغر{{ف}}ة برائحة الياسمين."),
        passage(2, "عاد الرا{{ع}}ي بالأغ{{ن}}ام قبل الغ{{ر}}وب و{{س}}ق{{ا}}ها عند الب{{ئ}}ر."),
        passage(2, "ي{{ض}}ع النج{{ا}}ر الم{{س}}مار في ط{{ر}}ف ال{{ل}}وح بعناية."),

        passage(3, "الْ{{ع}}ِلْم{{ُ}} نُورٌ يَكْ{{ش}}ِفُ الظ{{ّ}}َلَامَ، وَال{{ص}}َّبْرُ مِفْتَاحُ الْفَرَج{{ِ}}."),
        passage(3, "يَ{{ق}}ْرَأُ الْوَلَد{{ُ}} كِ{{ت}}َابَهُ {{ف}}ِي الْمَسَاء{{ِ}}."),
        passage(3, "نَح{{ْ}}نُ نَ{{ز}}ْرَعُ الْ{{و}}َر{{ْ}}دَ فِي حَدِي{{ق}}َةِ الْمَدْرَسَةِ."),
        passage(3, "يَ{{خ}}ْرُجُ الت{{ّ}}َلَامِي{{ذ}}ُ إِلَى السَّاحَةِ بَعْد{{َ}} الدَّر{{ْ}}سِ."),
        passage(3, "الص{{ّ}}َدِيقُ الْوَفِيُّ يَ{{ق}}ِفُ مَع{{َ}} صَا{{ح}}ِب{{ِ}}هِ فِي الضِّيقِ وَفِي الرَّخَاءِ."),
    )

    // An item is returned when its levels set contains the requested level, so one item could
    // serve several levels. Every item here lists exactly one level. Source order is kept, so each
    // sentence's items stay together in ascending target order. A level with no items, such as 0 or 4,
    // yields an empty list rather than an error.
    fun classifyFor(level: Int): List<ClassifyItem> =
        classify.filter { level in it.levels }

    /**
     * Unlike classifyFor, this compares the passage's single level with ==, so each passage serves
     * exactly one level. Source order is kept; for example, passagesFor(2) returns the five level
     * 2 passages in the order written. A level with no passages, such as 0 or 4, gives an empty
     * list.
     */
    fun passagesFor(level: Int): List<Passage> =
        passages.filter { it.level == level }
}
