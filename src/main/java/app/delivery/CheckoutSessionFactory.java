package app.delivery;

import app.core.NetworkHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a new DeliveryOverviewPresenter on every get(), taking one
 * SessionDataSource and one NetworkHelper from the providers.
 */
public final class CheckoutSessionFactory implements Factory<DeliveryOverviewPresenter> {

    private final Provider<SessionDataSource> sessionProvider;
    private final Provider<NetworkHelper> networkHelperProvider;

    public CheckoutSessionFactory(Provider<SessionDataSource> sessionProvider, Provider<NetworkHelper> networkHelperProvider) {
        this.sessionProvider = sessionProvider;
        this.networkHelperProvider = networkHelperProvider;
    }

    @Override
    public DeliveryOverviewPresenter get() {
        return newInstance(sessionProvider.get(), networkHelperProvider.get());
    }

    public static CheckoutSessionFactory create(Provider<SessionDataSource> sessionProvider, Provider<NetworkHelper> networkHelperProvider) {
        return new CheckoutSessionFactory(sessionProvider, networkHelperProvider);
    }

    /**
     * Static, so the presenter can be built from ready instances without providers.
     */
    public static DeliveryOverviewPresenter newInstance(SessionDataSource sessionDataSource, NetworkHelper networkHelper) {
        return new DeliveryOverviewPresenter(sessionDataSource, networkHelper);
    }
}
