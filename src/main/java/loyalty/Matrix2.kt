/*
 * Carries a matrix id, a description and an optional list of MatrixLevel entries, and parcels them
 * field by field. The nullable id and levels are each preceded by a presence int, while the
 * description relies on Parcel's own null handling for strings. MatrixCreator mirrors
 * writeToParcel step for step, so a field added or moved on one side shifts every later read.
 */
package loyalty

import android.os.Parcel
import android.os.Parcelable

data class Matrix2(
  val id: Int?,
  val description: String?,
  val levels: List<MatrixLevel>?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Replaces the data-class default text, so the label reads Matrix rather than the class name.
   */
  override fun toString(): String {
    return "Matrix(id=$id, description=$description, levels=$levels)"
  }

  override fun writeToParcel(
    parcel: Parcel,
    flags: Int
  ) {
    id?.let {
      parcel.writeInt(1)
      parcel.writeInt(it)
    } ?: parcel.writeInt(0)
    parcel.writeString(description)
    // Example: a null list writes only 0, an empty list writes 1 then 0, and two levels write 1, 2
    // and then each level.
    levels?.let {
      parcel.writeInt(1)
      parcel.writeInt(it.size)
      it.forEach { item -> item.writeToParcel(parcel, flags) }
    } ?: parcel.writeInt(0)
  }

  companion object {

    class MatrixCreator : Parcelable.Creator<Matrix2> {
      override fun createFromParcel(parcel: Parcel): Matrix2 {
        val id: Int? =
          if (parcel.readInt() == 0) null
          else parcel.readInt()
        val description: String? = parcel.readString()
        // This stays null when the flag is 0, so a null list comes back null and an empty list
        // comes back empty.
        var levels: ArrayList<MatrixLevel>? = null
        if (parcel.readInt() != 0) {
          val size = parcel.readInt()
          levels = ArrayList(size)
          for (i in 0 until size) {
            levels.add(
                MatrixLevel.CREATOR.createFromParcel(parcel)
            )
          }
        }
        return Matrix2(
            id,
            description,
            levels
        )
      }

      override fun newArray(size: Int): Array<Matrix2?> {
        return arrayOfNulls(size)
      }
    }

    @JvmField
    val CREATOR = MatrixCreator()
  }

}
