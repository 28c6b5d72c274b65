/*
 * Supplies the OfferRepository that NetworkModule.provideOffersSearchApi takes from ApiServices.
 * get resolves ApiServices on each call and passes it to newInstance, which callers can also use
 * directly.
 */
package network;

import app.di.network.ApiServices;
import app.di.network.NetworkModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import se.ixvalor.network.offers.OfferRepository;

public final class OffersApiServiceFactory implements Factory<OfferRepository> {
  private final Provider<ApiServices> apiServicesProvider;

  public OffersApiServiceFactory(Provider<ApiServices> apiServicesProvider) {
    this.apiServicesProvider = apiServicesProvider;
  }

  @Override
  public OfferRepository get() {
    return newInstance(apiServicesProvider.get());
  }

  public static OffersApiServiceFactory create(Provider<ApiServices> apiServicesProvider) {
    return new OffersApiServiceFactory(apiServicesProvider);
  }

  public static OfferRepository newInstance(ApiServices apiServices) {
    // checkNotNullFromProvides throws NullPointerException if provideOffersSearchApi returns null,
    // so callers never receive null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideOffersSearchApi(apiServices));
  }
}
