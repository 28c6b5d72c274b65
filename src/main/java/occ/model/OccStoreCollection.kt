/*
 * A product list marked as parcelable, with no members of its own.
 */
package occ.model

import android.os.Parcelable

interface OccStoreCollection: OccProductList, Parcelable
