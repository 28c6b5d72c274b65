/*
 * Supplies a ShoppingListRepository through NetworkModule.provideArticleApi, using the ApiServices
 * that apiServicesProvider yields at call time. Nothing is cached, so every get() asks the
 * provider and the module anew.
 */
package network;

import app.di.network.ApiServices;
import app.di.network.NetworkModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import shopping.list.ShoppingListRepository;

public final class ShoppingListApiServiceFactory implements Factory<ShoppingListRepository> {
  private final Provider<ApiServices> apiServicesProvider;

  public ShoppingListApiServiceFactory(Provider<ApiServices> apiServicesProvider) {
    this.apiServicesProvider = apiServicesProvider;
  }

  @Override
  public ShoppingListRepository get() {
    return newInstance(apiServicesProvider.get());
  }

  public static ShoppingListApiServiceFactory create(Provider<ApiServices> apiServicesProvider) {
    return new ShoppingListApiServiceFactory(apiServicesProvider);
  }

  public static ShoppingListRepository newInstance(ApiServices apiServices) {
    // A null from provideArticleApi becomes a NullPointerException here and never reaches the
    // graph.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideArticleApi(apiServices));
  }
}
