/*
 * A parcelable tax entry; Order2 sums these amounts, counting null as zero.
 */
package app.order

import android.os.Parcelable

interface TaxValue: Parcelable {
    val taxAmount: Double?
}
