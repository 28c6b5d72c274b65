/*
 * Dagger factory for AppDatabase: get() reads a Context from contextProvider and passes it to the
 * module's provideDatabase through the static helper. The factory keeps no instance, so whether
 * callers share one database depends on how the module or component scopes this binding.
 */
package app.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import se.ixvalor.data.room.AppDatabase;

/**
 * Provides the {@link AppModule#provideDatabase} binding.
 */
public final class AppModule_ProvideDatabaseFactory implements Factory<AppDatabase> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvideDatabaseFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideDatabase(module, contextProvider.get());
  }

  public static AppModule_ProvideDatabaseFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideDatabaseFactory(module, contextProvider);
  }

  /**
   * A null from the module surfaces here as NullPointerException.
   */
  public static AppDatabase provideDatabase(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(context));
  }
}
