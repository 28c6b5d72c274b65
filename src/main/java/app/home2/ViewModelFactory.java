/*
 * Dagger factory that creates a MainPresenter from a ScanAndPayView, an AppUpdateManager, a
 * DeepLinkResolver and a BootstrapUseCase. get resolves the four Providers left to right and hands
 * the results to newInstance. Nothing is cached here, so each call builds a new presenter and
 * resolves every Provider again.
 */
package app.home2;

import bootstrap.BootstrapUseCase;
import com.google.android.play.core.appupdate.AppUpdateManager;
import app.core.DeepLinkResolver;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewModelFactory implements Factory<MainPresenter> {
    private final Provider<ScanAndPayView> scanAndPayViewProvider;

    private final Provider<AppUpdateManager> clientProvider;

    private final Provider<DeepLinkResolver> deepLinkResolverProvider;

    private final Provider<BootstrapUseCase> bootstrapUseCaseProvider;

    /**
     * Keeps the Providers unresolved and unchecked, so creating the factory triggers no dependency
     * construction.
     */
    public ViewModelFactory(Provider<ScanAndPayView> scanAndPayViewProvider, Provider<AppUpdateManager> clientProvider, Provider<DeepLinkResolver> deepLinkResolverProvider, Provider<BootstrapUseCase> bootstrapUseCaseProvider) {
        this.scanAndPayViewProvider = scanAndPayViewProvider;
        this.clientProvider = clientProvider;
        this.deepLinkResolverProvider = deepLinkResolverProvider;
        this.bootstrapUseCaseProvider = bootstrapUseCaseProvider;
    }

    @Override
    public MainPresenter get() {
        return newInstance(scanAndPayViewProvider.get(), clientProvider.get(), deepLinkResolverProvider.get(), bootstrapUseCaseProvider.get());
    }

    public static ViewModelFactory create(Provider<ScanAndPayView> scanAndPayViewProvider, Provider<AppUpdateManager> clientProvider, Provider<DeepLinkResolver> deepLinkResolverProvider, Provider<BootstrapUseCase> bootstrapUseCaseProvider) {
        return new ViewModelFactory(scanAndPayViewProvider, clientProvider, deepLinkResolverProvider, bootstrapUseCaseProvider);
    }

    /**
     * Builds a presenter from ready instances, bypassing the Providers. The argument order matches
     * the MainPresenter constructor.
     */
    public static MainPresenter newInstance(ScanAndPayView scanAndPayView, AppUpdateManager client, DeepLinkResolver deepLinkResolver, BootstrapUseCase bootstrapUseCase) {
        return new MainPresenter(scanAndPayView, client, deepLinkResolver, bootstrapUseCase);
    }
}
