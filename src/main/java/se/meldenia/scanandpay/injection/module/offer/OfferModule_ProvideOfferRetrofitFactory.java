/*
 * Builds the Retrofit for the Offer side by resolving a Moshi, an OkHttpClient and an Env and
 * passing them to OfferModule.provideOfferRetrofit. get resolves all three providers on each call,
 * and the static provideOfferRetrofit turns a null result into a NullPointerException. The client
 * and Env used depend only on the providers supplied to create or to the constructor.
 */
package se.meldenia.scanandpay.injection.module.offer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import se.meldenia.scanandpay.module.Env;

import javax.inject.Provider;

public final class OfferModule_ProvideOfferRetrofitFactory implements Factory<Retrofit> {
  private final OfferModule module;

  private final Provider<Moshi> moshiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Env> envProvider;

  public OfferModule_ProvideOfferRetrofitFactory(
      OfferModule module,
      Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Env> envProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.envProvider = envProvider;
  }

  @Override
  public Retrofit get() {
    // The providers are read in the order Moshi, client, Env on every call, and this class keeps
    // nothing between calls.
    return provideOfferRetrofit(
        module, moshiProvider.get(), okHttpClientProvider.get(), envProvider.get());
  }

  public static OfferModule_ProvideOfferRetrofitFactory create(
      OfferModule module,
      Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Env> envProvider) {
    return new OfferModule_ProvideOfferRetrofitFactory(
        module, moshiProvider, okHttpClientProvider, envProvider);
  }

  /**
   * Runs the module method on values already in hand and keeps the same null check that get relies
   * on.
   */
  public static Retrofit provideOfferRetrofit(
      OfferModule instance, Moshi moshi, OkHttpClient okHttpClient, Env env) {
    return Preconditions.checkNotNull(
        instance.provideOfferRetrofit(moshi, okHttpClient, env));
  }
}
