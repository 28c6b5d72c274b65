/*
 * Dagger factory for OccCheckoutPresenter, which takes a CheckoutView2 and a FirebaseTracker.
 * get() resolves both providers, the view first, and hands them to newInstance, so each call
 * yields a new presenter. newInstance can also be called directly by code that already holds both
 * values.
 */
package checkout;

import app.screen.FirebaseTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionFactory implements Factory<OccCheckoutPresenter> {
    private final Provider<CheckoutView2> helperProvider;

    private final Provider<FirebaseTracker> configProvider;

    public SessionFactory(final Provider<CheckoutView2> helperProvider, final Provider<FirebaseTracker> configProvider) {
        this.helperProvider = helperProvider;
        this.configProvider = configProvider;
    }

    public static SessionFactory create(final Provider<CheckoutView2> helperProvider, final Provider<FirebaseTracker> configProvider) {
        return new SessionFactory(helperProvider, configProvider);
    }

    public static OccCheckoutPresenter newInstance(final CheckoutView2 helper, final FirebaseTracker config) {
        return new OccCheckoutPresenter(helper, config);
    }

    @Override
    public OccCheckoutPresenter get() {
        return newInstance(this.helperProvider.get(), this.configProvider.get());
    }
}
