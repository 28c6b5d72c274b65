/*
 * Splits the work for Dagger: create wraps the two providers, get resolves them, and newInstance
 * does the construction, so callers already holding both objects can skip the providers.
 */
package app.delivery;

import app.core.VibratorHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a new DeliveryOverviewPresenter on every get(), taking one
 * SessionDataSource and one VibratorHelper from the providers.
 */
public final class CheckoutSessionFactory implements Factory<DeliveryOverviewPresenter> {

    private final Provider<SessionDataSource> sessionProvider;
    private final Provider<VibratorHelper> vibratorHelperProvider;

    public CheckoutSessionFactory(Provider<SessionDataSource> sessionProvider, Provider<VibratorHelper> vibratorHelperProvider) {
        this.sessionProvider = sessionProvider;
        this.vibratorHelperProvider = vibratorHelperProvider;
    }

    @Override
    public DeliveryOverviewPresenter get() {
        // The session is fetched before the vibrator helper. Nothing is cached here, so any
        // sharing depends on the providers given.
        return newInstance(sessionProvider.get(), vibratorHelperProvider.get());
    }

    public static CheckoutSessionFactory create(Provider<SessionDataSource> sessionProvider, Provider<VibratorHelper> vibratorHelperProvider) {
        return new CheckoutSessionFactory(sessionProvider, vibratorHelperProvider);
    }

    /**
     * Neither argument is checked here; both reach the presenter constructor as given.
     */
    public static DeliveryOverviewPresenter newInstance(SessionDataSource sessionDataSource, VibratorHelper vibratorHelper) {
        return new DeliveryOverviewPresenter(sessionDataSource, vibratorHelper);
    }
}
