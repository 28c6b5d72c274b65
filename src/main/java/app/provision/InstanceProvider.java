/*
 * Dagger factory for IngredientSelectionModelImpl with one shared factory object, which the JVM
 * creates lazily when SingletonHolder is first used. The factory itself is stateless, so get() and
 * create() build a new model on each call.
 */
package app.provision;

import dagger.internal.Factory;

public final class InstanceProvider
    implements Factory<IngredientSelectionModelImpl> {
  public static InstanceProvider getInstance() {
    return SingletonHolder.getInstance();
  }

  public static IngredientSelectionModelImpl create() {
    return new IngredientSelectionModelImpl();
  }

  @Override
  public IngredientSelectionModelImpl get() {
    return create();
  }

  private static final class SingletonHolder {
    private static final InstanceProvider INSTANCE = new InstanceProvider();

    static InstanceProvider getInstance() {
      return INSTANCE;
    }
  }
}
