/*
 * Supplies a SavedCartPresenter2 from an analytics tracker, the saved cart model and a vibration
 * helper. get() resolves the three providers on each call and hands the values to the presenter's
 * constructor. create only stores the providers, and newInstance builds the presenter from ready
 * values.
 */
package app.cart.viewstate;

import app.core.VibratorHelper;
import app.screen.FirebaseTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a SavedCartPresenter2 from three providers.
 */
public final class SavedCartPresenterFactory implements Factory<SavedCartPresenter2> {
    private final Provider<FirebaseTracker> coopFirebaseAnalyticsProvider;

    private final Provider<SavedCartManager> modelProvider;

    private final Provider<VibratorHelper> vibratorHelperProvider;

    public SavedCartPresenterFactory(final Provider<FirebaseTracker> coopFirebaseAnalyticsParam, final Provider<SavedCartManager> modelParam, final Provider<VibratorHelper> vibratorHelperParam) {
        this.coopFirebaseAnalyticsProvider = coopFirebaseAnalyticsParam;
        this.modelProvider = modelParam;
        this.vibratorHelperProvider = vibratorHelperParam;
    }

    @Override
    public SavedCartPresenter2 get() {
        // Each call returns a new presenter, since newInstance always uses new. The model and
        // helper it receives are new or shared depending on how their providers are scoped.
        return newInstance(coopFirebaseAnalyticsProvider.get(), modelProvider.get(), vibratorHelperProvider.get());
    }

    public static SavedCartPresenterFactory create(final Provider<FirebaseTracker> coopFirebaseAnalyticsParam, final Provider<SavedCartManager> modelParam, final Provider<VibratorHelper> vibratorHelperParam) {
        return new SavedCartPresenterFactory(coopFirebaseAnalyticsParam, modelParam, vibratorHelperParam);
    }

    public static SavedCartPresenter2 newInstance(FirebaseTracker coopFirebaseAnalytics, SavedCartManager model, VibratorHelper vibratorHelper) {
        return new SavedCartPresenter2(coopFirebaseAnalytics, model, vibratorHelper);
    }
}
