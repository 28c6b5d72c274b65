/*
 * A single shared instance that signals a QR code which could not be parsed.
 */
package se.meldenia.scanandpay.ui.scan.unlock

object UnparsableQrCodeException : VourityException()
