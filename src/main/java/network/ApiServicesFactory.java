package network;

import app.di.network.ApiServices;
import app.di.network.EnvironmentProvider;
import app.di.network.NetworkModule;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Factory for NetworkModule.createApiService. create() takes the clients in the component's
 * order, and get() hands them on in that order, one to each client slot of createApiService.
 */
public final class ApiServicesFactory implements Factory<ApiServices> {
  private final Provider<OkHttpClient> baseClientProvider;
  private final Provider<OkHttpClient> orderClientProvider;
  private final Provider<OkHttpClient> cartClientProvider;
  private final Provider<OkHttpClient> checkoutClientProvider;
  private final Provider<OkHttpClient> storeClientProvider;
  private final Provider<OkHttpClient> legacyClientProvider;
  private final Provider<OkHttpClient> mobileClientProvider;
  private final Provider<OkHttpClient> authClientProvider;
  private final Provider<OkHttpClient> paymentClientProvider;
  private final Provider<OkHttpClient> orderAltClientProvider;
  private final Provider<OkHttpClient> userClientProvider;
  private final Provider<OkHttpClient> productClientProvider;
  private final Provider<OkHttpClient> searchClientProvider;
  private final Provider<OkHttpClient> defaultClientProvider;
  private final Provider<OkHttpClient> externalClientProvider;
  private final Provider<Moshi> moshiProvider;
  private final Provider<EnvironmentProvider> environmentProviderProvider;

  public ApiServicesFactory(Provider<OkHttpClient> baseClientProvider, Provider<OkHttpClient> orderClientProvider, Provider<OkHttpClient> cartClientProvider, Provider<OkHttpClient> checkoutClientProvider, Provider<OkHttpClient> storeClientProvider, Provider<OkHttpClient> legacyClientProvider, Provider<OkHttpClient> mobileClientProvider, Provider<OkHttpClient> authClientProvider, Provider<OkHttpClient> paymentClientProvider, Provider<OkHttpClient> orderAltClientProvider, Provider<OkHttpClient> userClientProvider, Provider<OkHttpClient> productClientProvider, Provider<OkHttpClient> searchClientProvider, Provider<OkHttpClient> defaultClientProvider, Provider<OkHttpClient> externalClientProvider, Provider<Moshi> moshiProvider, Provider<EnvironmentProvider> environmentProviderProvider) {
    this.baseClientProvider = baseClientProvider;
    this.orderClientProvider = orderClientProvider;
    this.cartClientProvider = cartClientProvider;
    this.checkoutClientProvider = checkoutClientProvider;
    this.storeClientProvider = storeClientProvider;
    this.legacyClientProvider = legacyClientProvider;
    this.mobileClientProvider = mobileClientProvider;
    this.authClientProvider = authClientProvider;
    this.paymentClientProvider = paymentClientProvider;
    this.orderAltClientProvider = orderAltClientProvider;
    this.userClientProvider = userClientProvider;
    this.productClientProvider = productClientProvider;
    this.searchClientProvider = searchClientProvider;
    this.defaultClientProvider = defaultClientProvider;
    this.externalClientProvider = externalClientProvider;
    this.moshiProvider = moshiProvider;
    this.environmentProviderProvider = environmentProviderProvider;
  }

  @Override
  public ApiServices get() {
    // general, identityServer, identityServerAuthentication, identityServerDelete, mobileApi, stores,
    // externalPersonalizationSearch, externalOffers, externalRecipe, occ, article, unauthenticatedOcc,
    // dke, firebaseHosting, external
    return Preconditions.checkNotNullFromProvides(NetworkModule.createApiService(baseClientProvider.get(), orderClientProvider.get(), cartClientProvider.get(), checkoutClientProvider.get(), storeClientProvider.get(), legacyClientProvider.get(), mobileClientProvider.get(), authClientProvider.get(), paymentClientProvider.get(), orderAltClientProvider.get(), userClientProvider.get(), productClientProvider.get(), searchClientProvider.get(), defaultClientProvider.get(), externalClientProvider.get(), moshiProvider.get(), environmentProviderProvider.get()));
  }

  public static ApiServicesFactory create(Provider<OkHttpClient> baseClientProvider, Provider<OkHttpClient> orderClientProvider, Provider<OkHttpClient> cartClientProvider, Provider<OkHttpClient> checkoutClientProvider, Provider<OkHttpClient> storeClientProvider, Provider<OkHttpClient> legacyClientProvider, Provider<OkHttpClient> mobileClientProvider, Provider<OkHttpClient> authClientProvider, Provider<OkHttpClient> paymentClientProvider, Provider<OkHttpClient> orderAltClientProvider, Provider<OkHttpClient> userClientProvider, Provider<OkHttpClient> productClientProvider, Provider<OkHttpClient> searchClientProvider, Provider<OkHttpClient> defaultClientProvider, Provider<OkHttpClient> externalClientProvider, Provider<Moshi> moshiProvider, Provider<EnvironmentProvider> environmentProviderProvider) {
    return new ApiServicesFactory(baseClientProvider, orderClientProvider, cartClientProvider, checkoutClientProvider, storeClientProvider, legacyClientProvider, mobileClientProvider, authClientProvider, paymentClientProvider, orderAltClientProvider, userClientProvider, productClientProvider, searchClientProvider, defaultClientProvider, externalClientProvider, moshiProvider, environmentProviderProvider);
  }
}
