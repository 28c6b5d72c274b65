/*
 * Wraps a user-creation failure as an unchecked exception that keeps the original as its cause.
 */
package se.ixvalor.coop.feature.login.createuser.mvp

class CreateUserException(t: Throwable) : RuntimeException(t)
