/*
 * Supplies a Retrofit instance for the gift-card side by resolving Moshi, OkHttpClient and Env
 * providers and passing the results to GiftCardModule.provideGiftCardRetrofit. The constructor and
 * create() only store the providers. Work happens in get(), which shares the static
 * provideGiftCardRetrofit path and its null check with direct callers.
 */
package se.meldenia.scanandpay.injection.module.giftcard;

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
public final class GiftCardModule_ProvideGiftCardRetrofitFactory implements Factory<Retrofit> {
  private final GiftCardModule module;

  private final Provider<Moshi> moshiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Env> envProvider;

  public GiftCardModule_ProvideGiftCardRetrofitFactory(
      GiftCardModule module,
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
    // The providers are resolved fresh on every call, in the order moshi, client, env, and the
    // built Retrofit is not kept here.
    return provideGiftCardRetrofit(
        module, moshiProvider.get(), okHttpClientProvider.get(), envProvider.get());
  }

  public static GiftCardModule_ProvideGiftCardRetrofitFactory create(
      GiftCardModule module,
      Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Env> envProvider) {
    return new GiftCardModule_ProvideGiftCardRetrofitFactory(
        module, moshiProvider, okHttpClientProvider, envProvider);
  }

  public static Retrofit provideGiftCardRetrofit(
      GiftCardModule instance, Moshi moshi, OkHttpClient okhttpClient, Env env) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNull(
        instance.provideGiftCardRetrofit(moshi, okhttpClient, env));
  }
}
