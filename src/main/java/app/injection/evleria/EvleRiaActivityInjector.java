/*
 * Assigns the given EnvironmentPresenterContract to an EvleRiaActivity's presenter field; it holds
 * no provider, so the caller must supply the dependency.
 */
package app.injection.evleria;


import app.cart7.EnvironmentPresenterContract;

import se.ixvalor.coop.feature.profilenavigation.externalengineeringmode.evleria.EvleRiaActivity;

@SuppressWarnings({"unchecked", "RedundantCast"})
public final class EvleRiaActivityInjector {
  public static void injectDependency(EvleRiaActivity instance,
      EnvironmentPresenterContract dependency) {
    instance.presenter = dependency;
  }
}
