/*
 * Makes an optional version and four optional strings Parcelable; writeToParcel and the nested
 * Creator must keep the same field order.
 */
package se.meldenia.scanandpay.data.model.domain

import android.os.Parcel
import android.os.Parcelable

data class WelcomePopup (val version: Int? = null, val description: String? = null, val header: String? = null, val image: String? = null, val title: String? = null): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A present version is written as the flag 1 followed by its value; a missing one as 0
        out.writeInt(version?.let { 
            // Runs before the outer writeInt, so the flag precedes the value.
            out.writeInt(1)
            it
        } ?: 0)
        out.writeString(description)
        out.writeString(header)
        out.writeString(image)
        out.writeString(title)
    }

    class Creator : Parcelable.Creator<WelcomePopup> {
        override fun createFromParcel(parcel: Parcel): WelcomePopup {
            // Only a nonzero flag consumes a second int: 1,7 yields version 7, and 0 yields null.
            return WelcomePopup(parcel.readInt().takeIf { it != 0 }?.let { 
                 parcel.readInt()
            },parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString())
        }

        override fun newArray(size: Int): Array<WelcomePopup?> {
            return arrayOfNulls(size)
        }
    }
    
    companion object {
         /**
          * JvmField exposes CREATOR as the static field Android looks up when unparceling.
          */
         @JvmField
         val CREATOR: Parcelable.Creator<WelcomePopup> = Creator()
    }
}
