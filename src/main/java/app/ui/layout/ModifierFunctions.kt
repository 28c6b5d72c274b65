/*
 * For a single element, any and all both just test the element itself, and foldIn applies
 * operation once to initial and the element.
 */
package app.ui.layout

import androidx.compose.ui.Modifier

public inline fun Modifier.Element.any(predicate: (Modifier.Element) -> Boolean): Boolean =
    predicate(this)

public inline fun Modifier.Element.all(predicate: (Modifier.Element) -> Boolean): Boolean =
    predicate(this)

public inline fun <R> Modifier.Element.foldIn(initial: R, operation: (R, Modifier.Element) -> R): R =
    operation(initial, this)
