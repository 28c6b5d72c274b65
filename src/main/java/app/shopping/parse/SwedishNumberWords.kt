/*
 * Replaces spelled-out Swedish numbers in a phrase with digits. A word list in which each position
 * spells its own number is built once. convertWordsToNumbers splits the lowercased input on spaces
 * and swaps each word found in that list, or "en", for its number.
 */
package app.shopping.parse

import java.text.NumberFormat
import java.util.Locale

object SwedishNumberWords {
    private val ONES = arrayOf("", "ett", "två", "tre", "fyra", "fem", "sex", "sju", "åtta", "nio",
            "tio", "elva", "tolv", "tretton", "fjorton", "femton", "sexton", "sjutton", "arton", "nitton")
    private val TENS = arrayOf("", "", "tjugo", "trettio", "fyrtio", "femtio", "sextio", "sjuttio", "åttio", "nittio")
    private val words = buildWordList()

    private fun toWords(input: Int): String? {
        return when {
            // Words are joined without spaces. For example, 345 gives ONES[3] + "hundra" +
            // toWords(45), which is "tre" + "hundra" + "fyrtio" + "fem", or "trehundrafyrtiofem".
            // 1_0000 is 10000, so only 0 to 9999 are spelled out.
            input < 20 -> ONES[input]
            input < 100 -> TENS[input / 10] + ONES[input % 10]
            input < 1000 -> ONES[input / 100] + "hundra" + if (input % 100 > 0) toWords(input % 100) else ""
            input < 1_0000 -> ONES[input / 1_000] + "tusen" + if (input % 1_000 > 0) toWords(input % 1_000) else ""
            else -> null
        }
    }

    // Index in the list equals the number the word spells
    private fun buildWordList(): ArrayList<String> {
        val list = ArrayList<String>()
        // 10000 yields null and is skipped, so list positions 0 to 9999 still match their numbers.
        for (i in 0..1_0000) {
            val word = toWords(i) ?: continue
            list.add(word)
        }
        return list
    }

    fun convertWordsToNumbers(input: String): String {
        val formatter = NumberFormat.getInstance(Locale("se-sv"))
        val sb = StringBuilder()
        var first = true
        for (word in input.lowercase(Locale.ROOT).split(" ")) {
            sb.append(if (first) "" else " ")
            first = false
            // "en" is handled on its own because ONES holds "ett" for 1. For example, "två liter
            // mjölk" becomes "2 liter mjölk".
            val out = if (word.equals("en", true)) {
                "1"
            } else if (words.contains(word.lowercase())) {
                formatter.format(words.indexOf(word).toLong())
            } else {
                word
            }
            sb.append(out)
        }
        return sb.toString()
    }
}
