/*
 * Supplies the OkHttp Cache made by RemoteModule.provideHttpCache from an Android Context, which
 * get() fetches from its provider on each call.
 */
package se.meldenia.scanandpay.injection.module.remote;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;

import javax.inject.Provider;

public final class RemoteModule_ProvideHttpCacheFactory implements Factory<Cache> {
  private final RemoteModule module;

  private final Provider<Context> contextProvider;

  public RemoteModule_ProvideHttpCacheFactory(RemoteModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static RemoteModule_ProvideHttpCacheFactory create(RemoteModule module,
      Provider<Context> contextProvider) {
    return new RemoteModule_ProvideHttpCacheFactory(module, contextProvider);
  }

  public static Cache provideHttpCache(RemoteModule module, Context context) {
    // The cache must not be null: checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideHttpCache(context));
  }

  @Override
  public Cache get() {
    // No instance is stored here, so each get() runs the module method again.
    return provideHttpCache(module, contextProvider.get());
  }
}
