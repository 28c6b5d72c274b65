/*
 * Dagger factory that builds a VisitPresenter around a VisitTracker. Each get() asks the provider
 * for a tracker and wraps it in a new presenter through newInstance, which can also be called with
 * a tracker already in hand.
 */
package app.di.factories;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceProviderFactory implements Factory<VisitPresenter> {
    private final Provider<VisitTracker> helperProvider;

    public ServiceProviderFactory(final Provider<VisitTracker> helperProvider) {
        this.helperProvider = helperProvider;
    }

    public static ServiceProviderFactory create(final Provider<VisitTracker> helperProvider) {
        return new ServiceProviderFactory(helperProvider);
    }

    public static VisitPresenter newInstance(final VisitTracker helper) {
        return new VisitPresenter(helper);
    }

    @Override
    public VisitPresenter get() {
        return newInstance(this.helperProvider.get());
    }
}
