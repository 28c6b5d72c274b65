/*
 * Unchecked exception with no message, cause or fields; its type alone signals.
 */
package se.ixvalor.coop.repositories

class ShoppingListActionException : RuntimeException()
