/*
 * Builds CartFooterViewModel instances for Dagger. get() pulls a CommunicationHandler from the
 * stored Provider and passes it to newInstance, which calls the view model's constructor.
 */
package se.meldenia.scanandpay.ui.scan.footer.cart;

import dagger.internal.Factory;

import se.meldenia.scanandpay.store.CommunicationHandler;

import javax.inject.Provider;

public final class CartFooterViewModel_Factory implements Factory<CartFooterViewModel> {
    private final Provider<CommunicationHandler> communicationHandlerProvider;

    public CartFooterViewModel_Factory(Provider<CommunicationHandler> communicationHandlerProvider) {
        this.communicationHandlerProvider = communicationHandlerProvider;
    }

    public static CartFooterViewModel_Factory create(
            Provider<CommunicationHandler> communicationHandlerProvider) {
        return new CartFooterViewModel_Factory(communicationHandlerProvider);
    }

    /**
     * This static entry skips the provider, so a caller that already holds a CommunicationHandler
     * can build the view model directly. get() goes through it too, so both paths construct the
     * object the same way.
     */
    public static CartFooterViewModel newInstance(CommunicationHandler communicationHandler) {
        return new CartFooterViewModel(communicationHandler);
    }

    @Override
    public CartFooterViewModel get() {
        return newInstance(communicationHandlerProvider.get());
    }
}
