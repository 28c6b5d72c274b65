/*
 * Builds GetPromotedRecipeIdsUseCase objects from a RemoteConfigRepository2 and a
 * RecipeRepository. get pulls one value from each provider and passes them to newInstance, which
 * calls the constructor, so each call returns a new use case and nothing is cached here. create is
 * the static way to obtain the factory.
 */
package app.session.factory;

import dagger.internal.Factory;

import repositories.RecipeRepository;
import app.cart4.RemoteConfigRepository2;

import javax.inject.Provider;

public final class SessionFactory implements Factory<GetPromotedRecipeIdsUseCase> {
  private final Provider<RemoteConfigRepository2> sessionProvider;

  private final Provider<RecipeRepository> configProvider;

  public SessionFactory(Provider<RemoteConfigRepository2> sessionProvider,
      Provider<RecipeRepository> configProvider) {
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  @Override
  public GetPromotedRecipeIdsUseCase get() {
    // Config repository first, recipe repository second, matching the constructor.
    return newInstance(sessionProvider.get(), configProvider.get());
  }

  public static SessionFactory create(Provider<RemoteConfigRepository2> sessionProvider,
      Provider<RecipeRepository> configProvider) {
    return new SessionFactory(sessionProvider, configProvider);
  }

  public static GetPromotedRecipeIdsUseCase newInstance(RemoteConfigRepository2 session,
      RecipeRepository config) {
    return new GetPromotedRecipeIdsUseCase(session, config);
  }
}
