/*
 * Supplies dependency-free InstructionsModelImpl objects: instance hands out one shared stateless
 * factory, while get and newInstance build a fresh model per call.
 */
package app.instructions;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<InstructionsModelImpl> {
  @Override
  public InstructionsModelImpl get() {
    return newInstance();
  }

  public static ServiceFactory instance() {
    return InstanceHolder.instance();
  }

  public static InstructionsModelImpl newInstance() {
    return new InstructionsModelImpl();
  }

  // Holds the shared factory, created on first use.
  private static final class InstanceHolder {
    /**
     * Class initialization runs once, so concurrent first calls share one factory.
     */
    private static final ServiceFactory INSTANCE = new ServiceFactory();

    static ServiceFactory instance() {
      return INSTANCE;
    }
  }
}
