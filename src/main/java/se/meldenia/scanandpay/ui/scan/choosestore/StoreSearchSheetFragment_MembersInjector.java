/*
 * Gives the store-search sheet fragment its view-model factory and keyboard util. injectMembers
 * asks each held provider once per call, then writes the values through the static setters. Those
 * setters can also be called alone with values already in hand, and create is equivalent to the
 * constructor.
 */
package se.meldenia.scanandpay.ui.scan.choosestore;

import dagger.MembersInjector;

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;
import se.meldenia.scanandpay.util.KeyboardUtil;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StoreSearchSheetFragment_MembersInjector implements MembersInjector<StoreSearchSheetFragment> {
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  private final Provider<KeyboardUtil> keyboardUtilProvider;

  public StoreSearchSheetFragment_MembersInjector(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<KeyboardUtil> keyboardUtilProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.keyboardUtilProvider = keyboardUtilProvider;
  }

  public static MembersInjector<StoreSearchSheetFragment> create(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<KeyboardUtil> keyboardUtilProvider) {
    return new StoreSearchSheetFragment_MembersInjector(viewModelFactoryProvider, keyboardUtilProvider);
  }

  @Override
  public void injectMembers(StoreSearchSheetFragment instance) {
    // The factory is assigned before the keyboard util. If the keyboard provider throws, the
    // factory field is already set.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectKeyboardUtil(instance, keyboardUtilProvider.get());
  }

  public static void injectViewModelFactory(StoreSearchSheetFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectKeyboardUtil(StoreSearchSheetFragment instance,
      KeyboardUtil keyboardUtil) {
    // Direct field write, so keyboardUtil must stay non-private in this package.
    instance.keyboardUtil = keyboardUtil;
  }
}
