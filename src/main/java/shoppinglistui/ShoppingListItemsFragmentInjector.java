package shoppinglistui;

import app.shoppinglist.ui.ShoppingListItemsFragment;
import shoppinglist2.ShoppingListView;

/**
 * Field injector for the shopping list items fragment; writes the presenter field directly.
 */
public final class ShoppingListItemsFragmentInjector {

    public static void injectPresenter(ShoppingListItemsFragment fragment, ShoppingListView presenter) {
        fragment.presenter = presenter;
    }
}
