/*
 * Supplies a Retrofit from RemoteModule.provideSpockRetrofit, combining a Moshi, an OkHttpClient
 * and an Env fetched from providers. It has the same shape as the article Retrofit factory; only
 * the module method it calls differs. create stores the module and providers, and get() resolves
 * them and passes them to the static provide method.
 */
package se.meldenia.scanandpay.injection.module.remote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import se.meldenia.scanandpay.module.Env;

import javax.inject.Provider;

public final class RemoteModule_ProvideSpockRetrofitFactory implements Factory<Retrofit> {
  private final RemoteModule module;

  private final Provider<Moshi> moshiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Env> envProvider;

  public RemoteModule_ProvideSpockRetrofitFactory(RemoteModule module,
      Provider<Moshi> moshiProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Env> envProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.envProvider = envProvider;
  }

  public static RemoteModule_ProvideSpockRetrofitFactory create(RemoteModule module,
      Provider<Moshi> moshiProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Env> envProvider) {
    return new RemoteModule_ProvideSpockRetrofitFactory(module, moshiProvider, okHttpClientProvider, envProvider);
  }

  public static Retrofit provideSpockRetrofit(RemoteModule module, Moshi moshi,
      OkHttpClient okHttpClient, Env env) {
    // checkNotNullFromProvides turns a null Retrofit from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideSpockRetrofit(moshi, okHttpClient, env));
  }

  @Override
  public Retrofit get() {
    // Providers are read left to right: Moshi first, then the client, then Env.
    return provideSpockRetrofit(module, moshiProvider.get(), okHttpClientProvider.get(), envProvider.get());
  }
}
