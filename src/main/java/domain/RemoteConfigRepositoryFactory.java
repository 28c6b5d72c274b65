package domain;

import app.cart4.RemoteConfigRepository2;
import app.di.context.AppPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteConfigRepositoryFactory implements Factory<RemoteConfigRepository2> {
  private final Provider<AppPreferences> preferencesProvider;

  public RemoteConfigRepositoryFactory(Provider<AppPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RemoteConfigRepository2 get() {
    return newInstance(preferencesProvider.get());
  }

  public static RemoteConfigRepositoryFactory create(Provider<AppPreferences> preferencesProvider) {
    return new RemoteConfigRepositoryFactory(preferencesProvider);
  }

  public static RemoteConfigRepository2 newInstance(AppPreferences preferences) {
    return new RemoteConfigRepository2(preferences);
  }
}
