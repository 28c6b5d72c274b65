/*
 * Holds a static helper that assigns a DeliveryTimesView directly to the activity's presenter
 * field. Assigning it directly lets generated components inject the field without a setter.
 */
package delivery.ui;

import delivery.DeliveryTimesView;

import se.ixvalor.coop.feature.deliverytimesoverview.DeliveryTimesOverviewActivity;

public final class DeliveryTimesOverviewActivityInjector {
	public static void injectPresenter(DeliveryTimesOverviewActivity target, DeliveryTimesView presenter) {
		target.presenter = presenter;
	}
}
