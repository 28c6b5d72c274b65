/*
 * Each get() constructs a fresh StoreRequestInterceptor. Since it has no constructor arguments
 * there is nothing to provide, and create() just returns a new factory.
 */
package core;

import core.StoreRequestInterceptor;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for StoreRequestInterceptor, built from its constructor's dependencies.
 */
public final class StoreRequestInterceptorFactory implements Factory<StoreRequestInterceptor> {
  public StoreRequestInterceptorFactory() {
  }

  @Override
  public StoreRequestInterceptor get() {
    return new StoreRequestInterceptor();
  }

  public static StoreRequestInterceptorFactory create() {
    return new StoreRequestInterceptorFactory();
  }
}
