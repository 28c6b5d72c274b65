package formatting

/** Formats account values for display: a value of digits only is grouped in blocks of four. */
object AccountNumberFormatter {

    fun format(value: String): String {
        val trimmed = value.trim()
        return if (trimmed.isNotEmpty() && trimmed.all { it.isDigit() }) trimmed.chunked(4).joinToString(" ") else trimmed
    }
}
