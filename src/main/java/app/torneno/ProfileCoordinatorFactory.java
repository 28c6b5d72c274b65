/*
 * Builds RalveVioPresenter objects for Dagger from an interactor and a FirebaseTracker. get()
 * takes both from their providers and goes through the static newInstance, which callers can also
 * use directly with instances they already have.
 */
package app.torneno;

import dagger.internal.Factory;

import app.screen.FirebaseTracker;

import javax.inject.Provider;

/**
 * Creates a new RalveVioPresenter per get(); the interactor is requested through its interface
 * type.
 */
public final class ProfileCoordinatorFactory implements Factory<RalveVioPresenter> {
    private final Provider<RalveVioInteractor> profileStoreProvider;
    private final Provider<FirebaseTracker> serviceProvider;

    public ProfileCoordinatorFactory(Provider<RalveVioInteractor> profileStoreProvider, Provider<FirebaseTracker> serviceProvider) {
        this.profileStoreProvider = profileStoreProvider;
        this.serviceProvider = serviceProvider;
    }

    /**
     * create only wraps the providers without reading them, so nothing is resolved until get()
     * runs.
     */
    public static ProfileCoordinatorFactory create(Provider<RalveVioInteractor> profileStoreProvider, Provider<FirebaseTracker> serviceProvider) {
        return new ProfileCoordinatorFactory(profileStoreProvider, serviceProvider);
    }

    public static RalveVioPresenter newInstance(RalveVioInteractor profileStore, FirebaseTracker coopFirebaseAnalytics) {
        return new RalveVioPresenter(profileStore, coopFirebaseAnalytics);
    }

    @Override // javax.inject.Provider
    public RalveVioPresenter get() {
        // The interactor is fetched before the tracker, matching the order of the constructor's
        // parameters.
        return newInstance(this.profileStoreProvider.get(), this.serviceProvider.get());
    }
}
