package app.order

import android.os.Parcelable

/**
 * An order line that can be put in a Parcel.
 */
interface OrderItem: OrderLine, Parcelable {
    val quantity: Int?

    /** The line's price, as an order receipt shows it. */
    val price: Double?
}
