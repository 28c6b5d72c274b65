/*
 * Supplies Android Resources obtained through a Context. get() resolves the Context provider and
 * forwards it to the module's provideResources. A null result fails with a NullPointerException.
 */
package se.meldenia.scanandpay.injection.module;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanAndPayModule_ProvideResourcesFactory implements Factory<Resources> {
  private final ScanAndPayModule module;

  /**
   * The Context is held through a provider and is read only when Resources are requested.
   */
  private final Provider<Context> contextProvider;

  public ScanAndPayModule_ProvideResourcesFactory(ScanAndPayModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    // There is no caching, so each call asks the provider and the module afresh.
    return provideResources(module, contextProvider.get());
  }

  public static ScanAndPayModule_ProvideResourcesFactory create(ScanAndPayModule module,
      Provider<Context> contextProvider) {
    return new ScanAndPayModule_ProvideResourcesFactory(module, contextProvider);
  }

  public static Resources provideResources(ScanAndPayModule instance, Context context) {
    // The static form lets callers pass a Context directly, with the same non-null check.
    return Preconditions.checkNotNullFromProvides(instance.provideResources(context));
  }
}
