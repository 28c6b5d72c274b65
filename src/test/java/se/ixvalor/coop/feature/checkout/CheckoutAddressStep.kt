package se.ixvalor.coop.feature.checkout

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.checkout.checkout.CheckoutActivity
import se.ixvalor.coop.feature.checkout.selectcheckoutaddress.SelectCheckoutAddressActivity
import se.ixvalor.coop.feature.checkout.selectcheckoutaddress.SelectCheckoutAddressAdapter
import testsupport.BackendRule

/**
 * The checkout's delivery address step as a person takes it: the address row's button (onDeliveryClick) opens the
 * address list, a tap on the user's address hands it back to the checkout.
 */
internal fun CheckoutActivity.chooseDeliveryAddress(controllers: MutableList<ActivityController<out Activity>>) {
    onDeliveryClick()
    val toList = shadowOf(this).nextStartedActivityForResult
    // Also taken off the plain list of started activities, so the checkout's next start is the next one there.
    shadowOf(this).nextStartedActivity
    val controller = Robolectric.buildActivity(SelectCheckoutAddressActivity::class.java, toList.intent).setup()
    controllers += controller
    val list = controller.get().findViewById<RecyclerView>(R.id.recycler_view)
    fun addressRow(): View? {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { list.getChildViewHolder(it) is SelectCheckoutAddressAdapter.AddressViewHolder }
    }
    BackendRule.idleUntil { addressRow() != null }
    addressRow()!!.performClick()
    BackendRule.idleUntil { controller.get().isFinishing }
    shadowOf(this).receiveResult(toList.intent, shadowOf(controller.get()).resultCode, shadowOf(controller.get()).resultIntent)
}
