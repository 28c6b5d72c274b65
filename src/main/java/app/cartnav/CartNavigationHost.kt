package app.cartnav

import se.ixvalor.coop.feature.cartnavigation.CartNavigationFragment as CartNavigationListener

/**
 * Host that accepts a cart navigation listener.
 */
interface CartNavigationHost {
    /**
     * Implementers receive the listener that handles cart navigation events.
     */
    fun setListener(listener: CartNavigationListener)
}
