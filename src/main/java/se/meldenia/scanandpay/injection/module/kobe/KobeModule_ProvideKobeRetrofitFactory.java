/*
 * Builds the Retrofit for the Kobe side by resolving a Moshi, an OkHttpClient and an Env and
 * passing them to KobeModule.provideKobeRetrofit. get resolves all three providers on each call,
 * and the static provideKobeRetrofit turns a null result into a NullPointerException. Which client
 * and Env arrive depends only on the providers given to create or to the constructor.
 */
package se.meldenia.scanandpay.injection.module.kobe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import se.meldenia.scanandpay.module.Env;

import javax.inject.Provider;

public final class KobeModule_ProvideKobeRetrofitFactory implements Factory<Retrofit> {
  private final KobeModule module;

  private final Provider<Moshi> moshiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Env> envProvider;

  public KobeModule_ProvideKobeRetrofitFactory(
      KobeModule module,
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
    // The providers are read in the order Moshi, client, Env on every call, so this class never
    // reuses a dependency between two get calls.
    return provideKobeRetrofit(
        module, moshiProvider.get(), okHttpClientProvider.get(), envProvider.get());
  }

  public static KobeModule_ProvideKobeRetrofitFactory create(
      KobeModule module,
      Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Env> envProvider) {
    return new KobeModule_ProvideKobeRetrofitFactory(
        module, moshiProvider, okHttpClientProvider, envProvider);
  }

  /**
   * Runs the module method on values that are already resolved and applies the same null check
   * that get relies on.
   */
  public static Retrofit provideKobeRetrofit(
      KobeModule instance, Moshi moshi, OkHttpClient okHttpClient, Env env) {
    return Preconditions.checkNotNull(
        instance.provideKobeRetrofit(moshi, okHttpClient, env));
  }
}
