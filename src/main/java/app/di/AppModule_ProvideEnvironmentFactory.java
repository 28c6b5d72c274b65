/*
 * Dagger factory for Environment2: get() pulls an EnvironmentRepository from its provider and
 * passes it to the module's provideEnvironment through the static helper. Each get() fetches the
 * repository and calls the module again; no Environment2 is kept here.
 */
package app.di;

import app.di.network.Environment2;
import app.repository.EnvironmentRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the {@link AppModule#provideEnvironment} binding.
 */
public final class AppModule_ProvideEnvironmentFactory implements Factory<Environment2> {
  private final AppModule module;
  private final Provider<EnvironmentRepository> environmentRepositoryProvider;

  public AppModule_ProvideEnvironmentFactory(AppModule module, Provider<EnvironmentRepository> environmentRepositoryProvider) {
    this.module = module;
    this.environmentRepositoryProvider = environmentRepositoryProvider;
  }

  @Override
  public Environment2 get() {
    return provideEnvironment(module, environmentRepositoryProvider.get());
  }

  public static AppModule_ProvideEnvironmentFactory create(AppModule module, Provider<EnvironmentRepository> environmentRepositoryProvider) {
    return new AppModule_ProvideEnvironmentFactory(module, environmentRepositoryProvider);
  }

  /**
   * Rejects a null Environment2 from the module with NullPointerException.
   */
  public static Environment2 provideEnvironment(AppModule instance, EnvironmentRepository environmentRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideEnvironment(environmentRepository));
  }
}
