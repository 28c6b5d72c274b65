/*
 * Exception whose message and cause are both supplied through overridden constructor properties.
 */
package se.ixvalor.coop.domain.recipe

class CysaRoException(override val message: String?, override val cause: Throwable?) : Exception()
