package app.productinfo

import app.savedcart.SavedCartDetailFragment

/**
 * The saved cart detail screen's component, as DaggerProductInfoComponent builds it.
 */
interface ProductInfoComponent {
    fun inject(target: SavedCartDetailFragment)
}
