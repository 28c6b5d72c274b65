package strings

/** The text with its spaces made non-breaking, so a figure and its unit ("640 p") stay on one line. */
fun String.toDisplayText(): String = replace(' ', '\u00A0')
