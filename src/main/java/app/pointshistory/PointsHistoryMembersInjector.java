/*
 * Writes the given CheckoutResult straight into the fragment's viewModelFactory field. The
 * fragment lives in another package, so that field must be public for this assignment to compile.
 */
package app.pointshistory;

import app.core.CheckoutResult;
import dagger.MembersInjector;
import se.ixvalor.coop.feature.pointshistoryandexpiration.PointsHistoryAndExpirationFragment;

public final class PointsHistoryMembersInjector {
    public static void injectPresenter(final PointsHistoryAndExpirationFragment viewParam, final CheckoutResult presenterParam) {
        viewParam.viewModelFactory = presenterParam;
    }
}
