/*
 * Declares one accept method that takes a nullable ReplaceProductsFragment.
 */
package app.injector.root

import cart.replaceproducts.ReplaceProductsFragment

interface ValueCallback {
    fun accept(replaceProductsFragment: ReplaceProductsFragment?)
}
