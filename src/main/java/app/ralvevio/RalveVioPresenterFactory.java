/*
 * Supplies RalveVioPresenter. get reads the model, tracker and brand name providers once each and
 * forwards them to newInstance, which calls the presenter's constructor. The brand name is read at
 * each get, so presenters built later see the provider's current value; nothing is cached.
 */
package app.ralvevio;

import app.screen.FirebaseTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the brand screen's RalveVioPresenter from its model, tracker and brand name.
 */
public final class RalveVioPresenterFactory implements Factory<RalveVioPresenter> {
  private final Provider<RalveVioModel> modelProvider;

  private final Provider<FirebaseTracker> trackerProvider;

  private final Provider<String> brandNameProvider;

  public RalveVioPresenterFactory(Provider<RalveVioModel> modelProvider,
      Provider<FirebaseTracker> trackerProvider, Provider<String> brandNameProvider) {
    this.modelProvider = modelProvider;
    this.trackerProvider = trackerProvider;
    this.brandNameProvider = brandNameProvider;
  }

  public static RalveVioPresenterFactory of(Provider<RalveVioModel> modelProvider,
      Provider<FirebaseTracker> trackerProvider, Provider<String> brandNameProvider) {
    return new RalveVioPresenterFactory(modelProvider, trackerProvider, brandNameProvider);
  }

  /**
   * Arguments pass through in constructor order, so callers that already hold the values can skip
   * the providers.
   */
  public static RalveVioPresenter newInstance(RalveVioModel model, FirebaseTracker tracker,
      String brandName) {
    return new RalveVioPresenter(model, tracker, brandName);
  }

  @Override
  public RalveVioPresenter get() {
    return newInstance(modelProvider.get(), trackerProvider.get(), brandNameProvider.get());
  }
}
