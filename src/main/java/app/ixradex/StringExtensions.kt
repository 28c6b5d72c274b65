package app.ixradex

import java.util.Locale

/** The text with its first letter in upper case (Swedish rules). */
fun String.capitalizeFirst(): String = StringFormatter.capitalizeFirst(this)

fun String.normalizeCase(): String = StringFormatter.normalizeCase(this)

fun String.normalizePercent(): String = StringFormatter.normalizePercent(this)

fun String.formatWithGap(): String = StringFormatter.formatWithGap(this)

fun String.replaceSpacesWithNbsp(): String = StringFormatter.replaceSpacesWithNbsp(this)

fun Int.formatNumber(): String = StringFormatter.formatNumber(this)

/** The text with the first letter of each sentence in upper case. */
fun String.capitalizeRange(): String =
    split(". ").joinToString(". ") { part -> part.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale("sv", "SE")) else it.toString() } }

/** A new [ArrayList] of the elements, for bundles and intents. */
fun <T> Collection<T>.toArrayList(): ArrayList<T> = ArrayList(this)
