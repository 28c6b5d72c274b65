/*
 * Fills four dependency fields of a MenuBottomSheetDialogFragment, following Dagger's
 * MembersInjector contract: its view model factory, the Android PackageManager, an
 * AuthenticationHelper and the RemoteConfigRepository. The constructor or create captures the four
 * providers once. Each has a distinct type parameter, so swapping two arguments fails to compile.
 * injectMembers reads each provider and hands the value to a static setter that assigns the
 * matching field, which must be visible from this package.
 */
package se.meldenia.scanandpay.ui.scan.menu.main;

import android.content.pm.PackageManager;

import dagger.MembersInjector;

import se.meldenia.scanandpay.data.repository.RemoteConfigRepository;
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper;

import javax.inject.Provider;

public final class MenuBottomSheetDialogFragment_MembersInjector implements
        MembersInjector<MenuBottomSheetDialogFragment> {
    private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

    private final Provider<PackageManager> packageManagerProvider;

    private final Provider<AuthenticationHelper> authenticationHelperProvider;

    private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

    /**
     * The constructor only stores references and reads no provider until injectMembers runs, so
     * building the injector cannot fail because a dependency is unavailable.
     */
    public MenuBottomSheetDialogFragment_MembersInjector(
            Provider<DaggerViewModelFactory> viewModelFactoryProvider,
            Provider<PackageManager> packageManagerProvider,
            Provider<AuthenticationHelper> authenticationHelperProvider,
            Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.packageManagerProvider = packageManagerProvider;
        this.authenticationHelperProvider = authenticationHelperProvider;
        this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    }

    public static MembersInjector<MenuBottomSheetDialogFragment> create(
            Provider<DaggerViewModelFactory> viewModelFactoryProvider,
            Provider<PackageManager> packageManagerProvider,
            Provider<AuthenticationHelper> authenticationHelperProvider,
            Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
        return new MenuBottomSheetDialogFragment_MembersInjector(viewModelFactoryProvider,
                packageManagerProvider, authenticationHelperProvider, remoteConfigRepositoryProvider);
    }

    @Override
    public void injectMembers(MenuBottomSheetDialogFragment instance) {
        // The fields are set in this order, with one provider call each. If a get() throws, the
        // fields after it are not assigned, which can leave a partly injected fragment.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectPackageManager(instance, packageManagerProvider.get());
        injectAuthenticationHelper(instance, authenticationHelperProvider.get());
        injectRemoteConfigRepository(instance, remoteConfigRepositoryProvider.get());
    }

    /**
     * Each static setter is a bare assignment with no null check, and it can be used on its own to
     * set one field without touching the other three.
     */
    public static void injectViewModelFactory(
            MenuBottomSheetDialogFragment instance, DaggerViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectPackageManager(
            MenuBottomSheetDialogFragment instance, PackageManager packageManager) {
        instance.packageManager = packageManager;
    }

    public static void injectAuthenticationHelper(
            MenuBottomSheetDialogFragment instance, AuthenticationHelper authenticationHelper) {
        instance.authenticationHelper = authenticationHelper;
    }

    public static void injectRemoteConfigRepository(
            MenuBottomSheetDialogFragment instance, RemoteConfigRepository remoteConfigRepository) {
        instance.remoteConfigRepository = remoteConfigRepository;
    }
}
