/*
 * Finds the start or end of the word around an offset, using a word iterator built over the whole
 * text, and returns the offset unchanged when nothing is found.
 */
package text.boundary

import java.text.BreakIterator
import java.util.Locale

class BoundaryFinder(locale: Locale, text: CharSequence) {

	private val breakIterator = WordIterator(text, 0, text.length, locale)

	fun getWordStart(offset: Int): Int {
		val wordStart = breakIterator.run {
			val boundary = precedingBoundary(offset)
			return@run if (isStartBoundary(boundary)) {
				startOfWordAt(offset)
			} else {
				startOfPrecedingWord(offset)
			}
		}

		// BreakIterator.DONE means no word was found, so the caller's offset is kept.
		return if (wordStart != BreakIterator.DONE) wordStart else offset
	}

	fun getWordEnd(offset: Int): Int {
		val wordEnd = breakIterator.run {
			val boundary = followingBoundary(offset)
			return@run if (isEndBoundary(boundary)) {
				endOfWordAt(offset)
			} else {
				endOfFollowingWord(offset)
			}
		}

		return if (wordEnd != BreakIterator.DONE) wordEnd else offset
	}
}
