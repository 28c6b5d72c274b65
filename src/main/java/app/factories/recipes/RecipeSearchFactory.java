package app.factories.recipes;

import cj.e_2;

import java.util.List;

import se.ixvalor.data.recipes.RecipeSearchFacet;

import tl.a_2;

/**
 * Builds a RecipeFilterPresenter from a model, a query string and a facet list.
 */
public final class RecipeSearchFactory implements e_2<RecipeFilterPresenter> {
  private final a_2<RecipeFilterModel> firstProvider;

  private final a_2<String> queryProvider;

  private final a_2<List<RecipeSearchFacet>> facetsProvider;

  public RecipeSearchFactory(a_2<RecipeFilterModel> firstProvider,
      a_2<String> queryProvider, a_2<List<RecipeSearchFacet>> facetsProvider) {
    this.firstProvider = firstProvider;
    this.queryProvider = queryProvider;
    this.facetsProvider = facetsProvider;
  }

  public static RecipeSearchFactory create(a_2<RecipeFilterModel> firstProvider,
      a_2<String> queryProvider, a_2<List<RecipeSearchFacet>> facetsProvider) {
    return new RecipeSearchFactory(firstProvider, queryProvider, facetsProvider);
  }

  /**
   * The query and facets go through unchanged, so null or empty values reach the presenter as they
   * are.
   */
  public static RecipeFilterPresenter newInstance(RecipeFilterModel model, String query,
      List<RecipeSearchFacet> initialMode) {
    return new RecipeFilterPresenter(model, query, initialMode);
  }

  @Override
  public RecipeFilterPresenter get() {
    // Providers are read in model, query, facets order on every call.
    return newInstance(firstProvider.get(), queryProvider.get(), facetsProvider.get());
  }
}
