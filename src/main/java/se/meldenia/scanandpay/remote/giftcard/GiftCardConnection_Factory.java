/*
 * Supplies GiftCardConnection instances to Dagger. Each get call reads a GiftCardService from the
 * stored provider and hands it to newInstance, which calls the constructor.
 */
package se.meldenia.scanandpay.remote.giftcard;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GiftCardConnection_Factory implements Factory<GiftCardConnection> {
  private final Provider<GiftCardService> giftCardServiceProvider;

  public GiftCardConnection_Factory(Provider<GiftCardService> giftCardServiceProvider) {
    this.giftCardServiceProvider = giftCardServiceProvider;
  }

  @Override
  public GiftCardConnection get() {
    return newInstance(giftCardServiceProvider.get());
  }

  /**
   * Static entry point that only wraps the provider; no service is requested until get runs.
   */
  public static GiftCardConnection_Factory create(
      Provider<GiftCardService> giftCardServiceProvider) {
    return new GiftCardConnection_Factory(giftCardServiceProvider);
  }

  public static GiftCardConnection newInstance(GiftCardService giftCardService) {
    return new GiftCardConnection(giftCardService);
  }
}
