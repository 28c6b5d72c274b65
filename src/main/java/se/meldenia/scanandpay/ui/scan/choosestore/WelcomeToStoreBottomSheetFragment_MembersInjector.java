/*
 * Sets the single viewModelFactory field of a WelcomeToStoreBottomSheetFragment from a Provider,
 * following Dagger's MembersInjector contract. The provider is held from construction and read on
 * every injectMembers call.
 */
package se.meldenia.scanandpay.ui.scan.choosestore;

import dagger.MembersInjector;

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;

import javax.inject.Provider;

public final class WelcomeToStoreBottomSheetFragment_MembersInjector implements
        MembersInjector<WelcomeToStoreBottomSheetFragment> {
    private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

    public WelcomeToStoreBottomSheetFragment_MembersInjector(
            Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<WelcomeToStoreBottomSheetFragment> create(
            Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
        return new WelcomeToStoreBottomSheetFragment_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(WelcomeToStoreBottomSheetFragment instance) {
        // The factory is fetched from the provider again on each call, so injecting twice may
        // replace the field with a different object, depending on the binding.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(
            WelcomeToStoreBottomSheetFragment instance, DaggerViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
