/*
 * Dagger factory that builds a RemoteConfigRepository2 from AppPreferences alone, fetching the
 * preferences from the provider on every get() call and passing them to newInstance.
 * CoopRepositoryFactory takes a RemoteConfigRepository2 provider as one of its eight inputs.
 */
package app.cart4;

import app.di.context.AppPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteConfigRepository2Factory implements Factory<RemoteConfigRepository2> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public RemoteConfigRepository2Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static RemoteConfigRepository2Factory create(Provider<AppPreferences> appPreferencesProvider) {
    return new RemoteConfigRepository2Factory(appPreferencesProvider);
  }

  public static RemoteConfigRepository2 newInstance(AppPreferences provider) {
    return new RemoteConfigRepository2(provider);
  }

  @Override
  public RemoteConfigRepository2 get() {
    return newInstance(appPreferencesProvider.get());
  }
}
