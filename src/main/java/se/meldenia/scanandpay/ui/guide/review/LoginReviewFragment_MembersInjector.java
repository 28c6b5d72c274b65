/*
 * Sets the viewModelFactory and keyboardUtil fields of a LoginReviewFragment from two providers
 * held by the injector. injectMembers pulls one value from each provider per call, the factory
 * first and then the keyboard helper, and routes both through the static setters. Those setters
 * also serve callers that want to set one field on its own.
 */
package se.meldenia.scanandpay.ui.guide.review;

import dagger.MembersInjector;

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;
import se.meldenia.scanandpay.util.KeyboardUtil;

import javax.inject.Provider;

public final class LoginReviewFragment_MembersInjector  implements MembersInjector<LoginReviewFragment> {
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  private final Provider<KeyboardUtil> keyboardUtilProvider;

  public LoginReviewFragment_MembersInjector(Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<KeyboardUtil> keyboardUtilProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.keyboardUtilProvider = keyboardUtilProvider;
  }

  public static MembersInjector<LoginReviewFragment> create(Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<KeyboardUtil> keyboardUtilProvider) {
    return new LoginReviewFragment_MembersInjector(viewModelFactoryProvider, keyboardUtilProvider);
  }

  @Override
  public void injectMembers(LoginReviewFragment instance) {
    // The fragment's fields are written directly, so they must be visible to this package, and any
    // previous value is overwritten.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectKeyboardUtil(instance, keyboardUtilProvider.get());
  }

  public static void injectViewModelFactory(LoginReviewFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectKeyboardUtil(LoginReviewFragment instance, KeyboardUtil keyboardUtil) {
    instance.keyboardUtil = keyboardUtil;
  }
}
