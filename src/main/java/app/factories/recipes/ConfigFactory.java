/*
 * Dagger factory for RecipeFilterModelImpl that resolves a RecipeRepository from the stored
 * provider on every get and hands it to the constructor through newInstance; create and
 * newInstance allow direct use.
 */
package app.factories.recipes;

import dagger.internal.Factory;

import repositories.RecipeRepository;

import javax.inject.Provider;

public final class ConfigFactory implements Factory<RecipeFilterModelImpl> {
  private final Provider<RecipeRepository> provider;

  public ConfigFactory(Provider<RecipeRepository> provider) {
    this.provider = provider;
  }

  public static ConfigFactory create(Provider<RecipeRepository> provider) {
    return new ConfigFactory(provider);
  }

  public static RecipeFilterModelImpl newInstance(RecipeRepository config) {
    return new RecipeFilterModelImpl(config);
  }

  @Override
  public RecipeFilterModelImpl get() {
    return newInstance(provider.get());
  }
}
