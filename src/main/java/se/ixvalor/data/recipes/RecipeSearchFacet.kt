/*
 * Holds one recipe search facet and carries it through an Android Parcel. writeToParcel and
 * RecipeSearchFacetCreator.createFromParcel must read and write the fields in the same order, with
 * the nullable hit count sent as a flag int followed by the value only when there is one.
 */
package se.ixvalor.data.recipes

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class RecipeSearchFacet(val id: Int, val name: String, val searchableName: String, val totalHits: Int?) : Parcelable {
    // The category id is the first ';'-separated part of the searchable name.
    val categoryId: String
        get() = searchableName.split(";").first()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeString(searchableName)
        // A 0 flag means there is no count and nothing follows it; for example, totalHits 12
        // writes 1 and then 12.
        if (totalHits == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(totalHits)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecipeSearchFacet> = RecipeSearchFacetCreator()
    }

    class RecipeSearchFacetCreator : Parcelable.Creator<RecipeSearchFacet> {
        override fun createFromParcel(parcel: Parcel): RecipeSearchFacet {
            val id = parcel.readInt()
            // Both strings were written from non-null properties, and !! throws
            // NullPointerException if the parcel yields null here.
            val name = parcel.readString()!!
            val searchableName = parcel.readString()!!
            val thisCount = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            return RecipeSearchFacet(id, name, searchableName, thisCount)
        }

        override fun newArray(size: Int): Array<RecipeSearchFacet?> {
            return arrayOfNulls(size)
        }
    }
}
