/*
 * Creates an AddCustomUrlUseCaseImpl around an EnvironmentRepository. Each get() asks the
 * repository provider for a value and builds a new instance through newInstance.
 */
package app.cart7;

import dagger.internal.Factory;

import app.cart4.EnvironmentRepository;

import javax.inject.Provider;

public final class CartHandlerFactory implements Factory<AddCustomUrlUseCaseImpl> {
    private final Provider<EnvironmentRepository> repositoryProvider;

    public CartHandlerFactory(Provider<EnvironmentRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static CartHandlerFactory create(Provider<EnvironmentRepository> repositoryProvider) {
        return new CartHandlerFactory(repositoryProvider);
    }

    /**
     * Builds the use case without going through a provider, for when a repository is already in
     * hand; get() delegates here.
     */
    public static AddCustomUrlUseCaseImpl newInstance(EnvironmentRepository environmentRepository) {
        return new AddCustomUrlUseCaseImpl(environmentRepository);
    }

    @Override // provider.Provider
    public AddCustomUrlUseCaseImpl get() {
        return newInstance(this.repositoryProvider.get());
    }
}
