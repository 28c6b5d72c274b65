/*
 * Dagger factory for CategoryRepository, which receives a LoginManager together with an
 * OccCategoryApiService. Unlike the Lazy-based factories in this package, it resolves LoginManager
 * eagerly. Building a CategoryRepository therefore requires LoginManager to be obtainable at that
 * moment.
 */
package app.cart4;

import dagger.internal.Factory;
import javax.inject.Provider;
import occcategory.OccCategoryApiService;

public final class CategoryRepositoryFactory implements Factory<CategoryRepository> {
  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<OccCategoryApiService> occCategoryApiServiceProvider;

  public CategoryRepositoryFactory(Provider<LoginManager> loginManagerProvider,
      Provider<OccCategoryApiService> occCategoryApiServiceProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.occCategoryApiServiceProvider = occCategoryApiServiceProvider;
  }

  public static CategoryRepositoryFactory create(Provider<LoginManager> loginManagerProvider,
      Provider<OccCategoryApiService> occCategoryApiServiceProvider) {
    return new CategoryRepositoryFactory(loginManagerProvider, occCategoryApiServiceProvider);
  }

  public static CategoryRepository newInstance(LoginManager loginManager,
      OccCategoryApiService occCategoryApiService) {
    return new CategoryRepository(loginManager, occCategoryApiService);
  }

  @Override
  public CategoryRepository get() {
    // The login manager comes first, then the category API service, matching newInstance's
    // parameter order. The two types differ, so swapped arguments are caught by the compiler.
    return newInstance(loginManagerProvider.get(), occCategoryApiServiceProvider.get());
  }
}
