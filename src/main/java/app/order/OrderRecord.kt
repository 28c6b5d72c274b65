/*
 * Joins Order and OrderSummary into one parcelable type, which Order2 implements.
 */
package app.order

import android.os.Parcelable

interface OrderRecord: Order, OrderSummary, Parcelable
