/*
 * Carries a user summary (names, email, memberships, household members, linked stores and account
 * identifiers) across Parcel boundaries, and derives a display name and an account category from
 * it. writeToParcel and createFromParcel walk the fields in one fixed order. A leading 0/1 int
 * marks null for the nullable numbers, the Boolean, the store list and each store in it. Each
 * store's fields are written by UserSummaryStore's own writeToParcel and read by its CREATOR.
 */
package app.externalstore

import android.os.Parcel
import android.os.Parcelable

data class UserSummary (
    val consumerSocietyMemberships: List<String>,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val hasFinancialAccount: Boolean?,
    val householdMembers: List<String>?,
    val id360: String?,
    val medmeraId: Int?,
    val stores: List<UserSummaryStore?>?,
    val memberAccountType: String?,
    val kimCustomerId: Long?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = UserSummaryCreator()
    }

    class UserSummaryCreator: Parcelable.Creator<UserSummary> {
        override fun createFromParcel(parcel: Parcel): UserSummary {
            // createStringArrayList can return null, but the memberships list is non-null and is
            // forced with !! when the object is built, so a null here throws.
            val consumerSocietyMemberships = parcel.createStringArrayList()
            val email = parcel.readString()
            val firstName = parcel.readString()
            val lastName = parcel.readString()
            val hasFinancialAccount = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val householdMembers = parcel.createStringArrayList()
            val id360 = parcel.readString()
            val medmeraId = if (parcel.readInt() == 0) null else parcel.readInt()
            // Stores use two levels of null marking: one marker for the whole list, then a count,
            // then a marker per element. For example, [null, store] is written as 1, 2, 0, 1,
            // followed by that store's fields.
            val stores = if (parcel.readInt() == 0) null else {
                val elemCount = parcel.readInt()
                val list = ArrayList<UserSummaryStore?>(elemCount)
                // An elemCount of 0 makes the range 0..-1 empty, which yields an empty but
                // non-null list.
                for (i in 0..elemCount - 1) {
                    val store = if (parcel.readInt() == 0) null else UserSummaryStore.CREATOR.createFromParcel(parcel)
                    list.add(store)
                }
                list
            }
            val memberAccountType = parcel.readString()
            // kimCustomerId is a Long, so after its marker it is read with readLong to match
            // writeLong.
            val kimCustomerId = if (parcel.readInt() == 0) null else parcel.readLong()
            return UserSummary(
                consumerSocietyMemberships =  consumerSocietyMemberships!!,
                email = email,
                firstName = firstName,
                lastName = lastName,
                hasFinancialAccount = hasFinancialAccount,
                householdMembers = householdMembers,
                id360 = id360,
                medmeraId = medmeraId,
                stores = stores,
                memberAccountType = memberAccountType,
                kimCustomerId = kimCustomerId
            )
        }

        override fun newArray(size: Int): Array<UserSummary?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(consumerSocietyMemberships)
        out.writeString(email)
        out.writeString(firstName)
        out.writeString(lastName)
        if (hasFinancialAccount == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (hasFinancialAccount) 1 else 0)
        }
        // householdMembers may be null; writeStringList records the null, and
        // createStringArrayList turns it back into null.
        out.writeStringList(householdMembers)
        out.writeString(id360)
        if (medmeraId == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(medmeraId)
        }
        if (stores == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(stores.size)
            for (s in stores) {
                if (s == null)
                    out.writeInt(0)
                else {
                    out.writeInt(1)
                    s.writeToParcel(out, flags)
                }
            }
        }
        out.writeString(memberAccountType)
        if (kimCustomerId == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(kimCustomerId)
        }
    }

    val fullName: String
        get() {
            // String templates render a null name as the text null, so firstName "Ann" with a null
            // lastName gives "Ann null".
            return "$firstName $lastName"
        }

    // Maps the member account type to its category key, or null when unknown
    val accountCategory: String?
        get() {
            // The match ignores case, so "Municipal" maps to "ombud". A null memberAccountType
            // falls to the else branch and yields null.
            return when (memberAccountType?.lowercase()) {
                "private" -> "private"
                "municipal" -> "ombud"
                "company" -> "business"
                else -> null
            }
        }
}
