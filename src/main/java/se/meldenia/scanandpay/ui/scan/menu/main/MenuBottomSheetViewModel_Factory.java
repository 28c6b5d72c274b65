/*
 * Creates MenuBottomSheetViewModel instances under Dagger's Factory contract. The constructor or
 * create keeps four Providers: CommunicationHandler, AppVersionUtil, SecurityHelper and
 * RemoteConfigRepository. Every get() reads all four and passes them, in that order, to
 * newInstance, which calls the view model's constructor. Nothing is cached here, so each get()
 * builds a new view model, while its dependencies are shared or fresh as their own bindings make
 * them.
 */
package se.meldenia.scanandpay.ui.scan.menu.main;

import dagger.internal.Factory;

import se.meldenia.scanandpay.data.repository.RemoteConfigRepository;
import se.meldenia.scanandpay.store.CommunicationHandler;
import se.meldenia.scanandpay.util.AppVersionUtil;
import se.meldenia.scanandpay.util.SecurityHelper;

import javax.inject.Provider;

public final class MenuBottomSheetViewModel_Factory implements Factory<MenuBottomSheetViewModel> {
    private final Provider<CommunicationHandler> communicationHandlerProvider;

    private final Provider<AppVersionUtil> appVersionUtilProvider;

    private final Provider<SecurityHelper> securityHelperProvider;

    private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

    public MenuBottomSheetViewModel_Factory(
            Provider<CommunicationHandler> communicationHandlerProvider,
            Provider<AppVersionUtil> appVersionUtilProvider,
            Provider<SecurityHelper> securityHelperProvider,
            Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
        this.communicationHandlerProvider = communicationHandlerProvider;
        this.appVersionUtilProvider = appVersionUtilProvider;
        this.securityHelperProvider = securityHelperProvider;
        this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    }

    public static MenuBottomSheetViewModel_Factory create(
            Provider<CommunicationHandler> communicationHandlerProvider,
            Provider<AppVersionUtil> appVersionUtilProvider,
            Provider<SecurityHelper> securityHelperProvider,
            Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
        return new MenuBottomSheetViewModel_Factory(communicationHandlerProvider, appVersionUtilProvider,
                securityHelperProvider, remoteConfigRepositoryProvider);
    }

    /**
     * This method skips the providers for callers that already hold the four dependencies. Its
     * parameter order must match the view model's constructor, and get() relies on it, so both
     * routes build the object the same way.
     */
    public static MenuBottomSheetViewModel newInstance(CommunicationHandler communicationHandler,
            AppVersionUtil appVersionUtil, SecurityHelper securityHelper,
            RemoteConfigRepository remoteConfigRepository) {
        return new MenuBottomSheetViewModel(communicationHandler, appVersionUtil, securityHelper,
                remoteConfigRepository);
    }

    @Override
    public MenuBottomSheetViewModel get() {
        return newInstance(communicationHandlerProvider.get(), appVersionUtilProvider.get(),
                securityHelperProvider.get(), remoteConfigRepositoryProvider.get());
    }
}
