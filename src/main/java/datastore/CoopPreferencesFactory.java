/*
 * Supplies the preferences data source to the Dagger graph by passing a context to the data source
 * factory's create.
 */
package datastore;

import android.content.Context;
import app.preferences.coop.CoopPreferencesDataSource;
import app.preferences.coop.CoopPreferencesDataSourceFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CoopPreferencesFactory implements Factory<CoopPreferencesDataSource> {
  private final CoopPreferencesDataSourceFactory module;
  private final Provider<Context> contextProvider;

  public CoopPreferencesFactory(CoopPreferencesDataSourceFactory module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CoopPreferencesDataSource get() {
    // Fetches a context and calls create again on every get; this class keeps no instance, so any
    // reuse depends on the graph around it.
    return provideCoopPreferences(module, contextProvider.get());
  }

  public static CoopPreferencesFactory create(CoopPreferencesDataSourceFactory module, Provider<Context> contextProvider) {
    return new CoopPreferencesFactory(module, contextProvider);
  }

  public static CoopPreferencesDataSource provideCoopPreferences(CoopPreferencesDataSourceFactory instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException when create returns null, so
    // injection fails here rather than later.
    return Preconditions.checkNotNullFromProvides(instance.create(context));
  }
}
