/*
 * Raised when the key's store differs from the store set on the view model.
 */
package se.meldenia.scanandpay.ui.scan.unlock

object StoreIdMismatchException : VourityException()
