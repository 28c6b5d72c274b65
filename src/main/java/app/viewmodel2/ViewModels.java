package app.viewmodel2;

import h0.g1_2;
import h0.h1_2;

/** Looks up instances by type in a registry built from {@link DefaultViewModelFactories}. */
public class ViewModels {
  /**
   * The registry is created once, when the class is loaded, from the list of available factories.
   */
  private static final h1_2 registry =
      new h1_2(DefaultViewModelFactories.create());

  /** Returns the instance of the given type from the registry. */
  public static <T extends g1_2> T get(Class<T> clazz) {
    return registry.b(clazz);
  }
}
