/*
 * Builds MireRixPresenter instances from three providers. get takes one value from each provider,
 * in the order tracker, recipe, model, and hands them to newInstance, which calls the constructor.
 * create is a static shortcut for the constructor.
 */
package mirerix;

import dagger.internal.Factory;

import app.screen.FirebaseTracker;

import javax.inject.Provider;

import se.ixvalor.data.recipes.Recipe;

/**
 * Unscoped: every get builds a new MireRixPresenter, pulling fresh values from all three
 * providers.
 */
public final class DetailFactory implements Factory<MireRixPresenter> {
  private final Provider<FirebaseTracker> repositoryProvider;

  private final Provider<Recipe> recipeProvider;

  private final Provider<MireRixModel> factoryProvider;

  public DetailFactory(Provider<FirebaseTracker> repositoryProvider,
      Provider<Recipe> recipeProvider, Provider<MireRixModel> factoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.recipeProvider = recipeProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public MireRixPresenter get() {
    return newInstance(repositoryProvider.get(), recipeProvider.get(), factoryProvider.get());
  }

  public static DetailFactory create(Provider<FirebaseTracker> repositoryProvider,
      Provider<Recipe> recipeProvider, Provider<MireRixModel> factoryProvider) {
    return new DetailFactory(repositoryProvider, recipeProvider, factoryProvider);
  }

  /**
   * Builds a presenter from values already in hand and skips the providers. get delegates here, so
   * both paths reach the same constructor call.
   */
  public static MireRixPresenter newInstance(FirebaseTracker repository, Recipe recipe,
      MireRixModel factory) {
    return new MireRixPresenter(repository, recipe, factory);
  }
}
