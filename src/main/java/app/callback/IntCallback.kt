/*
 * Single-method callback interface that delivers one Int value to its implementer.
 */
package app.callback

interface IntCallback {
    fun onValue(value: Int)
}
