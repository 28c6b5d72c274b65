/*
 * Supplies the change-store bottom-sheet dialog with its view-model factory. The injector holds a
 * provider. injectMembers resolves it once per call and passes the factory to the static setter,
 * which assigns the fragment field directly.
 */
package se.meldenia.scanandpay.ui.scan.changestore;

import dagger.MembersInjector;

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangeStoreBottomSheetDialogFragment_MembersInjector implements MembersInjector<ChangeStoreBottomSheetDialogFragment> {
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  public ChangeStoreBottomSheetDialogFragment_MembersInjector(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChangeStoreBottomSheetDialogFragment> create(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    return new ChangeStoreBottomSheetDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChangeStoreBottomSheetDialogFragment instance) {
    // The provider is queried here, not when the injector is built, so each injection receives
    // whatever the provider yields at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ChangeStoreBottomSheetDialogFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    // Needs a non-private field in this package; a null instance throws NullPointerException.
    instance.viewModelFactory = viewModelFactory;
  }
}
