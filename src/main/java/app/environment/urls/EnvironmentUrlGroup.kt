/*
 * Holds the URL entries that share one base URL type and makes them parcelable for presenter
 * state. The parcel holds the type's enum name, the entry count and each entry in order, and
 * createFromParcel reads them back in that order. Data class equality over type and entries is
 * what the presenter uses to detect edits.
 */
package app.environment.urls

import android.os.Parcel
import android.os.Parcelable
import api.environment.ApiEnvironmentUrlDataWithStatus
import api.environment.BaseUrlType

data class EnvironmentUrlGroup(
    val groupBaseUrlType: BaseUrlType,
    val environmentUrlDataWithStatus: List<ApiEnvironmentUrlDataWithStatus>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(groupBaseUrlType.name)
            writeInt(environmentUrlDataWithStatus.size)
            environmentUrlDataWithStatus.forEach {
                writeParcelable(it, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<EnvironmentUrlGroup> {
        override fun createFromParcel(parcel: Parcel): EnvironmentUrlGroup {
            // valueOf throws if the stored name matches no BaseUrlType constant, and a null string
            // or null entry fails the non-null assertion.
            val baseUrlType = BaseUrlType.valueOf(parcel.readString()!!)
            val size = parcel.readInt()
            val apiEnvironmentUrlDataWithStatusList = mutableListOf<ApiEnvironmentUrlDataWithStatus>()
            for (i in 0 until size) {
                apiEnvironmentUrlDataWithStatusList.add(parcel.readParcelable(EnvironmentUrlGroup::class.java.classLoader)!!)
            }
            return EnvironmentUrlGroup(baseUrlType, apiEnvironmentUrlDataWithStatusList)
        }

        override fun newArray(size: Int): Array<EnvironmentUrlGroup?> {
            return arrayOfNulls(size)
        }
    }
}
