/*
 * Dagger factory that builds a VisitTrackerImpl from AppPreferences. Each get() resolves the
 * preferences provider once and passes the value to newInstance, so every call returns a new
 * tracker.
 */
package app.di.factories;

import app.di.context.AppPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HubComponentFactory implements Factory<VisitTrackerImpl> {
    private final Provider<AppPreferences> sessionProvider;

    public HubComponentFactory(final Provider<AppPreferences> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    public static HubComponentFactory create(final Provider<AppPreferences> sessionProvider) {
        return new HubComponentFactory(sessionProvider);
    }

    /**
     * Builds a tracker without a provider when an AppPreferences value is already in hand.
     */
    public static VisitTrackerImpl newInstance(final AppPreferences session) {
        return new VisitTrackerImpl(session);
    }

    @Override
    public VisitTrackerImpl get() {
        return newInstance(this.sessionProvider.get());
    }
}
