/*
 * Fills four fields on a PaymentFragment: a view model factory, a security helper, a SwedbankPay
 * utility and module options. Each field has its own static setter. injectMembers reads each
 * provider once and calls the setters in a fixed order. The providers arrive through the
 * constructor or create, which take the same four arguments in the same order.
 */
package se.meldenia.scanandpay.ui.checkout.waiting;

import dagger.MembersInjector;

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;
import se.meldenia.scanandpay.module.ModuleOptions;
import se.meldenia.scanandpay.util.SecurityHelper;
import se.meldenia.scanandpay.util.SwedbankPayUtil;

import javax.inject.Provider;

public final class PaymentFragment_MembersInjector implements MembersInjector<PaymentFragment> {
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  private final Provider<SecurityHelper> securityHelperProvider;

  private final Provider<SwedbankPayUtil> swedbankPayUtilProvider;

  private final Provider<ModuleOptions> moduleOptionsProvider;

  public PaymentFragment_MembersInjector(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<SecurityHelper> securityHelperProvider,
      Provider<SwedbankPayUtil> swedbankPayUtilProvider,
      Provider<ModuleOptions> moduleOptionsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.securityHelperProvider = securityHelperProvider;
    this.swedbankPayUtilProvider = swedbankPayUtilProvider;
    this.moduleOptionsProvider = moduleOptionsProvider;
  }

  /**
   * Does the same as the constructor, offered as a static entry point so callers need not use new.
   */
  public static MembersInjector<PaymentFragment> create(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<SecurityHelper> securityHelperProvider,
      Provider<SwedbankPayUtil> swedbankPayUtilProvider,
      Provider<ModuleOptions> moduleOptionsProvider) {
    return new PaymentFragment_MembersInjector(viewModelFactoryProvider, securityHelperProvider, swedbankPayUtilProvider, moduleOptionsProvider);
  }

  @Override
  public void injectMembers(PaymentFragment instance) {
    // The four steps run one after another. If a provider's get() throws, the fields after it stay
    // unset, while the earlier ones keep their newly written values.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSecurityHelper(instance, securityHelperProvider.get());
    injectSwedbankPayUtil(instance, swedbankPayUtilProvider.get());
    injectModuleOptions(instance, moduleOptionsProvider.get());
  }

  /**
   * Each setter writes one field with no check, so a null value is stored as null and any earlier
   * value is replaced.
   */
  public static void injectViewModelFactory(PaymentFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSecurityHelper(PaymentFragment instance,
      SecurityHelper securityHelper) {
    instance.securityHelper = securityHelper;
  }

  public static void injectSwedbankPayUtil(PaymentFragment instance,
      SwedbankPayUtil swedbankPayUtil) {
    instance.swedbankPayUtil = swedbankPayUtil;
  }

  public static void injectModuleOptions(PaymentFragment instance, ModuleOptions moduleOptions) {
    instance.moduleOptions = moduleOptions;
  }
}
