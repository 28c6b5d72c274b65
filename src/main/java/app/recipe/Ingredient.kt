package app.recipe

import android.os.Parcel
import android.os.Parcelable

data class Ingredient(val id: Int,
                      val externalId: Int,
                      val singularName: String?,
                      val pluralName: String?,
                      val konsumHasEcological: Boolean?,
                      val forumHasEcological: Boolean?,
                      val placement: String?,
                      val hasOrganicAlternative: Boolean?) : Parcelable {
    /**
     * The three Boolean? fields are read with nextBoolean at the same positions where
     * writeToParcel calls writeBoolean for them.
     */
    private constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(),
            parcel.nextBoolean(), parcel.nextBoolean(), parcel.readString(), parcel.nextBoolean())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(externalId)
        out.writeString(singularName)
        out.writeString(pluralName)
        out.writeBoolean(konsumHasEcological)
        out.writeBoolean(forumHasEcological)
        out.writeString(placement)
        out.writeBoolean(hasOrganicAlternative)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, the form that Android's Parcelable
         * machinery looks up.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Ingredient> {
            override fun createFromParcel(parcel: Parcel): Ingredient {
                return Ingredient(parcel)
            }

            override fun newArray(size: Int): Array<Ingredient?> {
                return arrayOfNulls(size)
            }
        }
    }
}
