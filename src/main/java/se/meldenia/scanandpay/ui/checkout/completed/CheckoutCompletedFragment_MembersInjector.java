/*
 * Sets four dependencies on a CheckoutCompletedFragment: the view-model factory, the
 * authentication helper, the security helper and the PDF utility. injectMembers reads each
 * provider once and passes the result to a matching static helper that assigns the fragment field
 * directly. Because the helpers are public and static, a caller can set any one field alone
 * without going through the providers.
 */
package se.meldenia.scanandpay.ui.checkout.completed;

import dagger.MembersInjector;

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper;
import se.meldenia.scanandpay.util.PdfUtil;
import se.meldenia.scanandpay.util.SecurityHelper;

import javax.inject.Provider;

public final class CheckoutCompletedFragment_MembersInjector implements MembersInjector<CheckoutCompletedFragment> {
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  private final Provider<AuthenticationHelper> authenticationHelperProvider;

  private final Provider<SecurityHelper> securityHelperProvider;

  private final Provider<PdfUtil> pdfUtilProvider;

  /**
   * Only keeps the four providers. No dependency is looked up until injectMembers runs, and a null
   * provider fails only then.
   */
  public CheckoutCompletedFragment_MembersInjector(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<AuthenticationHelper> authenticationHelperProvider,
      Provider<SecurityHelper> securityHelperProvider, Provider<PdfUtil> pdfUtilProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.authenticationHelperProvider = authenticationHelperProvider;
    this.securityHelperProvider = securityHelperProvider;
    this.pdfUtilProvider = pdfUtilProvider;
  }

  public static MembersInjector<CheckoutCompletedFragment> create(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<AuthenticationHelper> authenticationHelperProvider,
      Provider<SecurityHelper> securityHelperProvider, Provider<PdfUtil> pdfUtilProvider) {
    return new CheckoutCompletedFragment_MembersInjector(viewModelFactoryProvider, authenticationHelperProvider, securityHelperProvider, pdfUtilProvider);
  }

  @Override
  public void injectMembers(CheckoutCompletedFragment instance) {
    // Fields are filled in exactly this order. If a provider throws partway, the fields already
    // assigned keep their new values and the rest keep whatever they held before, so the fragment
    // can be left partly injected.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAuthenticationHelper(instance, authenticationHelperProvider.get());
    injectSecurityHelper(instance, securityHelperProvider.get());
    injectPdfUtil(instance, pdfUtilProvider.get());
  }

  public static void injectViewModelFactory(CheckoutCompletedFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAuthenticationHelper(CheckoutCompletedFragment instance,
      AuthenticationHelper authenticationHelper) {
    instance.authenticationHelper = authenticationHelper;
  }

  public static void injectSecurityHelper(CheckoutCompletedFragment instance,
      SecurityHelper securityHelper) {
    instance.securityHelper = securityHelper;
  }

  /**
   * Assigns the field directly from this package, so pdfUtil must be at least package-visible. A
   * null argument is stored as is.
   */
  public static void injectPdfUtil(CheckoutCompletedFragment instance, PdfUtil pdfUtil) {
    instance.pdfUtil = pdfUtil;
  }
}
