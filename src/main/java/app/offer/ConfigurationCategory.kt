/*
 * Describes one configured category and carries it through an Android Parcel: an optional heading,
 * lists of category team codes and role descriptions, and two optional flags. equals and hashCode
 * cover all five fields, the private flags included, so two objects that differ only in a flag are
 * not equal. The parcel layout written by writeToParcel is the exact sequence that
 * createFromParcel reads back.
 */
package app.offer

import android.os.Parcel
import android.os.Parcelable

class ConfigurationCategory(
    val heading: String?,
    val categoryTeams: List<@JvmWildcard String>,
    val roleDescriptions: List<@JvmWildcard String>,
    private val includePersonalOffers: Boolean?,
    private val removeDuplicatedOffers: Boolean?
) : Parcelable {

    override fun toString(): String {
        return "DkeConfigurationCategory(heading=$heading, categoryTeams=$categoryTeams, roleDescriptions=$roleDescriptions, includePersonalOffers=$includePersonalOffers, removeDuplicatedOffers=$removeDuplicatedOffers)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfigurationCategory) return false

        if (heading != other.heading) return false
        if (categoryTeams != other.categoryTeams) return false
        if (roleDescriptions != other.roleDescriptions) return false
        if (includePersonalOffers != other.includePersonalOffers) return false
        if (removeDuplicatedOffers != other.removeDuplicatedOffers) return false

        return true
    }

    override fun hashCode(): Int {
        var result = heading.hashCode()
        result = 31 * result + categoryTeams.hashCode()
        result = 31 * result + roleDescriptions.hashCode()
        result = 31 * result + includePersonalOffers.hashCode()
        result = 31 * result + removeDuplicatedOffers.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(heading)
        parcel.writeStringList(categoryTeams)
        parcel.writeStringList(roleDescriptions)
        // Each nullable Boolean is written as a presence flag followed by 1 or 0: null is [0],
        // true is [1, 1] and false is [1, 0]. Each flag therefore takes one or two ints.
        includePersonalOffers?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        removeDuplicatedOffers?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfigurationCategory> {
        override fun createFromParcel(parcel: Parcel): ConfigurationCategory {
            val heading = parcel.readString()
            // This list is read into categoryCodes but passed by position as the categoryTeams
            // argument.
            val categoryCodes = parcel.createStringArrayList()
            val roleDescriptions = parcel.createStringArrayList()
            // The value int is read only after a non-zero flag, and any non-zero value reads as
            // true. The two flags must be read in the same order they were written.
            val includePersonalOffers: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val removeDuplicatedOffers: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0

            return ConfigurationCategory(
                heading,
                categoryCodes,
                roleDescriptions,
                includePersonalOffers,
                removeDuplicatedOffers
            )
        }

        override fun newArray(size: Int): Array<ConfigurationCategory?> {
            return arrayOfNulls(size)
        }
    }
}
