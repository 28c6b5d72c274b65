/*
 * Dagger factory for HomeDataSource. get resolves a LocationManager2, a TimeSlotInteractor and a
 * RemoteConfigRepository2 from its providers and constructs a new instance each time, with no
 * caching of its own.
 */
package app.delivery;

import app.cart4.LocationManager2;
import app.cart4.RemoteConfigRepository2;
import app.cart4.TimeSlotInteractor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CheckoutParamsFactory implements Factory<HomeDataSource> {

    private final Provider<LocationManager2> manager2Provider;
    private final Provider<TimeSlotInteractor> interactorProvider;
    private final Provider<RemoteConfigRepository2> repository2Provider;

    public CheckoutParamsFactory(Provider<LocationManager2> manager2Provider, Provider<TimeSlotInteractor> interactorProvider, Provider<RemoteConfigRepository2> repository2Provider) {
        this.manager2Provider = manager2Provider;
        this.interactorProvider = interactorProvider;
        this.repository2Provider = repository2Provider;
    }

    @Override
    public HomeDataSource get() {
        // Arguments are evaluated left to right, so the providers are queried in the order
        // location, time slot, remote config. If one throws, the later ones are not called.
        return newInstance(manager2Provider.get(), interactorProvider.get(), repository2Provider.get());
    }

    public static CheckoutParamsFactory create(Provider<LocationManager2> manager2Provider, Provider<TimeSlotInteractor> interactorProvider, Provider<RemoteConfigRepository2> repository2Provider) {
        return new CheckoutParamsFactory(manager2Provider, interactorProvider, repository2Provider);
    }

    /**
     * Lets callers that already hold the three objects build one without any providers.
     */
    public static HomeDataSource newInstance(LocationManager2 manager2, TimeSlotInteractor interactor, RemoteConfigRepository2 repository2) {
        return new HomeDataSource(manager2, interactor, repository2);
    }
}
