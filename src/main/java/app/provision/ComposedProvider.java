/*
 * Builds IngredientSelectionPresenterImpl objects for Dagger from a selection model, a
 * Set<Integer> and an IngredientsItemBuilder. get() resolves the three providers in constructor
 * order and passes the results to newInstance, which callers that hold plain values can use
 * directly.
 */
package app.provision;

import java.util.Set;

import app.cooking.ingredients.IngredientsItemBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComposedProvider
    implements Factory<IngredientSelectionPresenterImpl> {
  private final Provider<IngredientSelectionModel> dependencyProvider;

  private final Provider<Set<Integer>> idsProvider;

  private final Provider<IngredientsItemBuilder> configProvider;

  public ComposedProvider(Provider<IngredientSelectionModel> dependency,
      Provider<Set<Integer>> ids, Provider<IngredientsItemBuilder> config) {
    dependencyProvider = dependency;
    idsProvider = ids;
    configProvider = config;
  }

  public static ComposedProvider create(
      Provider<IngredientSelectionModel> dependency, Provider<Set<Integer>> ids,
      Provider<IngredientsItemBuilder> config) {
    return new ComposedProvider(dependency, ids, config);
  }

  public static IngredientSelectionPresenterImpl newInstance(
      IngredientSelectionModel dependency, Set<Integer> ids,
      IngredientsItemBuilder config) {
    return new IngredientSelectionPresenterImpl(dependency, ids, config);
  }

  @Override
  public IngredientSelectionPresenterImpl get() {
    // There is no caching: each get() resolves all three providers again and constructs a new
    // presenter, so two calls yield two distinct objects.
    return newInstance(dependencyProvider.get(), idsProvider.get(),
        configProvider.get());
  }
}
