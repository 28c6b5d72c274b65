/*
 * Joins the order summary contract with Parcelable, for Order2 and OrderHistoryItem.
 */
package app.order

import android.os.Parcelable

interface OrderInfo: OrderSummary, Parcelable
