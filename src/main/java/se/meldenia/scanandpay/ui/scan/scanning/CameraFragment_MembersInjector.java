/*
 * Sets the view model factory on a CameraFragment. injectMembers pulls a DaggerViewModelFactory
 * from the provider stored at construction and hands it to the static injectViewModelFactory,
 * which writes the fragment's field.
 */
package se.meldenia.scanandpay.ui.scan.scanning;

import dagger.MembersInjector;

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;

import javax.inject.Provider;

public final class CameraFragment_MembersInjector implements MembersInjector<CameraFragment> {
    private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

    public CameraFragment_MembersInjector(Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<CameraFragment> create(Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
        return new CameraFragment_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(CameraFragment instance) {
        // The provider is asked on each call, so every injected fragment gets whatever that
        // provider returns at that moment.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(CameraFragment instance, DaggerViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
