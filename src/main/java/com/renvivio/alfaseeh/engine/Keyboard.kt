package com.renvivio.alfaseeh.engine

/**
 * The on-screen keyboard's letter keys: the 28 letters, then the hamza forms, taa marbuta and
 * alif maqsura, so every letter a blank holds has a key.
 */
val arabicLetters: List<String> = listOf(
    "ا", "ب", "ت", "ث", "ج", "ح", "خ",
    "د", "ذ", "ر", "ز", "س", "ش", "ص",
    "ض", "ط", "ظ", "ع", "غ", "ف", "ق",
    "ك", "ل", "م", "ن", "ه", "و", "ي",
    "ء", "أ", "إ", "ؤ", "ئ", "ة", "ى",
)

/** The eight marks of [TashkeelChars], each with its Arabic name. */
val tashkeelKeys: List<TashkeelKey> = listOf(
    TashkeelKey("\u064E", "فتحة"),
    TashkeelKey("\u064F", "ضمة"),
    TashkeelKey("\u0650", "كسرة"),
    TashkeelKey("\u0652", "سكون"),
    TashkeelKey("\u064B", "تنوين الفتح"),
    TashkeelKey("\u064C", "تنوين الضم"),
    TashkeelKey("\u064D", "تنوين الكسر"),
    TashkeelKey("\u0651", "شدة"),
)
