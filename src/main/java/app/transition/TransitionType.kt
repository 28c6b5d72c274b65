/*
 * Inline string wrapper for transition kinds with predefined Enter and Exit; toString gives the
 * raw string.
 */
package app.transition

import kotlin.jvm.JvmInline

@JvmInline
value class TransitionType(val value: String) {
    companion object {
        val enter = TransitionType(value = "Enter")
        val exit = TransitionType(value = "Exit")
    }

    override fun toString(): String = value
}
