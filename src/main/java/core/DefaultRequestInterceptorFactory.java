/*
 * Supplies a new DefaultRequestInterceptor on every get(). The interceptor takes no arguments, so
 * neither the factory nor create() holds any providers.
 */
package core;

import core.DefaultRequestInterceptor;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for DefaultRequestInterceptor, built from its constructor's dependencies.
 */
public final class DefaultRequestInterceptorFactory implements Factory<DefaultRequestInterceptor> {
  public DefaultRequestInterceptorFactory() {
  }

  @Override
  public DefaultRequestInterceptor get() {
    return new DefaultRequestInterceptor();
  }

  public static DefaultRequestInterceptorFactory create() {
    return new DefaultRequestInterceptorFactory();
  }
}
