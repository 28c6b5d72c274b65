/*
 * Fills the wrong-store dialog's view-model factory field. injectMembers pulls a factory from the
 * held provider on each call and assigns it through the static setter, which may also be used
 * alone. create matches the constructor.
 */
package se.meldenia.scanandpay.ui.scan.changestore;

import dagger.MembersInjector;

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WrongStoreDialogFragment_MembersInjector implements MembersInjector<WrongStoreDialogFragment> {
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  public WrongStoreDialogFragment_MembersInjector(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WrongStoreDialogFragment> create(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    return new WrongStoreDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WrongStoreDialogFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(WrongStoreDialogFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    // The field must stay non-private and in this package. A null instance raises
    // NullPointerException once the provider has been asked.
    instance.viewModelFactory = viewModelFactory;
  }
}
