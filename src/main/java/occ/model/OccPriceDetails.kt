/*
 * Read-only view of a parcelable price whose fields may all be null.
 */
package occ.model

import android.os.Parcelable

interface OccPriceDetails: Parcelable {

    val currencyIso: String?
    val priceType: String?
    val value: Double?
    val formattedValue: String?
}
