/*
 * Supplies a PurchasesFragment with its view-model factory, authentication helper, digital-receipt
 * connection and PDF helper. The four providers are kept from construction. Each injectMembers
 * call asks every provider for one value and writes it into the matching fragment field through a
 * static setter, in a fixed order. The static setters can also be called alone, for example to
 * place a test double in one field without touching the others.
 */
package se.meldenia.scanandpay.ui.purchase;

import dagger.MembersInjector;

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper;
import se.meldenia.scanandpay.remote.receipt.DigitalReceiptConnection;
import se.meldenia.scanandpay.util.PdfUtil;

import javax.inject.Provider;

public final class PurchasesFragment_MembersInjector implements MembersInjector<PurchasesFragment> {
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  private final Provider<AuthenticationHelper> authenticationHelperProvider;

  private final Provider<DigitalReceiptConnection> digitalReceiptConnectionProvider;

  private final Provider<PdfUtil> pdfUtilProvider;

  /**
   * The providers are stored as given and not called here, so no dependency is created until
   * injectMembers runs.
   */
  public PurchasesFragment_MembersInjector(Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<AuthenticationHelper> authenticationHelperProvider,
      Provider<DigitalReceiptConnection> digitalReceiptConnectionProvider,
      Provider<PdfUtil> pdfUtilProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.authenticationHelperProvider = authenticationHelperProvider;
    this.digitalReceiptConnectionProvider = digitalReceiptConnectionProvider;
    this.pdfUtilProvider = pdfUtilProvider;
  }

  public static MembersInjector<PurchasesFragment> create(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<AuthenticationHelper> authenticationHelperProvider,
      Provider<DigitalReceiptConnection> digitalReceiptConnectionProvider,
      Provider<PdfUtil> pdfUtilProvider) {
    return new PurchasesFragment_MembersInjector(viewModelFactoryProvider, authenticationHelperProvider, digitalReceiptConnectionProvider, pdfUtilProvider);
  }

  @Override
  public void injectMembers(PurchasesFragment instance) {
    // Fields are filled in this order, so an exception from a later provider leaves the earlier
    // fields already set on the fragment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAuthenticationHelper(instance, authenticationHelperProvider.get());
    injectDigitalReceiptConnection(instance, digitalReceiptConnectionProvider.get());
    injectPdfUtil(instance, pdfUtilProvider.get());
  }

  public static void injectViewModelFactory(
      PurchasesFragment instance, DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAuthenticationHelper(
      PurchasesFragment instance, AuthenticationHelper authenticationHelper) {
    instance.authenticationHelper = authenticationHelper;
  }

  public static void injectDigitalReceiptConnection(
      PurchasesFragment instance,
      DigitalReceiptConnection digitalReceiptConnection) {
    instance.digitalReceiptConnection = digitalReceiptConnection;
  }

  /**
   * Like the other setters, this writes the argument as is, so passing null clears the field with
   * no check.
   */
  public static void injectPdfUtil(PurchasesFragment instance, PdfUtil pdfUtil) {
    instance.pdfUtil = pdfUtil;
  }
}
