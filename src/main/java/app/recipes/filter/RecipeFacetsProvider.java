/*
 * Dagger factory exposing the facet list stored in a RecipeFilterModule; get() delegates to the
 * static provide, which reads the module each time it is called.
 */
package app.recipes.filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import se.ixvalor.data.recipes.RecipeSearchFacet;

import java.util.List;

public final class RecipeFacetsProvider implements Factory<List<RecipeSearchFacet>> {
  private final RecipeFilterModule module;

  public RecipeFacetsProvider(RecipeFilterModule module) {
    this.module = module;
  }

  public static RecipeFacetsProvider create(RecipeFilterModule module) {
    return new RecipeFacetsProvider(module);
  }

  public static List<RecipeSearchFacet> provide(RecipeFilterModule instance) {
    // checkNotNullFromProvides throws if the module holds null facets, unlike RecipeQueryProvider,
    // which passes a null query through.
    return Preconditions.checkNotNullFromProvides(instance.getFacets());
  }

  @Override
  public List<RecipeSearchFacet> get() {
    return provide(module);
  }
}
