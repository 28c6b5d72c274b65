/*
 * Dagger factory that builds a FeatureFlagRepository from a CoopPreferencesDataSource. get()
 * resolves the data source on every call and constructs through newInstance, which can also be
 * called directly with a data source already in hand.
 */
package app.cart4;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.preferences.coop.CoopPreferencesDataSource;

public final class FeatureFlagRepositoryFactory implements Factory<FeatureFlagRepository> {
  private final Provider<CoopPreferencesDataSource> provider;

  public FeatureFlagRepositoryFactory(Provider<CoopPreferencesDataSource> provider) {
    this.provider = provider;
  }

  public static FeatureFlagRepositoryFactory create(Provider<CoopPreferencesDataSource> provider) {
    return new FeatureFlagRepositoryFactory(provider);
  }

  public static FeatureFlagRepository newInstance(CoopPreferencesDataSource provider) {
    return new FeatureFlagRepository(provider);
  }

  @Override
  public FeatureFlagRepository get() {
    return newInstance(provider.get());
  }
}
