/*
 * Supplies a ReclamationApiService to the dependency graph by passing the ApiServices from
 * apiServicesProvider to NetworkModule.provideRecipeApi. Nothing is cached here, so each get()
 * reads the provider and calls the module again.
 */
package network;

import app.di.network.ApiServices;
import app.di.network.NetworkModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import reclamation.ReclamationApiService;

public final class ReclamationApiServiceFactory implements Factory<ReclamationApiService> {
  private final Provider<ApiServices> apiServicesProvider;

  public ReclamationApiServiceFactory(Provider<ApiServices> apiServicesProvider) {
    this.apiServicesProvider = apiServicesProvider;
  }

  @Override
  public ReclamationApiService get() {
    return newInstance(apiServicesProvider.get());
  }

  public static ReclamationApiServiceFactory create(Provider<ApiServices> apiServicesProvider) {
    return new ReclamationApiServiceFactory(apiServicesProvider);
  }

  public static ReclamationApiService newInstance(ApiServices apiServices) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null service.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideRecipeApi(apiServices));
  }
}
