package cart.replaceproducts;

import cart2.ProductCartView;

/**
 * Sets the replace-products screen's presenter field; whatever was set before is replaced.
 */
public final class ReplaceProductsFragmentInjector {
    public static void injectPresenter(ReplaceProductsFragment instance, ProductCartView presenter) {
        instance.presenter = presenter;
    }
}
