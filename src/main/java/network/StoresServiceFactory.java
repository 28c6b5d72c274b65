/*
 * Supplies a StoresService by handing the provider's ApiServices to
 * NetworkModule.provideDkeContentApi on every get(). The factory holds no instance of its own.
 */
package network;

import app.di.network.ApiServices;
import app.di.network.NetworkModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import stores.StoresService;

public final class StoresServiceFactory implements Factory<StoresService> {
  private final Provider<ApiServices> apiServicesProvider;

  public StoresServiceFactory(Provider<ApiServices> apiServicesProvider) {
    this.apiServicesProvider = apiServicesProvider;
  }

  @Override
  public StoresService get() {
    return newInstance(apiServicesProvider.get());
  }

  public static StoresServiceFactory create(Provider<ApiServices> apiServicesProvider) {
    return new StoresServiceFactory(apiServicesProvider);
  }

  public static StoresService newInstance(ApiServices apiServices) {
    // checkNotNullFromProvides turns a null result from the module into a NullPointerException at
    // this point.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideDkeContentApi(apiServices));
  }
}
