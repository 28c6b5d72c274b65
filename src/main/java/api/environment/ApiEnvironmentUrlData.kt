package api.environment

import android.os.Parcel
import android.os.Parcelable

/**
 * A url together with the environment and the type of base url it belongs to.
 * @property baseUrlType The type of base url this entry belongs to.
 * @property environmentType The environment this url belongs to.
 */

data class ApiEnvironmentUrlData(
  val url: String,
  val environmentType: EnvironmentType,
  val baseUrlType: BaseUrlType
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ApiEnvironmentUrlData> = ApiEnvironmentUrlDataCreator()
  }

  /**
   * Parcel creator implementation to reconstruct an object from parcel of data.
   */
  class ApiEnvironmentUrlDataCreator : Parcelable.Creator<ApiEnvironmentUrlData> {
    /**
     * Fields are read in the order writeToParcel writes them: url, environment name, base url type
     * name. An unknown name makes valueOf throw.
     */
    override fun createFromParcel(parcel: Parcel): ApiEnvironmentUrlData {
      return ApiEnvironmentUrlData(
          parcel.readString(),
          EnvironmentType.valueOf(parcel.readString()),
          BaseUrlType.valueOf(parcel.readString())
      )
    }

    override fun newArray(size: Int): Array<ApiEnvironmentUrlData?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * No file descriptors are written, so no special contents are flagged.
   */
  override fun describeContents(): Int = 0

  /**
   * This method is responsible for serializing this class into a parcel.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    // Enums are written by name rather than ordinal, so reordering constants keeps old parcels
    // readable.
    out.run {
      writeString(url)
      writeString(environmentType.name)
      writeString(baseUrlType.name)
    }
  }
}
