/*
 * Dagger factory for RecipeFilterPresenter that combines a RecipeFilterModel with a query string
 * and a list of RecipeSearchFacet values, each from its own provider. Every get resolves all three
 * anew and forwards them in that order through newInstance.
 */
package app.factories.recipes;

import dagger.internal.Factory;

import java.util.List;

import se.ixvalor.data.recipes.RecipeSearchFacet;

import javax.inject.Provider;

public final class RecipeSearchFactory implements Factory<RecipeFilterPresenter> {
  private final Provider<RecipeFilterModel> firstProvider;

  private final Provider<String> queryProvider;

  private final Provider<List<RecipeSearchFacet>> facetsProvider;

  public RecipeSearchFactory(Provider<RecipeFilterModel> firstProvider,
      Provider<String> queryProvider, Provider<List<RecipeSearchFacet>> facetsProvider) {
    this.firstProvider = firstProvider;
    this.queryProvider = queryProvider;
    this.facetsProvider = facetsProvider;
  }

  public static RecipeSearchFactory create(Provider<RecipeFilterModel> firstProvider,
      Provider<String> queryProvider, Provider<List<RecipeSearchFacet>> facetsProvider) {
    return new RecipeSearchFactory(firstProvider, queryProvider, facetsProvider);
  }

  /**
   * The third argument, the facet list, reaches the presenter as its initialMode parameter.
   */
  public static RecipeFilterPresenter newInstance(RecipeFilterModel model, String query,
      List<RecipeSearchFacet> initialMode) {
    return new RecipeFilterPresenter(model, query, initialMode);
  }

  @Override
  public RecipeFilterPresenter get() {
    // Resolution order is model, then query, then facets; a provider that throws stops the later
    // ones.
    return newInstance(firstProvider.get(), queryProvider.get(), facetsProvider.get());
  }
}
