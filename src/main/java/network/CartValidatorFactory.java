/*
 * Supplies the CartValidator that NetworkModule.provideExternalApi takes from ApiServices. get
 * resolves ApiServices on each call and passes it to newInstance, which callers can also use
 * directly.
 */
package network;

import app.cart.validation.CartValidator;
import app.di.network.ApiServices;
import app.di.network.NetworkModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartValidatorFactory implements Factory<CartValidator> {
  private final Provider<ApiServices> apiServicesProvider;

  public CartValidatorFactory(Provider<ApiServices> apiServicesProvider) {
    this.apiServicesProvider = apiServicesProvider;
  }

  @Override
  public CartValidator get() {
    return newInstance(apiServicesProvider.get());
  }

  public static CartValidatorFactory create(Provider<ApiServices> apiServicesProvider) {
    return new CartValidatorFactory(apiServicesProvider);
  }

  public static CartValidator newInstance(ApiServices apiServices) {
    // checkNotNullFromProvides throws NullPointerException if provideExternalApi returns null, so
    // a caller never receives a null CartValidator.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideExternalApi(apiServices));
  }
}
