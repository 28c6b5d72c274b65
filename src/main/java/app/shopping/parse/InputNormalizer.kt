package app.shopping.parse

/**
 * Tidies recognized speech before it is parsed: surrounding whitespace is dropped and runs of
 * whitespace become one space, so words split cleanly on " ".
 */
object InputNormalizer {
    fun normalize(input: String): String = input.trim().replace(Regex("\\s+"), " ")
}
