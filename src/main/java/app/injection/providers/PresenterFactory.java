/*
 * Supplies StorefrontPresenter objects built from a StorefrontModel and a FirebaseTracker. get
 * draws one value from each stored provider and hands them to newInstance, so every call
 * constructs a new presenter unless the factory is wrapped in a caching provider.
 */
package app.injection.providers;

import app.screen.FirebaseTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<StorefrontPresenter> {
  private final Provider<StorefrontModel> storefrontModelProvider;

  private final Provider<FirebaseTracker> analyticsTrackerProvider;

  public PresenterFactory(Provider<StorefrontModel> storefrontModelProvider,
      Provider<FirebaseTracker> analyticsTrackerProvider) {
    this.storefrontModelProvider = storefrontModelProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public StorefrontPresenter get() {
    return newInstance(storefrontModelProvider.get(), analyticsTrackerProvider.get());
  }

  public static PresenterFactory create(Provider<StorefrontModel> storefrontModelProvider,
      Provider<FirebaseTracker> analyticsTrackerProvider) {
    return new PresenterFactory(storefrontModelProvider, analyticsTrackerProvider);
  }

  /**
   * Lets a caller that already holds both objects build a presenter with no providers at all.
   */
  public static StorefrontPresenter newInstance(StorefrontModel storefrontModel,
      FirebaseTracker analyticsTracker) {
    return new StorefrontPresenter(storefrontModel, analyticsTracker);
  }
}
