/*
 * Places a DeliveryCalendarView into the fragment's presenter field by plain assignment.
 */
package app.schedule;

import app.delivery.DeliveryCalendarView;

public final class SettingsInjector {
    public static void injectDependency(DeliveryTimesHomeFragment deliveryTimesHomeFragment, DeliveryCalendarView view) {
        deliveryTimesHomeFragment.presenter = view;
    }
}
