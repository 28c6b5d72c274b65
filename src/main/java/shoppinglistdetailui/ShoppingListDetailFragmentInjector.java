package shoppinglistdetailui;

import app.shoppinglist.ingredientsearch.ShoppingListDetailView;
import se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.ShoppingListDetailFragment;

/**
 * Field injector for the shopping list detail fragment; writes the presenter field directly.
 */
public final class ShoppingListDetailFragmentInjector {

    public static void injectView(ShoppingListDetailFragment fragment, ShoppingListDetailView presenter) {
        fragment.presenter = presenter;
    }
}
