/*
 * Builds SelectCheckoutAddressPresenter objects for Dagger from an interactor provider, an address
 * type provider and a payment type id provider. get() resolves all three and passes them to
 * newInstance, which calls the presenter constructor, so each call yields a new presenter.
 */
package app.service.factory;

import app.checkout.model.PaymentTypeId;
import app.checkout3.AddressType;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SelectCheckoutAddressPresenterFactory implements Factory<SelectCheckoutAddressPresenter> {
  private final Provider<CheckoutAddressInteractor> checkoutAddressInteractorProvider;

  /**
   * The address type and payment type id come from providers just as the interactor does, so each
   * presenter is built with the values these providers return at the moment get() runs.
   */
  private final Provider<AddressType> addressTypeProvider;

  private final Provider<PaymentTypeId> paymentTypeIdProvider;

  public SelectCheckoutAddressPresenterFactory(
      Provider<CheckoutAddressInteractor> checkoutAddressInteractorProvider,
      Provider<AddressType> addressTypeProvider,
      Provider<PaymentTypeId> paymentTypeIdProvider) {
    this.checkoutAddressInteractorProvider = checkoutAddressInteractorProvider;
    this.addressTypeProvider = addressTypeProvider;
    this.paymentTypeIdProvider = paymentTypeIdProvider;
  }

  public static SelectCheckoutAddressPresenterFactory create(
      Provider<CheckoutAddressInteractor> checkoutAddressInteractorProvider,
      Provider<AddressType> addressTypeProvider,
      Provider<PaymentTypeId> paymentTypeIdProvider) {
    return new SelectCheckoutAddressPresenterFactory(checkoutAddressInteractorProvider, addressTypeProvider, paymentTypeIdProvider);
  }

  public static SelectCheckoutAddressPresenter newInstance(CheckoutAddressInteractor checkoutAddressInteractor,
      AddressType addressType, PaymentTypeId paymentTypeId) {
    return new SelectCheckoutAddressPresenter(checkoutAddressInteractor, addressType, paymentTypeId);
  }

  @Override
  public SelectCheckoutAddressPresenter get() {
    // The interactor arrives as the CheckoutAddressInteractor type, so the implementation used is
    // whatever the provider passed to create returns.
    return newInstance(checkoutAddressInteractorProvider.get(), addressTypeProvider.get(), paymentTypeIdProvider.get());
  }
}
