/*
 * Assigns a DaggerViewModelFactory to a CartFooterFragment's viewModelFactory field, following
 * Dagger's MembersInjector contract. The provider captured at construction is queried once per
 * injectMembers call.
 */
package se.meldenia.scanandpay.ui.scan.footer.cart;

import dagger.MembersInjector;

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;

import javax.inject.Provider;

public final class CartFooterFragment_MembersInjector implements MembersInjector<CartFooterFragment> {
    private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

    public CartFooterFragment_MembersInjector(Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<CartFooterFragment> create(
            Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
        return new CartFooterFragment_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(CartFooterFragment instance) {
        // Nothing here checks whether the field is already set, so a repeated call simply
        // overwrites it with whatever the provider returns next.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(
            CartFooterFragment instance, DaggerViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
