/*
 * A Dagger Factory that supplies a Screen's screen name as a String and rejects a null name.
 */
package app.screen2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringFactory implements Factory<String> {
  private final Screen component;

  public StringFactory(Screen component) {
    this.component = component;
  }

  @Override
  public String get() {
    return resolve(this.component);
  }

  public static StringFactory create(Screen component) {
    return new StringFactory(component);
  }

  public static String resolve(Screen instance) {
    // Reads getScreenName() on every call; a null name throws from checkNotNullFromProvides
    // instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.getScreenName());
  }
}
