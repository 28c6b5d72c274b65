/*
 * Specializes DeliveryTimesOverviewActivity for checkout: reserving a time slot notifies the view
 * model and then closes the screen.
 */
package se.ixvalor.coop.feature.deliverytimesoverview

import android.content.Context
import android.content.Intent

class CheckoutDeliveryTimesOverviewActivity : DeliveryTimesOverviewActivity() {

    companion object IntentFactory {

        fun createIntent(context: Context): Intent {
            return Intent(context, CheckoutDeliveryTimesOverviewActivity::class.java)
        }
    }

    override fun onReserved() {
        // This runs before closeScreen, so the view model is told first.
        viewModel.onTimeSlotReserved()
        closeScreen()
    }
}
