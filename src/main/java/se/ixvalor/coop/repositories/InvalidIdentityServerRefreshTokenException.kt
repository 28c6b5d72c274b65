/*
 * Unchecked exception that must wrap an underlying cause when constructed.
 */
package se.ixvalor.coop.repositories

class InvalidIdentityServerRefreshTokenException(cause: Throwable) : RuntimeException(cause)
