package app.injection;

import bj.b_2;

import app.instructions.InstructionsPresenterApi;

/**
 * Sets the presenter field directly on the tracking data instance; nothing is validated.
 */
public final class DependencyInjector implements b_2<AddToCartTrackingData> {
  public static void injectDependency(AddToCartTrackingData instance,
                                      InstructionsPresenterApi dependency) {
    instance.presenter = dependency;
  }
}
