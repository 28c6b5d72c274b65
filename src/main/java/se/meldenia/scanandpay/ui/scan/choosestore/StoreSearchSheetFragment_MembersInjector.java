package se.meldenia.scanandpay.ui.scan.choosestore;

import bj.b_2;

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;
import se.meldenia.scanandpay.util.KeyboardUtil;

import tl.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StoreSearchSheetFragment_MembersInjector implements b_2<StoreSearchSheetFragment> {
  private final a_2<DaggerViewModelFactory> viewModelFactoryProvider;

  private final a_2<KeyboardUtil> keyboardUtilProvider;

  public StoreSearchSheetFragment_MembersInjector(
      a_2<DaggerViewModelFactory> viewModelFactoryProvider,
      a_2<KeyboardUtil> keyboardUtilProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.keyboardUtilProvider = keyboardUtilProvider;
  }

  public static b_2<StoreSearchSheetFragment> create(
      a_2<DaggerViewModelFactory> viewModelFactoryProvider,
      a_2<KeyboardUtil> keyboardUtilProvider) {
    return new StoreSearchSheetFragment_MembersInjector(viewModelFactoryProvider, keyboardUtilProvider);
  }

  @Override
  public void injectMembers(StoreSearchSheetFragment instance) {
    // The factory is set before the keyboard helper; both come from their providers on each
    // injection.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectKeyboardUtil(instance, keyboardUtilProvider.get());
  }

  public static void injectViewModelFactory(StoreSearchSheetFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectKeyboardUtil(StoreSearchSheetFragment instance,
      KeyboardUtil keyboardUtil) {
    // Direct field write; keep the fragment's field non-private.
    instance.keyboardUtil = keyboardUtil;
  }
}
