/*
 * Gives the confirm-change-store bottom-sheet its view-model factory. injectMembers reads the
 * stored provider once per call and delegates to the static setter. That setter can be called
 * separately when a factory is already available, and create is equivalent to the constructor.
 */
package se.meldenia.scanandpay.ui.scan.changestore;

import dagger.MembersInjector;

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfirmChangeStoreBottomSheetDialogFragment_MembersInjector implements MembersInjector<ConfirmChangeStoreBottomSheetDialogFragment> {
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  public ConfirmChangeStoreBottomSheetDialogFragment_MembersInjector(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ConfirmChangeStoreBottomSheetDialogFragment> create(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    return new ConfirmChangeStoreBottomSheetDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ConfirmChangeStoreBottomSheetDialogFragment instance) {
    // Because the provider is read here, injecting the same fragment twice asks it twice and
    // overwrites the field.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ConfirmChangeStoreBottomSheetDialogFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    // Direct assignment requires a non-private field visible to this package; a null instance
    // throws NullPointerException.
    instance.viewModelFactory = viewModelFactory;
  }
}
