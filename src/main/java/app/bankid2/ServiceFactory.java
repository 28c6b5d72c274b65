/*
 * Supplies BankIdPresenter instances by taking a BankIdModel from the provider on each get() and
 * wrapping it through newInstance.
 */
package app.bankid2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<BankIdPresenter> {
    private final Provider<BankIdModel> provider;

    public ServiceFactory(Provider<BankIdModel> provider) {
        this.provider = provider;
    }

    public static ServiceFactory create(Provider<BankIdModel> provider) {
        return new ServiceFactory(provider);
    }

    public static BankIdPresenter newInstance(BankIdModel bankIdModel) {
        return new BankIdPresenter(bankIdModel);
    }

    @Override
    public BankIdPresenter get() {
        // Builds a fresh presenter per call, even when the provider returns the same model.
        return newInstance(this.provider.get());
    }
}
