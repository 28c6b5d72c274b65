/*
 * Injects the cart bottom-sheet fragment's view-model factory. injectMembers asks the stored
 * provider for one factory on each call and hands it to the static setter, which callers can also
 * use directly with a factory they already hold. create does the same as the constructor.
 */
package se.meldenia.scanandpay.ui.scan.cart;

import dagger.MembersInjector;

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CartBottomSheetFragment_MembersInjector implements MembersInjector<CartBottomSheetFragment> {
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  public CartBottomSheetFragment_MembersInjector(Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CartBottomSheetFragment> create(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    return new CartBottomSheetFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CartBottomSheetFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CartBottomSheetFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    // Writes the field directly, so viewModelFactory must stay non-private in this package. A null
    // instance throws NullPointerException, and the provider has already been asked by then.
    instance.viewModelFactory = viewModelFactory;
  }
}
