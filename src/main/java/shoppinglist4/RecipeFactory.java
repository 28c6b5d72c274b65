/*
 * Dagger factory that builds a ShoppingListPickerPresenter from a ShoppingListModel and a Recipe.
 * Each get() resolves both providers in that order and calls newInstance, which constructs a new
 * presenter; nothing is cached, so two get() calls give two presenters even when the providers
 * return the same model and recipe.
 */
package shoppinglist4;

import dagger.internal.Factory;

import se.ixvalor.data.recipes.Recipe;

import javax.inject.Provider;

public final class RecipeFactory implements Factory<ShoppingListPickerPresenter> {
    private final Provider<ShoppingListModel> dependencyProvider;
    private final Provider<Recipe> recipeProvider;

    public RecipeFactory(Provider<ShoppingListModel> dependencyProvider,
            Provider<Recipe> recipeProvider) {
        this.dependencyProvider = dependencyProvider;
        this.recipeProvider = recipeProvider;
    }

    public static RecipeFactory create(Provider<ShoppingListModel> dependencyProvider,
            Provider<Recipe> recipeProvider) {
        return new RecipeFactory(dependencyProvider, recipeProvider);
    }

    public static ShoppingListPickerPresenter newInstance(ShoppingListModel dependency,
            Recipe recipe) {
        return new ShoppingListPickerPresenter(dependency, recipe);
    }

    @Override
    public ShoppingListPickerPresenter get() {
        return newInstance(dependencyProvider.get(), recipeProvider.get());
    }
}
