/*
 * Stores a ModelHolder in the activity's presenter field directly, with no provider and no null
 * check.
 */
package app.points;


import app.model.ModelHolder;

import se.ixvalor.coop.feature.profilenavigation.mypoints.PointsInfoActivity;

public final class PointsInfoInjector {
    public static void injectDependency(PointsInfoActivity pointsInfoActivity, ModelHolder modelHolder) {
        pointsInfoActivity.presenter = modelHolder;
    }
}
