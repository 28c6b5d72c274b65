/*
 * Builds the VourityService by resolving a Moshi, an OkHttpClient and an Env and passing all three
 * to LockModule.provideVourityService. Unlike the Kobe and Offer chains, this one has no separate
 * Retrofit factory: the module method receives the inputs and returns the service. get reads the
 * providers on every call, and the static method throws NullPointerException when the module
 * returns null.
 */
package se.meldenia.scanandpay.injection.module.lock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

import se.meldenia.scanandpay.module.Env;
import se.meldenia.scanandpay.remote.vourity.VourityService;

import javax.inject.Provider;

public final class LockModule_ProvideVourityServiceFactory
    implements Factory<VourityService> {
  private final LockModule module;

  private final Provider<Moshi> moshiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Env> envProvider;

  public LockModule_ProvideVourityServiceFactory(
      LockModule module,
      Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Env> envProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.envProvider = envProvider;
  }

  @Override
  public VourityService get() {
    // The providers are read in the order Moshi, client, Env each time, so nothing resolved here
    // is reused across calls.
    return provideVourityService(
        module, moshiProvider.get(), okHttpClientProvider.get(), envProvider.get());
  }

  public static LockModule_ProvideVourityServiceFactory create(
      LockModule module,
      Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Env> envProvider) {
    return new LockModule_ProvideVourityServiceFactory(
        module, moshiProvider, okHttpClientProvider, envProvider);
  }

  /**
   * Bypasses the providers when the values are already resolved and keeps the same null check that
   * get relies on.
   */
  public static VourityService provideVourityService(
      LockModule instance, Moshi moshi, OkHttpClient okHttpClient, Env env) {
    return Preconditions.checkNotNull(
        instance.provideVourityService(moshi, okHttpClient, env));
  }
}
