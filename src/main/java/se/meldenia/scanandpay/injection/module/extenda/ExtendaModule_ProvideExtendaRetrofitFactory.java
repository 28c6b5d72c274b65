/*
 * Supplies a Retrofit instance by resolving a Moshi, an OkHttpClient and an Env from their
 * providers and passing them to ExtendaModule.provideExtendaRetrofit. Building the factory through
 * the constructor or create() only stores the providers. Resolving happens in get(), which routes
 * through the static provideExtendaRetrofit so that both entry points share its null check.
 */
package se.meldenia.scanandpay.injection.module.extenda;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import se.meldenia.scanandpay.module.Env;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExtendaModule_ProvideExtendaRetrofitFactory implements Factory<Retrofit> {
  private final ExtendaModule module;

  private final Provider<Moshi> moshiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Env> envProvider;

  public ExtendaModule_ProvideExtendaRetrofitFactory(
      ExtendaModule module,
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
    // The three providers are resolved on every call in the order moshi, client, env, and nothing
    // is cached in this class.
    return provideExtendaRetrofit(
        module, moshiProvider.get(), okHttpClientProvider.get(), envProvider.get());
  }

  public static ExtendaModule_ProvideExtendaRetrofitFactory create(
      ExtendaModule module,
      Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Env> envProvider) {
    return new ExtendaModule_ProvideExtendaRetrofitFactory(
        module, moshiProvider, okHttpClientProvider, envProvider);
  }

  public static Retrofit provideExtendaRetrofit(
      ExtendaModule instance, Moshi moshi, OkHttpClient okhttpClient, Env env) {
    // A null result from the module method throws NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNull(
        instance.provideExtendaRetrofit(moshi, okhttpClient, env));
  }
}
