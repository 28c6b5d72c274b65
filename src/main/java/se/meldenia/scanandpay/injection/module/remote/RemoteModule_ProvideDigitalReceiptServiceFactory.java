/*
 * Supplies a DigitalReceiptService built by RemoteModule.provideDigitalReceiptService from a
 * Moshi, an OkHttpClient and an Env. The article and Spock service factories take a Retrofit from
 * a separate binding. This one instead hands the three parts straight to the module, which builds
 * the service in one step. get() pulls the three values from their providers and passes them
 * through the static provide method, which adds a null check.
 */
package se.meldenia.scanandpay.injection.module.remote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

import se.meldenia.scanandpay.module.Env;
import se.meldenia.scanandpay.remote.receipt.DigitalReceiptService;

import javax.inject.Provider;

public final class RemoteModule_ProvideDigitalReceiptServiceFactory implements Factory<DigitalReceiptService> {
  private final RemoteModule module;

  private final Provider<Moshi> moshiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Env> envProvider;

  public RemoteModule_ProvideDigitalReceiptServiceFactory(RemoteModule module,
      Provider<Moshi> moshiProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Env> envProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.envProvider = envProvider;
  }

  public static RemoteModule_ProvideDigitalReceiptServiceFactory create(RemoteModule module,
      Provider<Moshi> moshiProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Env> envProvider) {
    return new RemoteModule_ProvideDigitalReceiptServiceFactory(module, moshiProvider, okHttpClientProvider, envProvider);
  }

  public static DigitalReceiptService provideDigitalReceiptService(RemoteModule module,
      Moshi moshi, OkHttpClient okHttpClient, Env env) {
    // A null service from the module raises a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.provideDigitalReceiptService(moshi, okHttpClient, env));
  }

  @Override
  public DigitalReceiptService get() {
    // The factory holds only providers, so each call fetches the arguments again and builds the
    // service again.
    return provideDigitalReceiptService(module, moshiProvider.get(), okHttpClientProvider.get(), envProvider.get());
  }
}
