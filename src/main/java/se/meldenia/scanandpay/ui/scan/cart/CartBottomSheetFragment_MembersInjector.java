package se.meldenia.scanandpay.ui.scan.cart;

import bj.b_2;

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;

import tl.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CartBottomSheetFragment_MembersInjector implements b_2<CartBottomSheetFragment> {
  private final a_2<DaggerViewModelFactory> viewModelFactoryProvider;

  public CartBottomSheetFragment_MembersInjector(a_2<DaggerViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static b_2<CartBottomSheetFragment> create(
      a_2<DaggerViewModelFactory> viewModelFactoryProvider) {
    return new CartBottomSheetFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CartBottomSheetFragment instance) {
    // Asks the provider anew on every call, so each injected fragment gets whatever instance the
    // provider hands out.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CartBottomSheetFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    // Writes the field directly, so it must stay non-private and non-final in the fragment.
    instance.viewModelFactory = viewModelFactory;
  }
}
