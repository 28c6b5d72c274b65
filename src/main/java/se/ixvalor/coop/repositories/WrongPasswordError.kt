/*
 * Unchecked exception wrapping a required cause, exposed as a non-null property.
 */
package se.ixvalor.coop.repositories

class WrongPasswordError(override val cause: Throwable) : RuntimeException(cause)
