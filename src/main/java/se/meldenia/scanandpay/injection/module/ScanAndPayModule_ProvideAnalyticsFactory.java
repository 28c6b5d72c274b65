/*
 * Builds Analytics through ScanAndPayModule: get() pulls a FirebaseAnalytics and a SecurityHelper
 * from their providers, then provideAnalytics passes both to the module's provideAnalytics and
 * checks the result with Dagger's checkNotNull, which throws NullPointerException on null. The
 * factory keeps only the module and the two providers; it stores no result, so each get() call
 * runs the module method again.
 */
package se.meldenia.scanandpay.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.firebase.analytics.FirebaseAnalytics;

import se.meldenia.scanandpay.util.Analytics;
import se.meldenia.scanandpay.util.SecurityHelper;

import javax.inject.Provider;

public final class ScanAndPayModule_ProvideAnalyticsFactory implements Factory<Analytics> {
    private final ScanAndPayModule module;

    private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

    private final Provider<SecurityHelper> securityHelperProvider;

    public ScanAndPayModule_ProvideAnalyticsFactory(ScanAndPayModule module,
            Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
            Provider<SecurityHelper> securityHelperProvider) {
        this.module = module;
        this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
        this.securityHelperProvider = securityHelperProvider;
    }

    @Override
    public Analytics get() {
        // The FirebaseAnalytics provider is queried before the SecurityHelper provider, matching
        // the parameter order of provideAnalytics.
        return provideAnalytics(module, firebaseAnalyticsProvider.get(), securityHelperProvider.get());
    }

    public static ScanAndPayModule_ProvideAnalyticsFactory create(ScanAndPayModule module,
            Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
            Provider<SecurityHelper> securityHelperProvider) {
        return new ScanAndPayModule_ProvideAnalyticsFactory(module, firebaseAnalyticsProvider, securityHelperProvider);
    }

    public static Analytics provideAnalytics(ScanAndPayModule instance, FirebaseAnalytics firebaseAnalytics,
            SecurityHelper securityHelper) {
        return Preconditions.checkNotNull(instance.provideAnalytics(firebaseAnalytics, securityHelper));
    }
}
