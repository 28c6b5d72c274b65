/*
 * Builds an EnvironmentPresenter from an EnvironmentUrlGroup and an AddCustomUrlUseCase for
 * Dagger. Each call to get() takes a fresh value from each provider and passes both to
 * newInstance, so every call constructs a new presenter.
 */
package app.cart7;

import dagger.internal.Factory;

import app.environment.urls.EnvironmentUrlGroup;

import javax.inject.Provider;

public final class CartControllerFactory implements Factory<EnvironmentPresenter> {
    private final Provider<AddCustomUrlUseCase> cartStoreProvider;
    private final Provider<EnvironmentUrlGroup> serviceProvider;

    /**
     * The URL group comes first and the use case second, the same order newInstance uses. The
     * fields are declared in the other order, which has no effect.
     */
    public CartControllerFactory(Provider<EnvironmentUrlGroup> serviceProvider, Provider<AddCustomUrlUseCase> cartStoreProvider) {
        this.serviceProvider = serviceProvider;
        this.cartStoreProvider = cartStoreProvider;
    }

    public static CartControllerFactory create(Provider<EnvironmentUrlGroup> serviceProvider, Provider<AddCustomUrlUseCase> cartStoreProvider) {
        return new CartControllerFactory(serviceProvider, cartStoreProvider);
    }

    public static EnvironmentPresenter newInstance(EnvironmentUrlGroup environmentUrlGroup, AddCustomUrlUseCase addCustomUrlUseCase) {
        return new EnvironmentPresenter(environmentUrlGroup, addCustomUrlUseCase);
    }

    @Override // provider.Provider
    public EnvironmentPresenter get() {
        return newInstance(this.serviceProvider.get(), this.cartStoreProvider.get());
    }
}
