/*
 * Dagger factory for ZipcodeLocator, which needs an Android Context and a Moshi instance, Moshi
 * being the JSON library. get() resolves both providers on every call and passes them to
 * newInstance, so each call builds a separate ZipcodeLocator.
 */
package app.cart4;

import android.content.Context;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ZipcodeLocatorFactory implements Factory<ZipcodeLocator> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public ZipcodeLocatorFactory(Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  public static ZipcodeLocatorFactory create(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    return new ZipcodeLocatorFactory(contextProvider, moshiProvider);
  }

  public static ZipcodeLocator newInstance(Context contextProvider, Moshi moshiProvider) {
    return new ZipcodeLocator(contextProvider, moshiProvider);
  }

  @Override
  public ZipcodeLocator get() {
    // Context is resolved before Moshi, matching newInstance's parameter order.
    return newInstance(contextProvider.get(), moshiProvider.get());
  }
}
