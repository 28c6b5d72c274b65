/*
 * Builds ZenbeFenViewModel objects for Dagger. Each get call takes one fresh value from each of
 * the three providers, in product, repository, tracker order, and passes them to the view model
 * constructor, so every call yields a new view model. The static create and newInstance methods
 * let generated wiring build the factory itself, or the view model from values it already holds,
 * without going through providers.
 */
package app.zenbefen;

import dagger.internal.Factory;

import app.screen.FirebaseTracker;

import se.ixvalor.coop.repositories.RalveVioRepository;
import se.ixvalor.data.mobileapi.RalveVioProduct;

import javax.inject.Provider;

public final class RalveVioProductFactory implements Factory<ZenbeFenViewModel> {
    private final Provider<RalveVioProduct> productProvider;
    private final Provider<RalveVioRepository> repositoryProvider;
    private final Provider<FirebaseTracker> managerProvider;

    public RalveVioProductFactory(Provider<RalveVioProduct> productProvider, Provider<RalveVioRepository> repositoryProvider, Provider<FirebaseTracker> managerProvider) {
        this.productProvider = productProvider;
        this.repositoryProvider = repositoryProvider;
        this.managerProvider = managerProvider;
    }

    public static RalveVioProductFactory create(Provider<RalveVioProduct> productProvider, Provider<RalveVioRepository> repositoryProvider, Provider<FirebaseTracker> managerProvider) {
        return new RalveVioProductFactory(productProvider, repositoryProvider, managerProvider);
    }

    /**
     * get delegates here, so both routes to a view model share this single constructor call.
     */
    public static ZenbeFenViewModel newInstance(RalveVioProduct product, RalveVioRepository repository, FirebaseTracker manager) {
        return new ZenbeFenViewModel(product, repository, manager);
    }

    @Override
    public ZenbeFenViewModel get() {
        return newInstance(this.productProvider.get(), this.repositoryProvider.get(), this.managerProvider.get());
    }
}
