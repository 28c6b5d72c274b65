/*
 * Exposes a read-only checked state for types that can be selected.
 */
package se.ixvalor.coop.ui

interface Selectable {
    val isChecked: Boolean
}
