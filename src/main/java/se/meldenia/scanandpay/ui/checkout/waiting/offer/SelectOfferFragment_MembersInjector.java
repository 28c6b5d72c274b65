/*
 * Sets two fields on a SelectOfferFragment: the view model factory and a keyboard utility. Both
 * providers are kept from construction. injectMembers reads the factory provider first, then the
 * keyboard one, and passes each value to its static setter. Either setter can be called by itself
 * to write one field without touching the other.
 */
package se.meldenia.scanandpay.ui.checkout.waiting.offer;

import dagger.MembersInjector;

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;
import se.meldenia.scanandpay.util.KeyboardUtil;

import javax.inject.Provider;

public final class SelectOfferFragment_MembersInjector implements MembersInjector<SelectOfferFragment> {
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  private final Provider<KeyboardUtil> keyboardUtilProvider;

  public SelectOfferFragment_MembersInjector(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<KeyboardUtil> keyboardUtilProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.keyboardUtilProvider = keyboardUtilProvider;
  }

  public static MembersInjector<SelectOfferFragment> create(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<KeyboardUtil> keyboardUtilProvider) {
    return new SelectOfferFragment_MembersInjector(viewModelFactoryProvider, keyboardUtilProvider);
  }

  @Override
  public void injectMembers(SelectOfferFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Runs only after the view model factory field has been written. If the first provider throws,
    // this line is never reached and the keyboard field stays as it was.
    injectKeyboardUtil(instance, keyboardUtilProvider.get());
  }

  public static void injectViewModelFactory(SelectOfferFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectKeyboardUtil(SelectOfferFragment instance, KeyboardUtil keyboardUtil) {
    instance.keyboardUtil = keyboardUtil;
  }
}
