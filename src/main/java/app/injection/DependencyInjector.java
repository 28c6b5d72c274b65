package app.injection;

import dagger.MembersInjector;

import app.instructions.InstructionsPresenterApi;

/**
 * Sets the presenter field directly on the tracking data instance; nothing is validated.
 */
public final class DependencyInjector implements MembersInjector<AddToCartTrackingData> {
  public static void injectDependency(AddToCartTrackingData instance,
                                      InstructionsPresenterApi dependency) {
    instance.presenter = dependency;
  }
}
