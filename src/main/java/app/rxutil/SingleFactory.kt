package app.rxutil

/**
 * Hands a computed value to the Single that produces it.
 */
object SingleFactory {
    fun <T> wrap(value: T): T = value
}
