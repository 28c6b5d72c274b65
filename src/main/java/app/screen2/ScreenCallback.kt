/*
 * Callback whose handle method receives a CartFragment.
 */
package app.screen2

import app.cart5.CartFragment

interface ScreenCallback {
    fun handle(screen: CartFragment)
}
