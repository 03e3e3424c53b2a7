package com.renvivio.alfaseeh.engine

/**
 * Pure: the words of a sentence, split on whitespace, each as written but without the trailing
 * «؟» that ends a question. A [ClassifyItem.targetIndex] counts words in this list.
 */
fun splitWords(sentence: String): List<String> =
    sentence.trim().split(Regex("\\s+")).map { it.removeSuffix("؟") }
