/*
 * Supplies the FirebaseHostingApiService that NetworkModule.provideAccountApi takes from
 * ApiServices. get resolves ApiServices on each call and passes it to newInstance, which callers
 * can also use directly.
 */
package network;

import app.di.network.ApiServices;
import app.di.network.NetworkModule;
import app.storeconfig.FirebaseHostingApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FirebaseHostingApiServiceFactory implements Factory<FirebaseHostingApiService> {
  private final Provider<ApiServices> apiServicesProvider;

  public FirebaseHostingApiServiceFactory(Provider<ApiServices> apiServicesProvider) {
    this.apiServicesProvider = apiServicesProvider;
  }

  @Override
  public FirebaseHostingApiService get() {
    return newInstance(apiServicesProvider.get());
  }

  public static FirebaseHostingApiServiceFactory create(Provider<ApiServices> apiServicesProvider) {
    return new FirebaseHostingApiServiceFactory(apiServicesProvider);
  }

  public static FirebaseHostingApiService newInstance(ApiServices apiServices) {
    // checkNotNullFromProvides throws NullPointerException if provideAccountApi returns null, so a
    // missing service fails here and not at its first use.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideAccountApi(apiServices));
  }
}
