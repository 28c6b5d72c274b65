/*
 * Describes one level of a Matrix2 through optional amounts, reward, order, label and completion
 * flags, and parcels it. Every field is nullable and is written as a presence int followed, when
 * present, by its value, so each field takes one or two ints. Booleans are stored as 1 or 0 after
 * their flag. The creator reads the nine fields in the same order, so changing the order or adding
 * a field on one side only shifts every later read.
 */
package loyalty

import android.os.Parcel
import android.os.Parcelable

data class MatrixLevel(
  val fromAmount: Int?,
  val toAmount: Int?,
  val reward: Int?,
  val current: Boolean?,
  val completed: Boolean?,
  val order: Int?,
  val rewardLabel: Int?,
  val amountCompleted: Int?,
  val amountRemaining: Int?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(
    parcel: Parcel,
    flags: Int
  ) {
    // Example: a fromAmount of 100 writes ints 1 and 100, while null writes a single 0.
    fromAmount?.let {
      parcel.writeInt(1)
      parcel.writeInt(it)
    } ?: parcel.writeInt(0)
    toAmount?.let {
      parcel.writeInt(1)
      parcel.writeInt(it)
    } ?: parcel.writeInt(0)
    reward?.let {
      parcel.writeInt(1)
      parcel.writeInt(it)
    } ?: parcel.writeInt(0)
    // Example: current false writes 1 then 0, which stays distinct from null, written as a single
    // 0.
    current?.let {
      parcel.writeInt(1)
      parcel.writeInt(if (it) 1 else 0)
    } ?: parcel.writeInt(0)
    completed?.let {
      parcel.writeInt(1)
      parcel.writeInt(if (it) 1 else 0)
    } ?: parcel.writeInt(0)
    order?.let {
      parcel.writeInt(1)
      parcel.writeInt(it)
    } ?: parcel.writeInt(0)
    rewardLabel?.let {
      parcel.writeInt(1)
      parcel.writeInt(it)
    } ?: parcel.writeInt(0)
    amountCompleted?.let {
      parcel.writeInt(1)
      parcel.writeInt(it)
    } ?: parcel.writeInt(0)
    amountRemaining?.let {
      parcel.writeInt(1)
      parcel.writeInt(it)
    } ?: parcel.writeInt(0)
  }

  companion object {

    class MatrixLevelCreator : Parcelable.Creator<MatrixLevel> {
      /**
       * Reads one flag per field. When the flag is 0 no value follows, so the next readInt already
       * belongs to the next field.
       */
      override fun createFromParcel(parcel: Parcel): MatrixLevel {
        val fromAmount: Int? =
          if (parcel.readInt() == 0) null
          else parcel.readInt()
        val toAmount: Int? =
          if (parcel.readInt() == 0) null
          else parcel.readInt()
        val reward: Int? =
          if (parcel.readInt() == 0) null
          else parcel.readInt()
        // Any nonzero stored int decodes as true.
        val current: Boolean? =
          if (parcel.readInt() == 0) null
          else parcel.readInt() != 0
        val completed: Boolean? =
          if (parcel.readInt() == 0) null
          else parcel.readInt() != 0
        val order: Int? =
          if (parcel.readInt() == 0) null
          else parcel.readInt()
        val rewardLabel: Int? =
          if (parcel.readInt() == 0) null
          else parcel.readInt()
        val amountCompleted: Int? =
          if (parcel.readInt() == 0) null
          else parcel.readInt()
        val amountRemaining: Int? =
          if (parcel.readInt() == 0) null
          else parcel.readInt()
        return MatrixLevel(
            fromAmount,
            toAmount,
            reward,
            current,
            completed,
            order,
            rewardLabel,
            amountCompleted,
            amountRemaining
        )
      }

      override fun newArray(size: Int): Array<MatrixLevel?> {
        return arrayOfNulls(size)
      }
    }

    @JvmField
    val CREATOR = MatrixLevelCreator()
  }

}
