/*
 * Dagger factory exposing a PointRepository built on a RalveVioRepository; get() resolves the
 * provider and calls provideRepository(), which callers can also use directly when they already
 * hold the repository.
 */
package app.inject.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.ixvalor.coop.repositories.RalveVioRepository;

/**
 * Unscoped factory: every get() wraps the currently provided RalveVioRepository in a new
 * PointRepository.
 */
public final class RepositoryProvider implements Factory<PointRepository> {
  private final Provider<RalveVioRepository> ralveVioRepositoryProvider;

  public RepositoryProvider(
      Provider<RalveVioRepository> ralveVioRepositoryProvider) {
    this.ralveVioRepositoryProvider = ralveVioRepositoryProvider;
  }

  @Override
  public PointRepository get() {
    return provideRepository(ralveVioRepositoryProvider.get());
  }

  public static RepositoryProvider create(
      Provider<RalveVioRepository> ralveVioRepositoryProvider) {
    return new RepositoryProvider(ralveVioRepositoryProvider);
  }

  /**
   * A new PointRepository on every call; any sharing must come from wrapping this factory in a
   * scoped provider.
   */
  public static PointRepository provideRepository(RalveVioRepository ralveVioRepository) {
    return new PointRepository(ralveVioRepository);
  }
}
