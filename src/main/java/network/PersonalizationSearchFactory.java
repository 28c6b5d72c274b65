/*
 * Supplies the PersonalizationSearch that NetworkModule.provideSearchApiService takes from
 * ApiServices. get resolves ApiServices on each call and passes it to newInstance, which callers
 * can also use directly.
 */
package network;

import app.di.network.ApiServices;
import app.di.network.NetworkModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import se.ixvalor.network.search.PersonalizationSearch;

public final class PersonalizationSearchFactory implements Factory<PersonalizationSearch> {
  private final Provider<ApiServices> apiServicesProvider;

  public PersonalizationSearchFactory(Provider<ApiServices> apiServicesProvider) {
    this.apiServicesProvider = apiServicesProvider;
  }

  @Override
  public PersonalizationSearch get() {
    return newInstance(apiServicesProvider.get());
  }

  public static PersonalizationSearchFactory create(Provider<ApiServices> apiServicesProvider) {
    return new PersonalizationSearchFactory(apiServicesProvider);
  }

  public static PersonalizationSearch newInstance(ApiServices apiServices) {
    // checkNotNullFromProvides throws NullPointerException if provideSearchApiService returns
    // null, so a missing service fails here and not at its first search.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideSearchApiService(apiServices));
  }
}
