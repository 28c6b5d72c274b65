/*
 * Supplies dependency-free FilterModelImpl objects: instance returns one shared stateless factory,
 * while get and newInstance build a new model per call.
 */
package app.filter3;

import dagger.internal.Factory;

public final class FilterFactory implements Factory<FilterModelImpl> {
  @Override
  public FilterModelImpl get() {
    return newInstance();
  }

  public static FilterFactory instance() {
    return InstanceHolder.instance();
  }

  public static FilterModelImpl newInstance() {
    return new FilterModelImpl();
  }

  // Holds the shared factory, created on first use.
  private static final class InstanceHolder {
    /**
     * Class initialization runs once, so concurrent first calls share one factory.
     */
    private static final FilterFactory INSTANCE = new FilterFactory();

    static FilterFactory instance() {
      return INSTANCE;
    }
  }
}
