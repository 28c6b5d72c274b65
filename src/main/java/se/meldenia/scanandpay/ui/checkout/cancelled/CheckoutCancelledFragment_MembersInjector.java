/*
 * Fills the viewModelFactory field of a CheckoutCancelledFragment after the fragment exists,
 * acting as Dagger's MembersInjector. injectMembers fetches one DaggerViewModelFactory from the
 * stored provider and assigns it through the static helper. That helper writes the field directly
 * from this package, so the field cannot be private.
 */
package se.meldenia.scanandpay.ui.checkout.cancelled;

import dagger.MembersInjector;

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;

import javax.inject.Provider;

public final class CheckoutCancelledFragment_MembersInjector implements MembersInjector<CheckoutCancelledFragment> {
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  public CheckoutCancelledFragment_MembersInjector(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CheckoutCancelledFragment> create(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    return new CheckoutCancelledFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CheckoutCancelledFragment instance) {
    // The provider is queried again on every call, so injecting the same fragment twice replaces
    // the field with whatever the provider returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CheckoutCancelledFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
