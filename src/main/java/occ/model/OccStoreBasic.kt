package occ.model

import android.os.Parcelable

/**
 * A store as the store list answers it (an [OccStore]): the core store facts, parcelable so a
 * combined store can carry it.
 */
interface OccStoreBasic : OccStoreCore, Parcelable
