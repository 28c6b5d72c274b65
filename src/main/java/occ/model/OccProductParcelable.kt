/*
 * Joins the product contract with Parcelable so products can cross parcels.
 */
package occ.model

import android.os.Parcelable

interface OccProductParcelable: OccProduct, Parcelable
