/*
 * Provides the choose-store bottom-sheet fragment with its view-model factory. The stored provider
 * is resolved each time injectMembers runs, and the result is written through the static setter.
 * Callers can also use that setter with a ready factory, and create matches the constructor.
 */
package se.meldenia.scanandpay.ui.scan.choosestore;

import dagger.MembersInjector;

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChooseStoreBottomSheetFragment_MembersInjector implements MembersInjector<ChooseStoreBottomSheetFragment> {
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  public ChooseStoreBottomSheetFragment_MembersInjector(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChooseStoreBottomSheetFragment> create(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    return new ChooseStoreBottomSheetFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChooseStoreBottomSheetFragment instance) {
    // Calling this again reads the provider again and replaces the earlier field value.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ChooseStoreBottomSheetFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    // Relies on a non-private field in this package; null instance gives NullPointerException.
    instance.viewModelFactory = viewModelFactory;
  }
}
