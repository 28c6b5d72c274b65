package app.injector.root

import cart.replaceproducts.ReplaceProductsFragment

/**
 * The replace-products screen's component (built by ComponentFactory): fills the fragment's
 * injected fields.
 */
interface ReplaceProductsComponent {
    fun accept(instance: ReplaceProductsFragment)
}
