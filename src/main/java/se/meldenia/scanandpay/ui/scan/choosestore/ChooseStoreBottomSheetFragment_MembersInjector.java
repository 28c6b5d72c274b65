package se.meldenia.scanandpay.ui.scan.choosestore;

import bj.b_2;

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;

import tl.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChooseStoreBottomSheetFragment_MembersInjector implements b_2<ChooseStoreBottomSheetFragment> {
  private final a_2<DaggerViewModelFactory> viewModelFactoryProvider;

  public ChooseStoreBottomSheetFragment_MembersInjector(
      a_2<DaggerViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static b_2<ChooseStoreBottomSheetFragment> create(
      a_2<DaggerViewModelFactory> viewModelFactoryProvider) {
    return new ChooseStoreBottomSheetFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChooseStoreBottomSheetFragment instance) {
    // Each call pulls from the provider, so reuse across fragments depends only on how the
    // provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ChooseStoreBottomSheetFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    // Direct assignment needs a non-private, non-final field.
    instance.viewModelFactory = viewModelFactory;
  }
}
