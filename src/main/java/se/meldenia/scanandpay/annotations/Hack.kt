/*
 * Declares an annotation with a required message, allowed only on classes and functions.
 */
package se.meldenia.scanandpay.annotations

@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class Hack(val message: String)
