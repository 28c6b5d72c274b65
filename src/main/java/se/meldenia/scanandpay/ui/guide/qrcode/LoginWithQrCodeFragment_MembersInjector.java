/*
 * Fills three fields of a LoginWithQrCodeFragment from providers captured at construction: the
 * view model factory, the package manager and the remote config repository. injectMembers asks
 * each provider for a value once per call, in that fixed order, and hands each value to its static
 * setter. The setters can also be called alone to set one field with a chosen value.
 */
package se.meldenia.scanandpay.ui.guide.qrcode;

import android.content.pm.PackageManager;

import dagger.MembersInjector;

import se.meldenia.scanandpay.data.repository.RemoteConfigRepository;
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;

import javax.inject.Provider;

public final class LoginWithQrCodeFragment_MembersInjector  implements MembersInjector<LoginWithQrCodeFragment> {
  /**
   * Providers are kept rather than values, so each injectMembers call gets whatever the provider
   * returns at that time.
   */
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  private final Provider<PackageManager> packageManagerProvider;

  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  public LoginWithQrCodeFragment_MembersInjector(Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<PackageManager> packageManagerProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  public static MembersInjector<LoginWithQrCodeFragment> create(Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<PackageManager> packageManagerProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new LoginWithQrCodeFragment_MembersInjector(viewModelFactoryProvider, packageManagerProvider, remoteConfigRepositoryProvider);
  }

  @Override
  public void injectMembers(LoginWithQrCodeFragment instance) {
    // If any provider's get throws, the fields set before it stay set and the later ones are left
    // untouched.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPackageManager(instance, packageManagerProvider.get());
    injectRemoteConfigRepository(instance, remoteConfigRepositoryProvider.get());
  }

  public static void injectViewModelFactory(LoginWithQrCodeFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    // There is no null check, so whatever value is passed, including null, replaces the field.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPackageManager(LoginWithQrCodeFragment instance,
      PackageManager packageManager) {
    instance.packageManager = packageManager;
  }

  public static void injectRemoteConfigRepository(LoginWithQrCodeFragment instance,
      RemoteConfigRepository remoteConfigRepository) {
    instance.remoteConfigRepository = remoteConfigRepository;
  }
}
