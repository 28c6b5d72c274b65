/*
 * Creates a KlarnaCheckoutPresenter around a CheckoutPresenter from the stored provider. Each
 * get() call fetches the provider's value and builds a new wrapper, while newInstance lets callers
 * build one from an instance they already hold.
 */
package app.checkout7;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KlarnaCheckoutPresenterFactory implements Factory<KlarnaCheckoutPresenter> {
    private final Provider<CheckoutPresenter> checkoutPresenterProvider;

    public KlarnaCheckoutPresenterFactory(Provider<CheckoutPresenter> checkoutPresenterProvider) {
        this.checkoutPresenterProvider = checkoutPresenterProvider;
    }

    public static KlarnaCheckoutPresenterFactory create(Provider<CheckoutPresenter> checkoutPresenterProvider) {
        return new KlarnaCheckoutPresenterFactory(checkoutPresenterProvider);
    }

    public static KlarnaCheckoutPresenter newInstance(CheckoutPresenter checkoutPresenter) {
        return new KlarnaCheckoutPresenter(checkoutPresenter);
    }

    @Override
    public KlarnaCheckoutPresenter get() {
        return newInstance(checkoutPresenterProvider.get());
    }
}
