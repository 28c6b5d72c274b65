/*
 * Supplies DigitalReceiptConnection instances for Dagger. Each get call fetches a
 * DigitalReceiptService from the stored provider and hands it to newInstance, which invokes the
 * constructor.
 */
package se.meldenia.scanandpay.remote.receipt;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DigitalReceiptConnection_Factory implements Factory<DigitalReceiptConnection> {
  private final Provider<DigitalReceiptService> digitalReceiptServiceProvider;

  /**
   * Only stores the provider and defers resolving the service until get, so building the factory
   * does not create the dependency.
   */
  public DigitalReceiptConnection_Factory(
      Provider<DigitalReceiptService> digitalReceiptServiceProvider) {
    this.digitalReceiptServiceProvider = digitalReceiptServiceProvider;
  }

  @Override
  public DigitalReceiptConnection get() {
    return newInstance(digitalReceiptServiceProvider.get());
  }

  public static DigitalReceiptConnection_Factory create(
      Provider<DigitalReceiptService> digitalReceiptServiceProvider) {
    return new DigitalReceiptConnection_Factory(digitalReceiptServiceProvider);
  }

  public static DigitalReceiptConnection newInstance(
      DigitalReceiptService digitalReceiptService) {
    return new DigitalReceiptConnection(digitalReceiptService);
  }
}
