package app.offers2;

import myoffers.presenter.ShoppingListOffersCallbacks;

import se.ixvalor.coop.feature.offersnavigation.offers.myoffers.MyOffersFragment;

/**
 * Sets the fragment's presenter field directly; inject before the fragment uses its presenter.
 */
public final class MyOffersInjector {
    public static void injectDependency(MyOffersFragment myOffersFragment, ShoppingListOffersCallbacks shoppingListOffersCallbacks) {
        myOffersFragment.presenter = shoppingListOffersCallbacks;
    }
}
