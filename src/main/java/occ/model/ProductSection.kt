/*
 * A parcelable store core; it declares no members of its own.
 */
package occ.model

import android.os.Parcelable

interface ProductSection: OccStoreCore, Parcelable
