/*
 * Dagger factory for EmptyModel that needs no inputs: create() hands out one shared factory, while
 * get() and newInstance() build a new EmptyModel each call.
 */
package app.core;

import app.model.EmptyModel;
import dagger.internal.Factory;

public final class EmptyModelFactory implements Factory<EmptyModel> {
  @Override
  public EmptyModel get() {
    return newInstance();
  }

  public static EmptyModelFactory create() {
    return EmptyModelHolder.getInstance();
  }

  public static EmptyModel newInstance() {
    return new EmptyModel();
  }

  /**
   * Holder idiom: the shared factory is created only when create() first touches this class, and
   * the JVM's class initialization makes that creation thread-safe.
   */
  private static final class EmptyModelHolder {
    private static final EmptyModelFactory INSTANCE = new EmptyModelFactory();

    static EmptyModelFactory getInstance() {
      return INSTANCE;
    }
  }
}
