/*
 * Sets the view model factory field on a VerificationFragment. injectMembers takes one value from
 * the provider stored at construction and passes it to the static setter, which also works alone
 * when a factory is already at hand.
 */
package se.meldenia.scanandpay.ui.checkout.waiting;

import dagger.MembersInjector;

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;

import javax.inject.Provider;

public final class VerificationFragment_MembersInjector implements MembersInjector<VerificationFragment> {
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  public VerificationFragment_MembersInjector(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VerificationFragment> create(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    return new VerificationFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VerificationFragment instance) {
    // The provider is asked again on each call. This class keeps no copy of the value.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(VerificationFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
