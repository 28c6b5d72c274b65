/*
 * An error type that carries an integer status code for the caller to inspect.
 */
package se.meldenia.scanandpay.ui.scan.unlock

class VourityHttpException(val code: Int) : VourityException()
