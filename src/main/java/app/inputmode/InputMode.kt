/*
 * Wraps an Int as an input mode: Touch is 1, Keyboard is 2, and any other value prints as Error.
 */
package app.inputmode

@JvmInline
value class InputMode(val value: Int) {
    override fun toString(): String = when (this) {
        Touch -> "Touch"
        Keyboard -> "Keyboard"
        else -> "Error"
    }

    companion object {
        val Touch = InputMode(1)
        val Keyboard = InputMode(2)
    }
}
