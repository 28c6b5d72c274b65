/*
 * Assigns the given EnvironmentView straight to the activity's presenter field, which must
 * therefore be visible from this package.
 */
package app.feature.activity;

import app.environment.urls.EnvironmentView;
import se.ixvalor.coop.feature.profilenavigation.externalengineeringmode.ExternalElroLinActivity;

public final class ExternalElroLinInjector {

  public static void injectMembers(ExternalElroLinActivity activity, EnvironmentView presenter){
    activity.presenter = presenter;
  }
}
