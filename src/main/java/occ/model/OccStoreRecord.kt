/*
 * Joins store details, product section and Parcelable without adding members.
 */
package occ.model

import android.os.Parcelable

interface OccStoreRecord: OccStoreDetails, ProductSection, Parcelable
