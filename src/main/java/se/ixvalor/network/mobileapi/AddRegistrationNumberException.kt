/*
 * Unchecked exception carrying just a message string, with no extra fields.
 */
package se.ixvalor.network.mobileapi

class AddRegistrationNumberException(message: String) : RuntimeException(message)
