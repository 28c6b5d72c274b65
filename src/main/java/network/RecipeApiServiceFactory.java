/*
 * Supplies the RecipeRepository that NetworkModule.provideStoreLocatorApi takes from ApiServices.
 * get resolves ApiServices on each call and passes it to newInstance, which callers can also use
 * directly.
 */
package network;

import app.di.network.ApiServices;
import app.di.network.NetworkModule;
import app.recipes.RecipeRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RecipeApiServiceFactory implements Factory<RecipeRepository> {
  private final Provider<ApiServices> apiServicesProvider;

  public RecipeApiServiceFactory(Provider<ApiServices> apiServicesProvider) {
    this.apiServicesProvider = apiServicesProvider;
  }

  @Override
  public RecipeRepository get() {
    return newInstance(apiServicesProvider.get());
  }

  public static RecipeApiServiceFactory create(Provider<ApiServices> apiServicesProvider) {
    return new RecipeApiServiceFactory(apiServicesProvider);
  }

  public static RecipeRepository newInstance(ApiServices apiServices) {
    // checkNotNullFromProvides throws NullPointerException if provideStoreLocatorApi returns null,
    // so callers never receive a null RecipeRepository.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideStoreLocatorApi(apiServices));
  }
}
