/*
 * Builds a BankIdRepository from an AccountRepository2, an IdentityServerRepository and a
 * LoginManager. All three are requested from their providers on every get() call and forwarded
 * through newInstance to the constructor, so each call yields a new repository.
 */
package app.cart4;

import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.coop.repositories.BankIdRepository;
import se.ixvalor.network.identityserver.IdentityServerRepository;

public final class BankIdRepositoryFactory implements Factory<BankIdRepository> {
    private final Provider<LoginManager> coreProvider;
    private final Provider<IdentityServerRepository> identityProvider;
    private final Provider<AccountRepository2> sessionProvider;

    /**
     * The parameter order (AccountRepository2, IdentityServerRepository, LoginManager) must
     * match BankIdRepository's constructor.
     */
    public BankIdRepositoryFactory(Provider<AccountRepository2> sessionProvider, Provider<IdentityServerRepository> identityProvider, Provider<LoginManager> coreProvider) {
        this.sessionProvider = sessionProvider;
        this.identityProvider = identityProvider;
        this.coreProvider = coreProvider;
    }

    public static BankIdRepositoryFactory create(Provider<AccountRepository2> sessionProvider, Provider<IdentityServerRepository> identityProvider, Provider<LoginManager> coreProvider) {
        return new BankIdRepositoryFactory(sessionProvider, identityProvider, coreProvider);
    }

    /**
     * Static path that skips the providers and takes finished instances in the constructor's
     * order.
     */
    public static BankIdRepository newInstance(AccountRepository2 sessionProvider, IdentityServerRepository identityProvider, LoginManager coreProvider) {
        return new BankIdRepository(sessionProvider, identityProvider, coreProvider);
    }

    /**
     * AccountRepository2 as AuthSessionFactory builds it takes a LoginManager of its own. The
     * LoginManager passed here is requested separately, so whether the two are the same object
     * depends on how the LoginManager provider is scoped.
     */
    @Override // javax.inject.Provider
    public BankIdRepository get() {
        // No Lazy is used here, so the AccountRepository2 and LoginManager graphs are built as
        // soon as this is requested.
        return newInstance(this.sessionProvider.get(), this.identityProvider.get(), this.coreProvider.get());
    }
}
