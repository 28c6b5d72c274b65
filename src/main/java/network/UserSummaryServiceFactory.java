/*
 * Supplies a UserSummaryService from NetworkModule.provideUserSummaryApi, fed with the ApiServices
 * that the stored provider returns. Nothing is kept between calls.
 */
package network;

import app.di.network.ApiServices;
import app.di.network.NetworkModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import usersummary.UserSummaryService;

public final class UserSummaryServiceFactory implements Factory<UserSummaryService> {
  private final Provider<ApiServices> apiServicesProvider;

  public UserSummaryServiceFactory(Provider<ApiServices> apiServicesProvider) {
    this.apiServicesProvider = apiServicesProvider;
  }

  @Override
  public UserSummaryService get() {
    // ApiServices is resolved at each get(), not when the factory is built.
    return newInstance(apiServicesProvider.get());
  }

  public static UserSummaryServiceFactory create(Provider<ApiServices> apiServicesProvider) {
    return new UserSummaryServiceFactory(apiServicesProvider);
  }

  public static UserSummaryService newInstance(ApiServices apiServices) {
    // A null from the module throws a NullPointerException here, so the graph never holds a null
    // service.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideUserSummaryApi(apiServices));
  }
}
