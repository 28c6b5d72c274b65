/*
 * View contract for the store detail screen: one call renders a location snapshot, and another
 * renders the order and store results, either of which may be null.
 */
package app.factories.order

import mvp.BaseView2
import app.cache.Result2
import app.cart4.CombinedPickupStore
import app.order.Order2
import optional.Optional

interface StoreDetailView : BaseView2 {

    fun showLocationState(state: StoreDetailLocationState)

    fun showOrderAndStore(
        order: Result2<Order2>?,
        store: Result2<Optional<CombinedPickupStore>?>?,
    )
}
