/*
 * Builds PromoPresenterImpl from a promo data source provider and a cart operations provider. get
 * reads both providers, in that order, on every call and passes the values to newInstance. It
 * caches nothing, so repeated gets yield separate presenters unless the caller wraps the factory.
 */
package promo;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.cart.CartOperations;

public final class PresenterFactory implements Factory<PromoPresenterImpl> {
  private final Provider<PromoDataSource> presenterDependency;

  private final Provider<CartOperations> stateProvider;

  public PresenterFactory(Provider<PromoDataSource> presenterDependency,
      Provider<CartOperations> stateProvider) {
    this.presenterDependency = presenterDependency;
    this.stateProvider = stateProvider;
  }

  @Override
  public PromoPresenterImpl get() {
    return newInstance(presenterDependency.get(), stateProvider.get());
  }

  public static PresenterFactory create(Provider<PromoDataSource> presenterDependency,
      Provider<CartOperations> stateProvider) {
    return new PresenterFactory(presenterDependency, stateProvider);
  }

  public static PromoPresenterImpl newInstance(PromoDataSource presenterDependency,
      CartOperations state) {
    return new PromoPresenterImpl(presenterDependency, state);
  }
}
