/*
 * Dagger factory returning the search query held by a RecipeFilterModule; unlike the facets
 * provider it does no null check, so a null query is handed on unchanged.
 */
package app.recipes.filter;

import dagger.internal.Factory;

public final class RecipeQueryProvider implements Factory<String> {
  private final RecipeFilterModule module;

  public RecipeQueryProvider(RecipeFilterModule module) {
    this.module = module;
  }

  public static RecipeQueryProvider create(RecipeFilterModule module) {
    return new RecipeQueryProvider(module);
  }

  public static String provide(RecipeFilterModule instance) {
    return instance.getQuery();
  }

  @Override
  public String get() {
    return provide(module);
  }
}
