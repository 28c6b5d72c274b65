/*
 * A parcelable holder of a list of parcelable products.
 */
package occ.model

import android.os.Parcelable

interface OccProductList: Parcelable {

    val products: List<OccProductParcelable>
}
