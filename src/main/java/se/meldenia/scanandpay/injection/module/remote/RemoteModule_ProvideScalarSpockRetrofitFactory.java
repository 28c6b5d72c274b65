/*
 * Supplies a Retrofit from RemoteModule.provideScalarSpockRetrofit using an OkHttpClient and an
 * Env; unlike provideSpockRetrofit, it takes no Moshi argument. get() resolves both providers,
 * then the static provide method calls the module and checks the result for null.
 */
package se.meldenia.scanandpay.injection.module.remote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import se.meldenia.scanandpay.module.Env;

import javax.inject.Provider;

public final class RemoteModule_ProvideScalarSpockRetrofitFactory implements Factory<Retrofit> {
  private final RemoteModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Env> envProvider;

  public RemoteModule_ProvideScalarSpockRetrofitFactory(RemoteModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Env> envProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.envProvider = envProvider;
  }

  public static RemoteModule_ProvideScalarSpockRetrofitFactory create(RemoteModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Env> envProvider) {
    return new RemoteModule_ProvideScalarSpockRetrofitFactory(module, okHttpClientProvider, envProvider);
  }

  public static Retrofit provideScalarSpockRetrofit(RemoteModule module,
      OkHttpClient okHttpClient, Env env) {
    // A null Retrofit from the module stops here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideScalarSpockRetrofit(okHttpClient, env));
  }

  @Override
  public Retrofit get() {
    // The client provider is asked before the Env provider, in argument order, and nothing is kept
    // between calls.
    return provideScalarSpockRetrofit(module, okHttpClientProvider.get(), envProvider.get());
  }
}
