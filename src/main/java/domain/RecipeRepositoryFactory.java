package domain;

import app.cart4.LoginManager;
import app.cart4.RemoteConfigRepository2;
import app.di.context.AppPreferences;
import app.repository.RecipeViewRepository;
import app.screen.FirebaseTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.network.search.PersonalizationSearch;

public final class RecipeRepositoryFactory implements Factory<repositories.RecipeRepository> {
  private final Provider<FirebaseTracker> firebaseTrackerProvider;
  private final Provider<app.recipes.RecipeRepository> recipeApiProvider;
  private final Provider<PersonalizationSearch> personalizationSearchProvider;
  private final Provider<RecipeViewRepository> recipeViewRepositoryProvider;
  private final Provider<LoginManager> loginManagerProvider;
  private final Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider;
  private final Provider<AppPreferences> preferencesProvider;

  public RecipeRepositoryFactory(Provider<FirebaseTracker> firebaseTrackerProvider, Provider<app.recipes.RecipeRepository> recipeApiProvider, Provider<PersonalizationSearch> personalizationSearchProvider, Provider<RecipeViewRepository> recipeViewRepositoryProvider, Provider<LoginManager> loginManagerProvider, Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider, Provider<AppPreferences> preferencesProvider) {
    this.firebaseTrackerProvider = firebaseTrackerProvider;
    this.recipeApiProvider = recipeApiProvider;
    this.personalizationSearchProvider = personalizationSearchProvider;
    this.recipeViewRepositoryProvider = recipeViewRepositoryProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public repositories.RecipeRepository get() {
    return newInstance(firebaseTrackerProvider.get(), recipeApiProvider.get(), personalizationSearchProvider.get(), recipeViewRepositoryProvider.get(), loginManagerProvider.get(), remoteConfigRepositoryProvider.get(), preferencesProvider.get());
  }

  public static RecipeRepositoryFactory create(Provider<FirebaseTracker> firebaseTrackerProvider, Provider<app.recipes.RecipeRepository> recipeApiProvider, Provider<PersonalizationSearch> personalizationSearchProvider, Provider<RecipeViewRepository> recipeViewRepositoryProvider, Provider<LoginManager> loginManagerProvider, Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider, Provider<AppPreferences> preferencesProvider) {
    return new RecipeRepositoryFactory(firebaseTrackerProvider, recipeApiProvider, personalizationSearchProvider, recipeViewRepositoryProvider, loginManagerProvider, remoteConfigRepositoryProvider, preferencesProvider);
  }

  public static repositories.RecipeRepository newInstance(FirebaseTracker firebaseTracker, app.recipes.RecipeRepository recipeApi, PersonalizationSearch personalizationSearch, RecipeViewRepository recipeViewRepository, LoginManager loginManager, RemoteConfigRepository2 remoteConfigRepository, AppPreferences preferences) {
    return new repositories.RecipeRepository(firebaseTracker, recipeApi, personalizationSearch, recipeViewRepository, loginManager, remoteConfigRepository, preferences);
  }
}
