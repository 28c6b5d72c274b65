/*
 * Dagger factory for ConsentHeaderInterceptor, built from a ConsentManagerRepository, an
 * EnvironmentProvider and AppPreferences. create() only stores the three providers. Each get()
 * fetches all three right away and passes them to a new interceptor.
 */
package app.core;

import app.cart4.ConsentManagerRepository;
import app.di.context.AppPreferences;
import app.di.network.EnvironmentProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewModelFactory implements Factory<ConsentHeaderInterceptor> {
  private final Provider<ConsentManagerRepository> sourceProvider;

  private final Provider<EnvironmentProvider> schedulerProvider;

  private final Provider<AppPreferences> repositoryProvider;

  public ViewModelFactory(Provider<ConsentManagerRepository> sourceProvider,
      Provider<EnvironmentProvider> schedulerProvider,
      Provider<AppPreferences> repositoryProvider) {
    this.sourceProvider = sourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ViewModelFactory create(Provider<ConsentManagerRepository> sourceProvider,
      Provider<EnvironmentProvider> schedulerProvider,
      Provider<AppPreferences> repositoryProvider) {
    return new ViewModelFactory(sourceProvider, schedulerProvider, repositoryProvider);
  }

  /**
   * The parameter order (consent repository, environment, preferences) differs from the field
   * order of the other factories here, and it must match the constructor.
   */
  public static ConsentHeaderInterceptor newInstance(ConsentManagerRepository source,
                                                     EnvironmentProvider scheduler,
                                                     AppPreferences repository) {
    return new ConsentHeaderInterceptor(source, scheduler, repository);
  }

  @Override
  public ConsentHeaderInterceptor get() {
    // All three dependencies are resolved on each call, so every interceptor gets whatever its
    // providers return at that moment.
    return newInstance(sourceProvider.get(), schedulerProvider.get(), repositoryProvider.get());
  }
}
