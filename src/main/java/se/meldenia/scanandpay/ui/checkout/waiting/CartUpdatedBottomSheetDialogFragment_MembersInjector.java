/*
 * Sets the view model factory field on a CartUpdatedBottomSheetDialogFragment from a provider held
 * since construction. injectMembers reads that provider and hands the value to the static setter,
 * which can also be called alone with a factory already in hand.
 */
package se.meldenia.scanandpay.ui.checkout.waiting;

import dagger.MembersInjector;

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;

import javax.inject.Provider;

public final class CartUpdatedBottomSheetDialogFragment_MembersInjector implements MembersInjector<CartUpdatedBottomSheetDialogFragment> {
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  public CartUpdatedBottomSheetDialogFragment_MembersInjector(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CartUpdatedBottomSheetDialogFragment> create(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    return new CartUpdatedBottomSheetDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CartUpdatedBottomSheetDialogFragment instance) {
    // The provider is read on every call, and no copy is kept here, so each injection takes
    // whatever the provider returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CartUpdatedBottomSheetDialogFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
