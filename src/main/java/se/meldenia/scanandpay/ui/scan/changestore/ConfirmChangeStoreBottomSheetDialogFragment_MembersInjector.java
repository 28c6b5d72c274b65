package se.meldenia.scanandpay.ui.scan.changestore;

import bj.b_2;

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;

import tl.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfirmChangeStoreBottomSheetDialogFragment_MembersInjector implements b_2<ConfirmChangeStoreBottomSheetDialogFragment> {
  private final a_2<DaggerViewModelFactory> viewModelFactoryProvider;

  public ConfirmChangeStoreBottomSheetDialogFragment_MembersInjector(
      a_2<DaggerViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static b_2<ConfirmChangeStoreBottomSheetDialogFragment> create(
      a_2<DaggerViewModelFactory> viewModelFactoryProvider) {
    return new ConfirmChangeStoreBottomSheetDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ConfirmChangeStoreBottomSheetDialogFragment instance) {
    // The factory comes from the provider on each injection rather than being cached here.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ConfirmChangeStoreBottomSheetDialogFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    // Assigns the field directly, so it cannot be private or final in the fragment.
    instance.viewModelFactory = viewModelFactory;
  }
}
