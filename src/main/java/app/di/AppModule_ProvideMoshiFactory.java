/*
 * Dagger factory for the Moshi JSON instance: get() calls the module's provideMoshi each time
 * through the static helper, keeping no instance, and a null from the module raises
 * NullPointerException.
 */
package app.di;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the {@link AppModule#provideMoshi} binding.
 */
public final class AppModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final AppModule module;


  public AppModule_ProvideMoshiFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }

  public static AppModule_ProvideMoshiFactory create(AppModule module) {
    return new AppModule_ProvideMoshiFactory(module);
  }

  public static Moshi provideMoshi(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMoshi());
  }
}
