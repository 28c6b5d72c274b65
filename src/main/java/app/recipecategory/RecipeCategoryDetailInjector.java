package app.recipecategory;

import dagger.MembersInjector;

import app.recipes.group.RecipeFavoriteListener;

import se.ixvalor.coop.feature.recipesnavigation.recipecategorydetail.RecipeCategoryDetailFragment;

/**
 * Field injector for the recipe category detail fragment; writes the presenter field directly.
 */
public final class RecipeCategoryDetailInjector {

    /**
     * Takes a fragment and a presenter and assigns nothing else.
     */
    public static void injectFragment(RecipeCategoryDetailFragment fragment, RecipeFavoriteListener presenter) {
        fragment.presenter = presenter;
    }

}
