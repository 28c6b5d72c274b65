/*
 * Compares runtime Java classes, so a subclass instance never matches its parent and generic
 * arguments are ignored.
 */
package app.ui.layout

internal fun Any.sameAs(other: Any): Boolean {
    return this::class.java == other::class.java
}
