/*
 * Holds a list of MatrixLevelV1 levels and finds the one flagged current. It parcels the list as a
 * count followed by each level in order, which is the order the creator reads back.
 */
package loyalty

import android.os.Parcel
import android.os.Parcelable

data class LoyaltyMatrix(
  val levels: List<MatrixLevelV1>
) : Parcelable {

  /**
   * Returns the first level whose current flag is true. A null flag counts as false, so an empty
   * list or a list with no current level gives null.
   */
  fun findActiveLevel(): MatrixLevelV1? {
    levels.forEach {
      val isActivated = it.current ?: false
      if (isActivated) {
        return it
      }
    }
    return null
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(
    parcel: Parcel,
    flags: Int
  ) {
    parcel.writeInt(levels.size)
    levels.forEach {
      it.writeToParcel(parcel, flags)
    }
  }

  companion object {

    @JvmField
    val CREATOR = LoyaltyMatrixCreator()

    class LoyaltyMatrixCreator : Parcelable.Creator<LoyaltyMatrix> {

      override fun createFromParcel(parcel: Parcel): LoyaltyMatrix {
        // The count written first by writeToParcel tells how many levels follow; each one is read
        // in turn by the level's own creator.
        val size = parcel.readInt()
        val temp = ArrayList<MatrixLevelV1>(size)
        for (i in 0 until size) {
          temp.add(
              MatrixLevelV1.CREATOR.createFromParcel(parcel)
          )
        }
        return LoyaltyMatrix(temp)
      }

      override fun newArray(size: Int): Array<LoyaltyMatrix?> {
        return arrayOfNulls(size)
      }
    }
  }

}
