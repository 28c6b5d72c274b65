/*
 * Builds a SecurityHelper from a Context. get() resolves the Context provider and hands the result
 * to the module's provideSecurityHelper. The module's result must be non-null, or a
 * NullPointerException is thrown.
 */
package se.meldenia.scanandpay.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.meldenia.scanandpay.util.SecurityHelper;

import javax.inject.Provider;

public final class ScanAndPayModule_ProvideSecurityHelperFactory implements Factory<SecurityHelper> {
  private final ScanAndPayModule module;

  /**
   * Deferring through a Provider means no Context is needed until a SecurityHelper is requested.
   */
  private final Provider<Context> contextProvider;

  public ScanAndPayModule_ProvideSecurityHelperFactory(ScanAndPayModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SecurityHelper get() {
    // Each call re-resolves the Context and calls the module again. The factory keeps no previous
    // helper.
    return provideSecurityHelper(module, contextProvider.get());
  }

  public static ScanAndPayModule_ProvideSecurityHelperFactory create(ScanAndPayModule module,
      Provider<Context> contextProvider) {
    return new ScanAndPayModule_ProvideSecurityHelperFactory(module, contextProvider);
  }

  public static SecurityHelper provideSecurityHelper(ScanAndPayModule instance, Context context) {
    // This wraps the module call so that a null SecurityHelper fails here with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSecurityHelper(context));
  }
}
