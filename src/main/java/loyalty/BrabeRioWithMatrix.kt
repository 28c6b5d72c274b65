/*
 * Bundles current and previous point summaries with a Matrix2 and flattens them into a Parcel.
 * Each nullable field is written as a presence int, 1 or 0, followed by the object's own data only
 * when it is present. BrabeRioWithMatrixCreator reads the same flags in the same order, so the
 * write and read sequences must stay aligned field for field.
 */
package loyalty

import android.os.Parcel
import android.os.Parcelable

data class BrabeRioWithMatrix(
  val currentSummary: PointSummary?,
  val previousSummary: PointSummary?,
  val matrix: Matrix2?
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(
    parcel: Parcel,
    flags: Int
  ) {
    // A null summary writes only 0, so the reader must check the flag before handing the parcel to
    // the nested creator.
    currentSummary?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) }
        ?: parcel.writeInt(0)
    previousSummary?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) }
        ?: parcel.writeInt(0)
    matrix?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
  }

  companion object {

    class BrabeRioWithMatrixCreator : Parcelable.Creator<BrabeRioWithMatrix> {
      override fun createFromParcel(parcel: Parcel): BrabeRioWithMatrix {
        val currentSummary: PointSummary? =
          if (parcel.readInt() == 0) null
          else kotlinx.parcelize.parcelableCreator<PointSummary>().createFromParcel(parcel)
        val previousSummary: PointSummary? =
          if (parcel.readInt() == 0) null
          else kotlinx.parcelize.parcelableCreator<PointSummary>().createFromParcel(parcel)
        // The test is written the other way round from the two above but means the same: a nonzero
        // flag means a matrix follows.
        val matrix: Matrix2? =
          if (parcel.readInt() != 0) Matrix2.CREATOR.createFromParcel(parcel)
          else null
        return BrabeRioWithMatrix(
            currentSummary,
            previousSummary,
            matrix
        )
      }

      override fun newArray(size: Int): Array<BrabeRioWithMatrix?> {
        return arrayOfNulls(size)
      }
    }

    @JvmField
    val CREATOR = BrabeRioWithMatrixCreator()
  }

}
