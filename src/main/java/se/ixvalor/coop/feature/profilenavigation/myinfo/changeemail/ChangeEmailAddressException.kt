/*
 * Wraps any exception as its cause, giving change-email failures their own type.
 */
package se.ixvalor.coop.feature.profilenavigation.myinfo.changeemail

class ChangeEmailAddressException(exception: Exception) : Exception(exception)
