/*
 * Two static setters fill the customer-service email fragment's fields, and injectMenuRepository
 * is the one that writes coopPreferences. The private constructor keeps the class from being
 * instantiated.
 */
package customerservice;

import app.core.CheckoutResult;
import app.di.context.AppPreferences;
import se.ixvalor.coop.feature.profilenavigation.customerserviceemail.CustomerServiceEmailFragment;

/**
 * Sets the customer-service email fragment's injected fields.
 */
public final class FragmentInjector {
  private FragmentInjector() {
  }

  public static void injectViewModelFactory(CustomerServiceEmailFragment instance, CheckoutResult viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectMenuRepository(CustomerServiceEmailFragment instance, AppPreferences coopPreferences) {
    instance.coopPreferences = coopPreferences;
  }
}
