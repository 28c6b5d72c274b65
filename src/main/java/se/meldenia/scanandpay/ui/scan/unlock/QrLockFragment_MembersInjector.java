/*
 * Fills the viewModelFactory field of a QrLockFragment. injectMembers fetches a
 * DaggerViewModelFactory from the provider stored at construction and passes it to the static
 * injectViewModelFactory, which does the assignment.
 */
package se.meldenia.scanandpay.ui.scan.unlock;

import dagger.MembersInjector;

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;

import javax.inject.Provider;

public final class QrLockFragment_MembersInjector implements MembersInjector<QrLockFragment> {
    private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

    public QrLockFragment_MembersInjector(Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<QrLockFragment> create(Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
        return new QrLockFragment_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(QrLockFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Static, so it can be called with a factory already in hand, bypassing the provider; it
     * overwrites any earlier value of the field.
     */
    public static void injectViewModelFactory(
        QrLockFragment instance, DaggerViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
