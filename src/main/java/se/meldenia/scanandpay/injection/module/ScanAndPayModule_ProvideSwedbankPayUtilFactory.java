/*
 * Supplies a SwedbankPayUtil that the module creates without any dependencies. get() simply calls
 * the module and rejects a null result.
 */
package se.meldenia.scanandpay.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.meldenia.scanandpay.util.SwedbankPayUtil;

public final class ScanAndPayModule_ProvideSwedbankPayUtilFactory implements Factory<SwedbankPayUtil> {
  private final ScanAndPayModule module;

  /**
   * Only the module is stored, because the provides method takes no arguments.
   */
  public ScanAndPayModule_ProvideSwedbankPayUtilFactory(ScanAndPayModule module) {
    this.module = module;
  }

  @Override
  public SwedbankPayUtil get() {
    // There is no provider to resolve here. Each call goes straight to the module method.
    return provideSwedbankPayUtil(module);
  }

  public static ScanAndPayModule_ProvideSwedbankPayUtilFactory create(ScanAndPayModule module) {
    return new ScanAndPayModule_ProvideSwedbankPayUtilFactory(module);
  }

  public static SwedbankPayUtil provideSwedbankPayUtil(ScanAndPayModule instance) {
    // A null return from provideSwedbankPayUtil throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSwedbankPayUtil());
  }
}
