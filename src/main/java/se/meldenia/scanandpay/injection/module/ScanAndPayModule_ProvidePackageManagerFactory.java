/*
 * Supplies a PackageManager to the dependency graph. Each get() call takes a Context from the
 * injected provider and passes it to the module's providePackageManager method. The factory keeps
 * no instance of its own between calls.
 */
package se.meldenia.scanandpay.injection.module;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanAndPayModule_ProvidePackageManagerFactory implements Factory<PackageManager> {
  private final ScanAndPayModule module;

  private final Provider<Context> contextProvider;

  public ScanAndPayModule_ProvidePackageManagerFactory(ScanAndPayModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageManager get() {
    // The Context is fetched here rather than in the constructor, so the provider is only asked
    // when a PackageManager is actually requested.
    return providePackageManager(module, contextProvider.get());
  }

  public static ScanAndPayModule_ProvidePackageManagerFactory create(ScanAndPayModule module,
      Provider<Context> contextProvider) {
    return new ScanAndPayModule_ProvidePackageManagerFactory(module, contextProvider);
  }

  public static PackageManager providePackageManager(ScanAndPayModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null PackageManager.
    return Preconditions.checkNotNullFromProvides(instance.providePackageManager(context));
  }
}
