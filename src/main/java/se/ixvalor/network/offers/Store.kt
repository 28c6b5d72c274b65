/*
 * Holds three nullable strings for one store, and lets a Store travel in Android Parcels as well
 * as through its generated Moshi JSON adapter.
 */
package se.ixvalor.network.offers

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Store(val ledgerAccountNo: String?, val name: String?, val conceptId: String?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Store> = object : Parcelable.Creator<Store> {
            // Reads the strings in the same order writeToParcel writes them; changing either order
            // alone would put values into the wrong fields.
            override fun createFromParcel(parcel: Parcel) = Store(parcel.readString(), parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<Store?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ledgerAccountNo)
        out.writeString(name)
        out.writeString(conceptId)
    }
}
