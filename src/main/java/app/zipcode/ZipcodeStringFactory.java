/*
 * Supplies the zipcode string held by the zipcode module on each get(). A null from the module
 * throws NullPointerException, so callers receive a non-null string or an exception.
 */
package app.zipcode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ZipcodeStringFactory implements Factory<String> {
  private final ZipcodeModule module;

  public ZipcodeStringFactory(ZipcodeModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideZipcodeString(module);
  }

  public static ZipcodeStringFactory createFactory(ZipcodeModule module) {
    return new ZipcodeStringFactory(module);
  }

  public static String provideZipcodeString(ZipcodeModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getZipcodeString());
  }
}
