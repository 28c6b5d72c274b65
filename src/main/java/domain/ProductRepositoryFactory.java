package domain;

import app.cart4.CategoryRepository;
import app.cart4.LocationManager2;
import app.cart4.LoginManager;
import app.cart4.ProductRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.network.search.PersonalizationSearch;

public final class ProductRepositoryFactory implements Factory<ProductRepository> {
  private final Provider<PersonalizationSearch> personalizationSearchProvider;
  private final Provider<CategoryRepository> categoryRepositoryProvider;
  private final Provider<LoginManager> loginManagerProvider;
  private final Provider<LocationManager2> locationManagerProvider;

  public ProductRepositoryFactory(Provider<PersonalizationSearch> personalizationSearchProvider, Provider<CategoryRepository> categoryRepositoryProvider, Provider<LoginManager> loginManagerProvider, Provider<LocationManager2> locationManagerProvider) {
    this.personalizationSearchProvider = personalizationSearchProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public ProductRepository get() {
    return newInstance(personalizationSearchProvider.get(), categoryRepositoryProvider.get(), loginManagerProvider.get(), locationManagerProvider.get());
  }

  public static ProductRepositoryFactory create(Provider<PersonalizationSearch> personalizationSearchProvider, Provider<CategoryRepository> categoryRepositoryProvider, Provider<LoginManager> loginManagerProvider, Provider<LocationManager2> locationManagerProvider) {
    return new ProductRepositoryFactory(personalizationSearchProvider, categoryRepositoryProvider, loginManagerProvider, locationManagerProvider);
  }

  public static ProductRepository newInstance(PersonalizationSearch personalizationSearch, CategoryRepository categoryRepository, LoginManager loginManager, LocationManager2 locationManager) {
    return new ProductRepository(personalizationSearch, categoryRepository, loginManager, locationManager);
  }
}
