package se.meldenia.scanandpay.ui.scan.changestore;

import bj.b_2;

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;

import tl.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WrongStoreDialogFragment_MembersInjector implements b_2<WrongStoreDialogFragment> {
  private final a_2<DaggerViewModelFactory> viewModelFactoryProvider;

  public WrongStoreDialogFragment_MembersInjector(
      a_2<DaggerViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static b_2<WrongStoreDialogFragment> create(
      a_2<DaggerViewModelFactory> viewModelFactoryProvider) {
    return new WrongStoreDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WrongStoreDialogFragment instance) {
    // Provider lookup happens per injection, not once per injector.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(WrongStoreDialogFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    // The field must remain visible to this package for the direct write.
    instance.viewModelFactory = viewModelFactory;
  }
}
