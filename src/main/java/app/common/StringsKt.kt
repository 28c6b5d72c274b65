/*
 * Rewrites text so each word starts upper case and the rest is lower case, and maps empty text to
 * null.
 */
package app.common

fun CharSequence.decapitalize(): String {
	if (isEmpty()) return ""

	var destination: StringBuilder? = null

	for (index in indices) {
		val chr = this[index]
		// Upper case at the start and after whitespace, lower case elsewhere.
		val shouldCapitalize = if (index == 0) true
		else this[index - 1].isWhitespace()
		
		val newChr = if (shouldCapitalize) Character.toUpperCase(chr)
		else Character.toLowerCase(chr) 
		
		// A builder is made only at the first changed character, copying the prefix before it.
		// Example: "hello World" starts one at index 0; unchanged text is returned as it is.
		if (destination != null) {
			destination.append(newChr)
		} else if (chr != newChr) {
			destination = StringBuilder(length)
			destination.appendRange(this, 0, index)
			destination.append(newChr)
		}
	}
	return destination?.toString() ?: this.toString()
}


fun <T : CharSequence> T?.nullIfEmpty(): T? {
	// Null stays null; only empty text becomes null.
	return if (this?.isEmpty() == true) null
	else this
}
