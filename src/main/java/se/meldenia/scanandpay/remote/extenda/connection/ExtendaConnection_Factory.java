/*
 * Builds ExtendaConnection objects for Dagger. The factory holds a provider of ExtendaService, and
 * each get call pulls one service from it and passes it to the constructor through newInstance.
 */
package se.meldenia.scanandpay.remote.extenda.connection;

import dagger.internal.Factory;

import se.meldenia.scanandpay.remote.extenda.service.ExtendaService;

import javax.inject.Provider;

public final class ExtendaConnection_Factory implements Factory<ExtendaConnection> {
  private final Provider<ExtendaService> extendaServiceProvider;

  public ExtendaConnection_Factory(Provider<ExtendaService> extendaServiceProvider) {
    this.extendaServiceProvider = extendaServiceProvider;
  }

  @Override
  public ExtendaConnection get() {
    // Asks the provider anew on every call, so whether the service is shared depends on how its
    // binding is scoped.
    return newInstance(extendaServiceProvider.get());
  }

  public static ExtendaConnection_Factory create(Provider<ExtendaService> extendaServiceProvider) {
    return new ExtendaConnection_Factory(extendaServiceProvider);
  }

  public static ExtendaConnection newInstance(ExtendaService extendaService) {
    return new ExtendaConnection(extendaService);
  }
}
