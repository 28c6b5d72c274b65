/*
 * Creates CysaRoViewModel instances from a remote-config repository, two use cases and a recipe
 * repository. The constructor and of() store four providers. get() resolves them in declaration
 * order and passes the results to newInstance, which calls the view model constructor.
 */
package cysaro;

import repositories.RecipeRepository;
import app.cart4.RemoteConfigRepository2;
import app.session.factory.GetPromotedRecipeIdsUseCase;
import app.session.factory.GetCysaRoUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Unscoped factory: each get() creates a new CysaRoViewModel, so any state it holds is
 * not shared between callers.
 */
public final class ScreenFactory implements Factory<CysaRoViewModel> {
  private final Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider;

  private final Provider<GetPromotedRecipeIdsUseCase> getPromotedRecipeIdsProvider;

  private final Provider<GetCysaRoUseCase> getCysaRoProvider;

  private final Provider<RecipeRepository> recipeRepositoryProvider;

  /**
   * The providers are stored untouched; no dependency is created until get() runs.
   */
  public ScreenFactory(Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider,
      Provider<GetPromotedRecipeIdsUseCase> getPromotedRecipeIdsProvider,
      Provider<GetCysaRoUseCase> getCysaRoProvider, Provider<RecipeRepository> recipeRepositoryProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.getPromotedRecipeIdsProvider = getPromotedRecipeIdsProvider;
    this.getCysaRoProvider = getCysaRoProvider;
    this.recipeRepositoryProvider = recipeRepositoryProvider;
  }

  public static ScreenFactory of(Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider,
      Provider<GetPromotedRecipeIdsUseCase> getPromotedRecipeIdsProvider,
      Provider<GetCysaRoUseCase> getCysaRoProvider, Provider<RecipeRepository> recipeRepositoryProvider) {
    return new ScreenFactory(remoteConfigRepositoryProvider, getPromotedRecipeIdsProvider, getCysaRoProvider, recipeRepositoryProvider);
  }

  public static CysaRoViewModel newInstance(RemoteConfigRepository2 remoteConfigRepository,
      GetPromotedRecipeIdsUseCase getPromotedRecipeIds, GetCysaRoUseCase getCysaRo, RecipeRepository recipeRepository) {
    // Arguments are forwarded in the same order with no null checks, so the view model receives
    // exactly what the caller supplies.
    return new CysaRoViewModel(remoteConfigRepository, getPromotedRecipeIds, getCysaRo, recipeRepository);
  }

  @Override
  public CysaRoViewModel get() {
    // Each call asks all four providers again; a provider that throws stops construction, and the
    // providers after it are not asked.
    return newInstance(remoteConfigRepositoryProvider.get(), getPromotedRecipeIdsProvider.get(), getCysaRoProvider.get(), recipeRepositoryProvider.get());
  }
}
