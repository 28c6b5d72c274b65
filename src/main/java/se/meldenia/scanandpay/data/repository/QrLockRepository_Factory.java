/*
 * Supplies QrLockRepository objects to the dependency-injection graph from three providers:
 * VourityService, CommunicationHandler and AuthenticationHelper. get() asks each provider for a
 * value and hands the three to newInstance, which calls the repository constructor with them in
 * the same order. No instance is kept, so each get() call constructs a fresh repository;
 * newInstance can also be called directly when the dependencies are already in hand.
 */
package se.meldenia.scanandpay.data.repository;

import dagger.internal.Factory;

import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper;
import se.meldenia.scanandpay.remote.vourity.VourityService;
import se.meldenia.scanandpay.store.CommunicationHandler;

import javax.inject.Provider;

public final class QrLockRepository_Factory implements Factory<QrLockRepository> {
    private final Provider<VourityService> vourityServiceProvider;
    private final Provider<CommunicationHandler> communicationHandlerProvider;
    private final Provider<AuthenticationHelper> authenticationHelperProvider;

    public QrLockRepository_Factory(
            Provider<VourityService> vourityServiceProvider,
            Provider<CommunicationHandler> communicationHandlerProvider,
            Provider<AuthenticationHelper> authenticationHelperProvider) {
        this.vourityServiceProvider = vourityServiceProvider;
        this.communicationHandlerProvider = communicationHandlerProvider;
        this.authenticationHelperProvider = authenticationHelperProvider;
    }

    public static QrLockRepository_Factory create(
            Provider<VourityService> vourityServiceProvider,
            Provider<CommunicationHandler> communicationHandlerProvider,
            Provider<AuthenticationHelper> authenticationHelperProvider) {
        return new QrLockRepository_Factory(
                vourityServiceProvider, communicationHandlerProvider, authenticationHelperProvider);
    }

    public static QrLockRepository newInstance(
            VourityService vourityService,
            CommunicationHandler communicationHandler,
            AuthenticationHelper authenticationHelper) {
        return new QrLockRepository(vourityService, communicationHandler, authenticationHelper);
    }

    @Override
    public QrLockRepository get() {
        // The providers are queried in constructor-argument order; if one throws, construction
        // stops before the later providers are asked.
        return newInstance(vourityServiceProvider.get(), communicationHandlerProvider.get(), authenticationHelperProvider.get());
    }
}
