/*
 * Supplies the Retrofit instance for article requests by passing a Moshi, an OkHttpClient and an
 * Env from their providers to RemoteModule.provideArticleRetrofit. create builds the factory from
 * the module and the three providers. get() resolves them and hands off to the static
 * provideArticleRetrofit, which can also be called directly with ready-made arguments.
 */
package se.meldenia.scanandpay.injection.module.remote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import se.meldenia.scanandpay.module.Env;

import javax.inject.Provider;

public final class RemoteModule_ProvideArticleRetrofitFactory implements Factory<Retrofit> {
  private final RemoteModule module;

  private final Provider<Moshi> moshiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Env> envProvider;

  public RemoteModule_ProvideArticleRetrofitFactory(RemoteModule module,
      Provider<Moshi> moshiProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Env> envProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.envProvider = envProvider;
  }

  public static RemoteModule_ProvideArticleRetrofitFactory create(RemoteModule module,
      Provider<Moshi> moshiProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Env> envProvider) {
    return new RemoteModule_ProvideArticleRetrofitFactory(module, moshiProvider, okHttpClientProvider, envProvider);
  }

  public static Retrofit provideArticleRetrofit(RemoteModule module, Moshi moshi,
      OkHttpClient okHttpClient, Env env) {
    // A null return from the module method is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideArticleRetrofit(moshi, okHttpClient, env));
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the Moshi provider is asked first, then the
    // client provider, then the Env provider.
    return provideArticleRetrofit(module, moshiProvider.get(), okHttpClientProvider.get(), envProvider.get());
  }
}
