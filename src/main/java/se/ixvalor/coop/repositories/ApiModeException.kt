/*
 * Unchecked exception whose only content is the message passed in.
 */
package se.ixvalor.coop.repositories

class ApiModeException(message: String) : RuntimeException(message)
