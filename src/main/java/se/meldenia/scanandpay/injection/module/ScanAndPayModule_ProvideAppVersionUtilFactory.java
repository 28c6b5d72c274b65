/*
 * Produces AppVersionUtil by handing a Context and a PreferenceUtil, each taken from its provider
 * at call time, to ScanAndPayModule.provideAppVersionUtil. The static provideAppVersionUtil wraps
 * that call in checkNotNull, so a null result throws NullPointerException. Since no result is
 * stored, every get() call reaches the module method again and takes fresh lookups from both
 * providers.
 */
package se.meldenia.scanandpay.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.meldenia.scanandpay.util.AppVersionUtil;
import se.meldenia.scanandpay.util.PreferenceUtil;

import javax.inject.Provider;

public final class ScanAndPayModule_ProvideAppVersionUtilFactory implements Factory<AppVersionUtil> {
    private final ScanAndPayModule module;

    private final Provider<Context> contextProvider;

    private final Provider<PreferenceUtil> preferenceUtilProvider;

    public ScanAndPayModule_ProvideAppVersionUtilFactory(ScanAndPayModule module,
            Provider<Context> contextProvider, Provider<PreferenceUtil> preferenceUtilProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.preferenceUtilProvider = preferenceUtilProvider;
    }

    @Override
    public AppVersionUtil get() {
        return provideAppVersionUtil(module, contextProvider.get(), preferenceUtilProvider.get());
    }

    public static ScanAndPayModule_ProvideAppVersionUtilFactory create(ScanAndPayModule module,
            Provider<Context> contextProvider, Provider<PreferenceUtil> preferenceUtilProvider) {
        return new ScanAndPayModule_ProvideAppVersionUtilFactory(module, contextProvider, preferenceUtilProvider);
    }

    public static AppVersionUtil provideAppVersionUtil(ScanAndPayModule instance, Context context,
            PreferenceUtil preferenceUtil) {
        // The static form lets a caller that already holds a Context and a PreferenceUtil bypass
        // the providers entirely.
        return Preconditions.checkNotNull(instance.provideAppVersionUtil(context, preferenceUtil));
    }
}
