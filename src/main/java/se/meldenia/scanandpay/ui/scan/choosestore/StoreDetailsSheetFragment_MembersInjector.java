/*
 * Supplies the store-details sheet fragment with a view-model factory, an authentication helper
 * and a security helper. injectMembers resolves each stored provider once per call and routes the
 * value through the matching static setter, which assigns the field directly. The setters can also
 * be called individually, and create does the same as the constructor.
 */
package se.meldenia.scanandpay.ui.scan.choosestore;

import dagger.MembersInjector;

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper;
import se.meldenia.scanandpay.util.SecurityHelper;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StoreDetailsSheetFragment_MembersInjector implements MembersInjector<StoreDetailsSheetFragment> {
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  private final Provider<AuthenticationHelper> authenticationHelperProvider;

  private final Provider<SecurityHelper> securityHelperProvider;

  public StoreDetailsSheetFragment_MembersInjector(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<AuthenticationHelper> authenticationHelperProvider,
      Provider<SecurityHelper> securityHelperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.authenticationHelperProvider = authenticationHelperProvider;
    this.securityHelperProvider = securityHelperProvider;
  }

  public static MembersInjector<StoreDetailsSheetFragment> create(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<AuthenticationHelper> authenticationHelperProvider,
      Provider<SecurityHelper> securityHelperProvider) {
    return new StoreDetailsSheetFragment_MembersInjector(viewModelFactoryProvider, authenticationHelperProvider, securityHelperProvider);
  }

  @Override
  public void injectMembers(StoreDetailsSheetFragment instance) {
    // Assignment runs view-model factory, then authentication helper, then security helper. A
    // provider failing midway leaves the earlier fields set and the later ones untouched.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAuthenticationHelper(instance, authenticationHelperProvider.get());
    injectSecurityHelper(instance, securityHelperProvider.get());
  }

  public static void injectViewModelFactory(StoreDetailsSheetFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAuthenticationHelper(StoreDetailsSheetFragment instance,
      AuthenticationHelper authenticationHelper) {
    // The field must be non-private and reachable from this package; a null instance raises
    // NullPointerException.
    instance.authenticationHelper = authenticationHelper;
  }

  public static void injectSecurityHelper(StoreDetailsSheetFragment instance,
      SecurityHelper securityHelper) {
    instance.securityHelper = securityHelper;
  }
}
