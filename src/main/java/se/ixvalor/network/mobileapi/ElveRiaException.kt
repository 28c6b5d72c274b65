/*
 * Unchecked exception holding only a message; defines no state beyond RuntimeException's.
 */
package se.ixvalor.network.mobileapi

class ElveRiaException(message: String) : RuntimeException(message)
