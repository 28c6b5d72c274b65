/*
 * Common base for the unlock flow's errors, so callers can catch them together.
 */
package se.meldenia.scanandpay.ui.scan.unlock

abstract class VourityException : Exception()
