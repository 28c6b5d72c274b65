/*
 * IllegalStateException subtype without message or cause, so IllegalStateException handlers catch
 * it.
 */
package se.ixvalor.coop.repositories

class IngredientNotFoundException : IllegalStateException()
