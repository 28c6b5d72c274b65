/*
 * Dagger factory for EmptyMarker that needs no inputs: create() returns one shared factory, while
 * get() and newInstance() build a new marker each call.
 */
package app.core;

import dagger.internal.Factory;

public final class EmptyStateFactory implements Factory<EmptyMarker> {
  @Override
  public EmptyMarker get() {
    return newInstance();
  }

  public static EmptyStateFactory create() {
    return EmptyStateHolder.getInstance();
  }

  public static EmptyMarker newInstance() {
    return new EmptyMarker();
  }

  /**
   * The shared factory is created lazily when this holder class is first initialized, which the
   * JVM performs once and thread-safely.
   */
  private static final class EmptyStateHolder {
    private static final EmptyStateFactory INSTANCE = new EmptyStateFactory();

    static EmptyStateFactory getInstance() {
      return INSTANCE;
    }
  }
}
