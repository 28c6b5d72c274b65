/*
 * Assigns a supplied InstructionsPresenterApi to the presenter field of the given
 * CookingModeInstructionsFragment.
 */
package app.injection;

import app.instructions.InstructionsPresenterApi;

public final class DependencyInjector {
  public static void injectDependency(CookingModeInstructionsFragment instance,
                                      InstructionsPresenterApi dependency) {
    instance.presenter = dependency;
  }
}
