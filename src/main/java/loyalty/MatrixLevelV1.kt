/*
 * Describes one loyalty level through completion and current flags, Double amounts and factors,
 * and a level id, and parcels it. Each nullable field except levelId is written as an int presence
 * flag followed, when present, by its value, while levelId uses Parcel's nullable string write.
 * LoyaltyMatrix.findActiveLevel reads current to pick the active level, and LoyaltyMatrix parcels
 * its list of levels through this class's writer and CREATOR.
 */
package loyalty

import android.os.Parcel
import android.os.Parcelable

data class MatrixLevelV1(
  val completed: Boolean?,
  val current: Boolean?,
  val toAmount: Double?,
  val amountToNextLevel: Double?,
  val factorPoints: Double?,
  val factorInt: Double?,
  val factorDom: Double?,
  val factorAll: Double?,
  val fromAmount: Double?,
  val levelId: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: completed true writes ints 1 and 1, while null writes a single 0, so false and
        // null stay distinct.
        completed?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        current?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        // Each Double follows an int flag, so a present amount takes one int plus one double in
        // the parcel.
        toAmount?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        amountToNextLevel?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        factorPoints?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        factorInt?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        factorDom?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        factorAll?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        fromAmount?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        // levelId is written last with no separate flag, and the creator reads it last to match.
        parcel.writeString(levelId)
    }

  companion object {

    @JvmField
    val CREATOR = MatrixLevelV1Creator()

    class MatrixLevelV1Creator : Parcelable.Creator<MatrixLevelV1> {
      // Reads fields in exactly the writer's order. A flag of 0 means no value follows for that
      // field.
      override fun createFromParcel(parcel: Parcel): MatrixLevelV1 {
        val completed: Boolean? =
          if (parcel.readInt() == 0) null
          else parcel.readInt() != 0
        // The type is inferred as Boolean? from the null branch and the Boolean branch.
        val current = if (parcel.readInt() == 0) null
          else parcel.readInt() != 0
        val toAmount: Double? = if (parcel.readInt() == 0) null
          else parcel.readDouble()
        val amountToNextLevel: Double? = if (parcel.readInt() == 0) null
          else parcel.readDouble()
        val factorPoints: Double? = if (parcel.readInt() == 0) null
          else parcel.readDouble()
        val factorInt: Double? = if (parcel.readInt() == 0) null
          else parcel.readDouble()
        val factorDom: Double? = if (parcel.readInt() == 0) null
          else parcel.readDouble()
        val factorAll: Double? = if (parcel.readInt() == 0) null
          else parcel.readDouble()
        val fromAmount: Double? = if (parcel.readInt() == 0) null
          else parcel.readDouble()
        val levelId: String? = parcel.readString()

        return MatrixLevelV1(
            completed,
            current,
            toAmount,
            amountToNextLevel,
            factorPoints,
            factorInt,
            factorDom,
            factorAll,
            fromAmount,
            levelId
        )
      }

      override fun newArray(size: Int): Array<MatrixLevelV1?> {
        return arrayOfNulls(size)
      }
    }
  }
}
