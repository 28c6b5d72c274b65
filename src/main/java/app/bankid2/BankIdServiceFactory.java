/*
 * Creates BankIdModelImpl objects: get() asks the stored provider for a BankIdRepository and
 * passes it to newInstance, which calls the model constructor.
 */
package app.bankid2;

import dagger.internal.Factory;

import se.ixvalor.coop.repositories.BankIdRepository;

import javax.inject.Provider;

public final class BankIdServiceFactory implements Factory<BankIdModelImpl> {
    private final Provider<BankIdRepository> repositoryProvider;

    public BankIdServiceFactory(Provider<BankIdRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static BankIdServiceFactory create(Provider<BankIdRepository> provider) {
        return new BankIdServiceFactory(provider);
    }

    public static BankIdModelImpl newInstance(BankIdRepository bankIdRepository) {
        return new BankIdModelImpl(bankIdRepository);
    }

    @Override
    public BankIdModelImpl get() {
        // Nothing is cached here: each call yields a separate model around whatever repository the
        // provider returns.
        return newInstance(this.repositoryProvider.get());
    }
}
