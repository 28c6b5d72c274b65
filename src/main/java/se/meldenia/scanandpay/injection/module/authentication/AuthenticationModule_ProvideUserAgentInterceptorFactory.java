/*
 * Supplies a UserAgentInterceptor, the type both authentication OkHttpClient factories take as
 * input. AuthenticationModule builds it from a BuildFlavor, an AppVersionUtil and an Android
 * Context. The three providers are kept unresolved and read inside get() in declaration order,
 * then handed to the static helper. That helper calls the module and throws NullPointerException
 * on a null result. Nothing is cached here, so each get() calls the module again.
 */
package se.meldenia.scanandpay.injection.module.authentication;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.meldenia.scanandpay.module.BuildFlavor;
import se.meldenia.scanandpay.remote.components.UserAgentInterceptor;
import se.meldenia.scanandpay.util.AppVersionUtil;

import javax.inject.Provider;

public final class AuthenticationModule_ProvideUserAgentInterceptorFactory
        implements Factory<UserAgentInterceptor> {

    private final AuthenticationModule module;

    private final Provider<BuildFlavor> buildFlavorProvider;

    private final Provider<AppVersionUtil> appVersionUtilProvider;

    /**
     * A Context provider is kept instead of a Context, so no Context is obtained until an
     * interceptor is actually requested.
     */
    private final Provider<Context> contextProvider;

    public AuthenticationModule_ProvideUserAgentInterceptorFactory(
            AuthenticationModule module,
            Provider<BuildFlavor> buildFlavorProvider,
            Provider<AppVersionUtil> appVersionUtilProvider,
            Provider<Context> contextProvider) {
        this.module = module;
        this.buildFlavorProvider = buildFlavorProvider;
        this.appVersionUtilProvider = appVersionUtilProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public UserAgentInterceptor get() {
        return provideUserAgentInterceptor(
                module,
                buildFlavorProvider.get(),
                appVersionUtilProvider.get(),
                contextProvider.get());
    }

    public static AuthenticationModule_ProvideUserAgentInterceptorFactory create(
            AuthenticationModule module,
            Provider<BuildFlavor> buildFlavorProvider,
            Provider<AppVersionUtil> appVersionUtilProvider,
            Provider<Context> contextProvider) {
        return new AuthenticationModule_ProvideUserAgentInterceptorFactory(
                module, buildFlavorProvider, appVersionUtilProvider, contextProvider);
    }

    /**
     * Arguments reach the module in the order its method declares: flavor, version helper, then
     * context.
     */
    public static UserAgentInterceptor provideUserAgentInterceptor(
            AuthenticationModule instance,
            BuildFlavor buildFlavor,
            AppVersionUtil appVersionUtil,
            Context context) {
        return Preconditions.checkNotNullFromProvides(
                instance.provideUserAgentInterceptor(buildFlavor, appVersionUtil, context));
    }
}
