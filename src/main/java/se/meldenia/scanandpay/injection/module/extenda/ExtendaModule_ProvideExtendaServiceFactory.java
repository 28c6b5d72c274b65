/*
 * Turns a Retrofit instance into an ExtendaService through ExtendaModule.provideExtendaService.
 * get() resolves the Retrofit provider and delegates to the static method, which performs the null
 * check.
 */
package se.meldenia.scanandpay.injection.module.extenda;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import se.meldenia.scanandpay.remote.extenda.service.ExtendaService;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExtendaModule_ProvideExtendaServiceFactory implements Factory<ExtendaService> {
  private final ExtendaModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ExtendaModule_ProvideExtendaServiceFactory(
      ExtendaModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ExtendaService get() {
    // The Retrofit is fetched anew on each call, so the service is built from whatever instance
    // the provider returns at that moment.
    return provideExtendaService(module, retrofitProvider.get());
  }

  public static ExtendaModule_ProvideExtendaServiceFactory create(
      ExtendaModule module, Provider<Retrofit> retrofitProvider) {
    return new ExtendaModule_ProvideExtendaServiceFactory(module, retrofitProvider);
  }

  public static ExtendaService provideExtendaService(ExtendaModule instance, Retrofit retrofit) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideExtendaService(retrofit));
  }
}
