package app.schedule;

import injection.MembersInjector;

import app.delivery.DeliveryCalendarView;

/**
 * Assigns the calendar view as the fragment's presenter; nothing here checks for null.
 */
public final class SettingsInjector implements MembersInjector<DeliveryTimesHomeFragment> {
    public static void injectDependency(DeliveryTimesHomeFragment deliveryTimesHomeFragment, DeliveryCalendarView view) {
        deliveryTimesHomeFragment.presenter = view;
    }
}
