package shoppinglistrecipesui;

import se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.shoppinglistdetailrecipes.ShoppingListRecipesFragment;
import shoppinglist.recipes.ShoppingListRecipesPresenter;

/**
 * Field injector for the shopping list recipes fragment; writes the presenter field directly.
 */
public final class ShoppingListRecipesFragmentInjector {

    public static void injectPresenter(ShoppingListRecipesFragment fragment, ShoppingListRecipesPresenter presenter) {
        fragment.presenter = presenter;
    }
}
