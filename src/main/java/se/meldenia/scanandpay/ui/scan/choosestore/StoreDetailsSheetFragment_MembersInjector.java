package se.meldenia.scanandpay.ui.scan.choosestore;

import bj.b_2;

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper;
import se.meldenia.scanandpay.util.SecurityHelper;

import tl.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StoreDetailsSheetFragment_MembersInjector implements b_2<StoreDetailsSheetFragment> {
  private final a_2<DaggerViewModelFactory> viewModelFactoryProvider;

  private final a_2<AuthenticationHelper> authenticationHelperProvider;

  private final a_2<SecurityHelper> securityHelperProvider;

  public StoreDetailsSheetFragment_MembersInjector(
      a_2<DaggerViewModelFactory> viewModelFactoryProvider,
      a_2<AuthenticationHelper> authenticationHelperProvider,
      a_2<SecurityHelper> securityHelperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.authenticationHelperProvider = authenticationHelperProvider;
    this.securityHelperProvider = securityHelperProvider;
  }

  public static b_2<StoreDetailsSheetFragment> create(
      a_2<DaggerViewModelFactory> viewModelFactoryProvider,
      a_2<AuthenticationHelper> authenticationHelperProvider,
      a_2<SecurityHelper> securityHelperProvider) {
    return new StoreDetailsSheetFragment_MembersInjector(viewModelFactoryProvider, authenticationHelperProvider, securityHelperProvider);
  }

  @Override
  public void injectMembers(StoreDetailsSheetFragment instance) {
    // Assigned in sequence; a failure in a later provider leaves the earlier fields already
    // written.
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
    instance.authenticationHelper = authenticationHelper;
  }

  public static void injectSecurityHelper(StoreDetailsSheetFragment instance,
      SecurityHelper securityHelper) {
    // Each static injector writes one field directly, so all three fields must be reachable from
    // this package.
    instance.securityHelper = securityHelper;
  }
}
