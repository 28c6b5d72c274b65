/*
 * Supplies the FinancialApiService that NetworkModule.provideProfileApi takes from ApiServices.
 * get resolves ApiServices on each call and passes it to newInstance, which callers can also use
 * directly.
 */
package network;

import app.di.network.ApiServices;
import app.di.network.NetworkModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import financial.FinancialApiService;
import javax.inject.Provider;

public final class FinancialApiServiceFactory implements Factory<FinancialApiService> {
  private final Provider<ApiServices> apiServicesProvider;

  public FinancialApiServiceFactory(Provider<ApiServices> apiServicesProvider) {
    this.apiServicesProvider = apiServicesProvider;
  }

  @Override
  public FinancialApiService get() {
    return newInstance(apiServicesProvider.get());
  }

  public static FinancialApiServiceFactory create(Provider<ApiServices> apiServicesProvider) {
    return new FinancialApiServiceFactory(apiServicesProvider);
  }

  public static FinancialApiService newInstance(ApiServices apiServices) {
    // checkNotNullFromProvides throws NullPointerException if provideProfileApi returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideProfileApi(apiServices));
  }
}
