/*
 * Builds QrLockViewModel instances for Dagger. create stores providers for an AuthenticationHelper
 * and a QrLockRepository, and get resolves both providers and passes the results through
 * newInstance to the view model constructor.
 */
package se.meldenia.scanandpay.ui.scan.unlock;

import dagger.internal.Factory;

import se.meldenia.scanandpay.data.repository.QrLockRepository;
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper;

import javax.inject.Provider;

public final class QrLockViewModel_Factory implements Factory<QrLockViewModel> {
    private final Provider<AuthenticationHelper> authenticationHelperProvider;

    /**
     * This is the second constructor argument, and get reads it after authenticationHelperProvider
     * to match the constructor's parameter order.
     */
    private final Provider<QrLockRepository> qrLockRepositoryProvider;

    public QrLockViewModel_Factory(
            Provider<AuthenticationHelper> authenticationHelperProvider,
            Provider<QrLockRepository> qrLockRepositoryProvider) {
        this.authenticationHelperProvider = authenticationHelperProvider;
        this.qrLockRepositoryProvider = qrLockRepositoryProvider;
    }

    public static QrLockViewModel_Factory create(
          Provider<AuthenticationHelper> authenticationHelperProvider,
          Provider<QrLockRepository> qrLockRepositoryProvider) {
        return new QrLockViewModel_Factory(
            authenticationHelperProvider, qrLockRepositoryProvider);
    }

    public static QrLockViewModel newInstance(
            AuthenticationHelper authenticationHelper, QrLockRepository qrLockRepository) {
        return new QrLockViewModel(authenticationHelper, qrLockRepository);
    }

    @Override
    public QrLockViewModel get() {
        // Both providers are resolved again on every get call, and newInstance always uses new, so
        // each call yields a new QrLockViewModel. Whether the dependencies themselves are shared
        // depends on what the providers return.
        return newInstance(
            authenticationHelperProvider.get(), qrLockRepositoryProvider.get());
    }
}
