/*
 * Dagger factory for DynamicYieldEvents, which is built from a PersonalizationSearch and a
 * LocationManager2. get() resolves both eagerly each time it runs and constructs through
 * newInstance, so every call yields a new DynamicYieldEvents.
 */
package app.cart4;

import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.network.search.PersonalizationSearch;

public final class DynamicYieldEventsFactory implements Factory<DynamicYieldEvents> {
  private final Provider<PersonalizationSearch> searchProvider;

  private final Provider<LocationManager2> locationManagerProvider;

  public DynamicYieldEventsFactory(Provider<PersonalizationSearch> searchProvider,
      Provider<LocationManager2> locationManagerProvider) {
    this.searchProvider = searchProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  public static DynamicYieldEventsFactory create(Provider<PersonalizationSearch> searchProvider,
      Provider<LocationManager2> locationManagerProvider) {
    return new DynamicYieldEventsFactory(searchProvider, locationManagerProvider);
  }

  public static DynamicYieldEvents newInstance(PersonalizationSearch searchProvider,
      LocationManager2 locationManager) {
    return new DynamicYieldEvents(searchProvider, locationManager);
  }

  @Override
  public DynamicYieldEvents get() {
    // Search is resolved before location, following the argument order, and a failure in either
    // prevents construction.
    return newInstance(searchProvider.get(), locationManagerProvider.get());
  }
}
