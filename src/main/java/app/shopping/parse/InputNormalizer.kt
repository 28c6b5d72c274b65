package app.shopping.parse

/**
 * Tidies recognized speech before it is parsed: surrounding whitespace is dropped and runs of
 * whitespace become one space, so words split cleanly on " ", and number words become digits
 * ("två liter mjölk" gives "2 liter mjölk"), so the parser reads them as amounts.
 */
object InputNormalizer {
    fun normalize(input: String): String =
        input.trim().replace(Regex("\\s+"), " ").let { if (it.isEmpty()) it else SwedishNumberWords.convertWordsToNumbers(it) }
}
