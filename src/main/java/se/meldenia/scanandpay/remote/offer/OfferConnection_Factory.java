/*
 * Produces OfferConnection objects for Dagger. Each get call takes an OfferService from the held
 * provider and passes it through newInstance to the constructor.
 */
package se.meldenia.scanandpay.remote.offer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfferConnection_Factory implements Factory<OfferConnection> {
  private final Provider<OfferService> offerServiceProvider;

  public OfferConnection_Factory(Provider<OfferService> offerServiceProvider) {
    this.offerServiceProvider = offerServiceProvider;
  }

  @Override
  public OfferConnection get() {
    return newInstance(offerServiceProvider.get());
  }

  public static OfferConnection_Factory create(Provider<OfferService> offerServiceProvider) {
    return new OfferConnection_Factory(offerServiceProvider);
  }

  /**
   * Calls the constructor directly, so it needs no provider when an OfferService is already at
   * hand.
   */
  public static OfferConnection newInstance(OfferService offerService) {
    return new OfferConnection(offerService);
  }
}
