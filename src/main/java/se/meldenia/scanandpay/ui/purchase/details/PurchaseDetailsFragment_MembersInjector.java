/*
 * Gives a PurchaseDetailsFragment its view-model factory: the single stored provider is asked for
 * a value on each injectMembers call, and the static setter writes it into the fragment's field.
 */
package se.meldenia.scanandpay.ui.purchase.details;

import dagger.MembersInjector;

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;

import javax.inject.Provider;

public final class PurchaseDetailsFragment_MembersInjector implements MembersInjector<PurchaseDetailsFragment> {
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  public PurchaseDetailsFragment_MembersInjector(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PurchaseDetailsFragment> create(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    return new PurchaseDetailsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PurchaseDetailsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      PurchaseDetailsFragment instance, DaggerViewModelFactory viewModelFactory) {
    // The field is assigned from outside the fragment, so it must stay visible within this
    // package; a null value is stored without a check.
    instance.viewModelFactory = viewModelFactory;
  }
}
