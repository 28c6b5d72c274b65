package app.recipecategory;

import dagger.MembersInjector;

import recipes.RecipeCategoryDetailPresenter;

import se.ixvalor.coop.feature.recipesnavigation.recipecategorydetail.RecipeCategoryDetailFragment;

/**
 * Field injector for the recipe category detail fragment; writes the presenter field directly.
 */
public final class RecipeCategoryDetailInjector implements MembersInjector<RecipeCategoryDetailFragment> {

    /**
     * Despite the parameter names, this takes a fragment and a presenter and assigns nothing else.
     */
    public static void injectFragment(RecipeCategoryDetailFragment pickupStoreView, RecipeCategoryDetailPresenter viewModel) {
        pickupStoreView.presenter = viewModel;
    }

}
