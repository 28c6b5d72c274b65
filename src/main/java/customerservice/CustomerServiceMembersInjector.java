/*
 * Two static setters write the customer-service fragment's view model factory and contact helper
 * fields. The private constructor prevents instances, and each call overwrites whatever the field
 * held before.
 */
package customerservice;

import app.di.context.AppPreferences;
import app.core.CheckoutResult;
import se.ixvalor.coop.feature.profilenavigation.customerservice.CustomerServiceFragment;

/**
 * Sets the customer-service fragment's injected fields.
 */
public final class CustomerServiceMembersInjector {
  private CustomerServiceMembersInjector() {
  }

  public static void injectViewModelFactory(CustomerServiceFragment instance, CheckoutResult viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The contactHelper field is typed AppPreferences.
   */
  public static void injectContactHelper(CustomerServiceFragment instance, AppPreferences contactHelper) {
    instance.contactHelper = contactHelper;
  }
}
