/*
 * Produces a PermissionsUtil for injection. On each get(), a Context is pulled from the stored
 * provider and passed to the module's providePermissionsUtil. The result is checked so that it is
 * never null.
 */
package se.meldenia.scanandpay.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.meldenia.scanandpay.util.PermissionsUtil;

import javax.inject.Provider;

public final class ScanAndPayModule_ProvidePermissionsUtilFactory implements Factory<PermissionsUtil> {
  private final ScanAndPayModule module;

  private final Provider<Context> contextProvider;

  public ScanAndPayModule_ProvidePermissionsUtilFactory(ScanAndPayModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionsUtil get() {
    // The provider is read on each call, so every request builds on whatever Context the provider
    // currently supplies.
    return providePermissionsUtil(module, contextProvider.get());
  }

  public static ScanAndPayModule_ProvidePermissionsUtilFactory create(ScanAndPayModule module,
      Provider<Context> contextProvider) {
    return new ScanAndPayModule_ProvidePermissionsUtilFactory(module, contextProvider);
  }

  public static PermissionsUtil providePermissionsUtil(ScanAndPayModule instance,
      Context context) {
    // The module method's return value is checked, and null becomes a NullPointerException at this
    // point rather than later at the call site.
    return Preconditions.checkNotNullFromProvides(instance.providePermissionsUtil(context));
  }
}
