/*
 * Supplies FirebaseAnalytics from ScanAndPayModule with no other inputs: get() forwards to
 * provideFirebaseAnalytics, which calls the module method and passes the result through
 * checkNotNull, so null becomes a NullPointerException. Its output type matches the
 * Provider<FirebaseAnalytics> consumed by the Analytics factory.
 */
package se.meldenia.scanandpay.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class ScanAndPayModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
    private final ScanAndPayModule module;

    public ScanAndPayModule_ProvideFirebaseAnalyticsFactory(ScanAndPayModule module) {
        this.module = module;
    }

    @Override
    public FirebaseAnalytics get() {
        return provideFirebaseAnalytics(module);
    }

    public static ScanAndPayModule_ProvideFirebaseAnalyticsFactory create(ScanAndPayModule module) {
        return new ScanAndPayModule_ProvideFirebaseAnalyticsFactory(module);
    }

    public static FirebaseAnalytics provideFirebaseAnalytics(ScanAndPayModule instance) {
        return Preconditions.checkNotNull(instance.provideFirebaseAnalytics());
    }
}
