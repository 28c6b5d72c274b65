package se.meldenia.scanandpay.ui.scan.changestore;

import bj.b_2;

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;

import tl.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangeStoreBottomSheetDialogFragment_MembersInjector implements b_2<ChangeStoreBottomSheetDialogFragment> {
  private final a_2<DaggerViewModelFactory> viewModelFactoryProvider;

  public ChangeStoreBottomSheetDialogFragment_MembersInjector(
      a_2<DaggerViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static b_2<ChangeStoreBottomSheetDialogFragment> create(
      a_2<DaggerViewModelFactory> viewModelFactoryProvider) {
    return new ChangeStoreBottomSheetDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChangeStoreBottomSheetDialogFragment instance) {
    // A fresh get() on each injection; the shared provider decides whether the factory is reused.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ChangeStoreBottomSheetDialogFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    // Direct field write; the field must stay accessible from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
