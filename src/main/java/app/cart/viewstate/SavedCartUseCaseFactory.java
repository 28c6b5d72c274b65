/*
 * Supplies a SavedCartManagerImpl from the saved cart's identifier, the session repository, the
 * cart interactor and the product decorator. get() resolves each provider on every call and passes
 * the values to newInstance, which is a plain constructor call, so each get() yields a new
 * manager. The CartIdentifier provider decides which saved cart the manager is bound to; this
 * class only forwards it.
 */
package app.cart.viewstate;

import app.cart2.CartProductDecorator;
import app.cart4.CartInteractor;
import app.cart4.LocationManager2;
import dagger.internal.Factory;
import javax.inject.Provider;
import occ.model.CartIdentifier;

/**
 * Builds the saved cart's model, a SavedCartManagerImpl, from four providers.
 */
public final class SavedCartUseCaseFactory implements Factory<SavedCartManagerImpl> {
    /**
     * This provider is resolved only inside get(), so the manager gets the identifier the provider
     * gives at that moment, not the one it gave when the factory was created.
     */
    private final Provider<CartIdentifier> savedCartIdentifierProvider;

    private final Provider<LocationManager2> sessionRepositoryProvider;

    private final Provider<CartInteractor> cartRepositoryProvider;

    private final Provider<CartProductDecorator> productDecoratorProvider;

    public SavedCartUseCaseFactory(final Provider<CartIdentifier> savedCartIdentifierParam, final Provider<LocationManager2> sessionRepositoryParam, final Provider<CartInteractor> cartRepositoryParam, final Provider<CartProductDecorator> productDecoratorParam) {
        this.savedCartIdentifierProvider = savedCartIdentifierParam;
        this.sessionRepositoryProvider = sessionRepositoryParam;
        this.cartRepositoryProvider = cartRepositoryParam;
        this.productDecoratorProvider = productDecoratorParam;
    }

    @Override
    public SavedCartManagerImpl get() {
        // Arguments follow the manager's constructor order: identifier, session, cart, decorator.
        return newInstance(savedCartIdentifierProvider.get(), sessionRepositoryProvider.get(), cartRepositoryProvider.get(), productDecoratorProvider.get());
    }

    public static SavedCartUseCaseFactory create(final Provider<CartIdentifier> savedCartIdentifierParam, final Provider<LocationManager2> sessionRepositoryParam, final Provider<CartInteractor> cartRepositoryParam, final Provider<CartProductDecorator> productDecoratorParam) {
        return new SavedCartUseCaseFactory(savedCartIdentifierParam, sessionRepositoryParam, cartRepositoryParam, productDecoratorParam);
    }

    public static SavedCartManagerImpl newInstance(CartIdentifier savedCartIdentifier, LocationManager2 sessionRepository, CartInteractor cartRepository, CartProductDecorator productDecorator) {
        return new SavedCartManagerImpl(savedCartIdentifier, sessionRepository, cartRepository, productDecorator);
    }
}
