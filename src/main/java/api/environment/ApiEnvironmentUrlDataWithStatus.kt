package api.environment

import android.os.Parcel
import android.os.Parcelable

/**
 * A wrapper for the [ApiEnvironmentUrlData] adding the status of this
 * item (active).
 *
 * @property apiEnvironmentUrlData The Url with data providing enough details.
 * @property isActive True indicates that the url is the active one.
 */
data class ApiEnvironmentUrlDataWithStatus(
    val apiEnvironmentUrlData: ApiEnvironmentUrlData,
    val isActive: Boolean
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ApiEnvironmentUrlDataWithStatus> = ApiEnvironmentUrlDataWithStatusCreator()
  }

  /**
   * Parcel creator implementation to reconstruct an object from parcel of data.
   */
  class ApiEnvironmentUrlDataWithStatusCreator : Parcelable.Creator<ApiEnvironmentUrlDataWithStatus> {
    /**
     * Reads the nested url data first, then the flag, mirroring writeToParcel; swapping the order
     * corrupts both fields.
     */
    override fun createFromParcel(parcel: Parcel) =
        ApiEnvironmentUrlDataWithStatus(
            ApiEnvironmentUrlData.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0
        )

    override fun newArray(size: Int): Array<ApiEnvironmentUrlDataWithStatus?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int = 0

  /**
   * This method is responsible for serializing this class into a parcel.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    // The nested data is written inline rather than as a parcelable, so createFromParcel must read
    // it through the same creator directly.
    apiEnvironmentUrlData.writeToParcel(out, flags)
    // Parcel has no boolean writer here, so the flag is stored as 1 or 0 and any nonzero int reads
    // back as true.
    out.writeInt(if (isActive) 1 else 0)
  }
}
