package app.offers2;

import injection.MembersInjector;

import myoffers.presenter.ShoppingListOffersCallbacks;

import se.ixvalor.coop.feature.offersnavigation.offers.myoffers.MyOffersFragment;

/**
 * Sets the fragment's callbacks field directly; inject before the fragment uses its callbacks.
 */
public final class MyOffersInjector implements MembersInjector<MyOffersFragment> {
    public static void injectDependency(MyOffersFragment myOffersFragment, ShoppingListOffersCallbacks shoppingListOffersCallbacks) {
        myOffersFragment.callbacks = shoppingListOffersCallbacks;
    }
}
