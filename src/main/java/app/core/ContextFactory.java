/*
 * Dagger factory that wraps the Context from its provider in a ContextHolder, building a new
 * holder on every get() with no caching.
 */
package app.core;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextFactory implements Factory<ContextHolder> {
  private final Provider<Context> contextProvider;

  public ContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextFactory create(Provider<Context> contextProvider) {
    return new ContextFactory(contextProvider);
  }

  public static ContextHolder newInstance(Context contextParam) {
    return new ContextHolder(contextParam);
  }

  @Override
  public ContextHolder get() {
    // The provider is asked for a Context on each call, so two calls produce two separate holders.
    return newInstance(contextProvider.get());
  }
}
