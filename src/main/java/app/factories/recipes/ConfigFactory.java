package app.factories.recipes;

import cj.e_2;

import app.cart4.RecipeRepository;

import tl.a_2;

/**
 * Each get() builds a new RecipeFilterModelImpl from the provided recipe repository.
 */
public final class ConfigFactory implements e_2<RecipeFilterModelImpl> {
  private final a_2<RecipeRepository> provider;

  public ConfigFactory(a_2<RecipeRepository> provider) {
    this.provider = provider;
  }

  public static ConfigFactory create(a_2<RecipeRepository> provider) {
    return new ConfigFactory(provider);
  }

  /**
   * Builds the filter model directly from an existing repository.
   */
  public static RecipeFilterModelImpl newInstance(RecipeRepository config) {
    return new RecipeFilterModelImpl(config);
  }

  @Override
  public RecipeFilterModelImpl get() {
    return newInstance(provider.get());
  }
}
