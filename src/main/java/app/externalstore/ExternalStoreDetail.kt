/*
 * Holds the full, all-nullable detail of a store and converts it into the ExternalStore model,
 * using either its own id and name or those of a parent. Parcelling goes field by field, with a
 * presence int before each nullable value that is not a string. The two opening-hour lists are
 * written as flag, count and items, and readTimeItems reads them back. The creator must read every
 * value in exactly the order writeToParcel wrote it.
 */
package app.externalstore

import android.os.Parcel
import android.os.Parcelable
import se.ixvalor.data.mobileapi.ExternalStore

data class ExternalStoreDetail(
    val id: String?,
    val ledgerAccountNumber: String?,
    val name: String?,
    val concept: ExternalStoreConcept?,
    val phone: String?,
    val weeklyOffersLink: String?,
    val services: List<String>?,
    val openingHours: List<StoreOpenHoursTimeItem>?,
    val futureIrregularOpeningHours: List<StoreOpenHoursTimeItem>?,
    val latitude: Double?,
    val longitude: Double?,
    val isAvailableForDr: Boolean?,
    val storeAddress: StoreAddress?
): Parcelable {
    /**
     * A null id or name becomes an empty string, and the ledger number goes through
     * parseAccountNumber. needRT90Conversion is always false here, and isAvailableForDr is passed
     * on as isAvailableForDke.
     */
    fun toExternalStore(): ExternalStore {
        return ExternalStore(
            storeId = id ?: "",
            storeName = name ?: "",
            phone = phone,
            weeklyOffersLink = weeklyOffersLink,
            services = services,
            concept = concept,
            thisWeeksStoreOpeningHours = openingHours,
            futureIrregularStoreOpeningHours = futureIrregularOpeningHours,
            latitude = latitude,
            longitude = longitude,
            ledgerAccountNumber = parseAccountNumber(),
            storeAddress = storeAddress,
            isAvailableForDke = isAvailableForDr,
            needRT90Conversion = false
        )
    }

    /**
     * toInt throws for text like "12a" or for a value beyond Int range such as "3000000000"; the
     * catch turns that into null. A null input already yields null through the safe call.
     */
    private fun parseAccountNumber(): Int? {
        return try {
            ledgerAccountNumber?.toInt()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Id and name come from the parent, or "" when it is null. An unparseable ledger number
     * becomes null.
     */
    fun toExternalStoreWithParent(parentExternalStore: ParentExternalStore?): ExternalStore {
        // Apart from id and name, every field comes from this detail, so the result combines the
        // parent's identity with this store's data.
        return ExternalStore(
            storeId = parentExternalStore?.storeId ?: "",
            storeName = parentExternalStore?.name ?: "",
            phone = phone,
            weeklyOffersLink = weeklyOffersLink,
            services = services,
            concept = concept,
            thisWeeksStoreOpeningHours = openingHours,
            futureIrregularStoreOpeningHours = futureIrregularOpeningHours,
            latitude = latitude,
            longitude = longitude,
            ledgerAccountNumber = parseAccountNumber(),
            storeAddress = storeAddress,
            isAvailableForDke = isAvailableForDr,
            needRT90Conversion = false
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(ledgerAccountNumber)
        out.writeString(name)
        // Presence flag: 0 means null and nothing follows, while 1 means the concept's own two
        // strings follow.
        if (concept == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            concept.writeToParcel(out, flags);
        }

        out.writeString(phone)
        out.writeString(weeklyOffersLink)
        // writeStringList encodes null itself, so services needs no separate flag, and
        // createStringArrayList reads it back.
        out.writeStringList(services)

        // Layout is flag, count, then each item. Two items write 1, 2, item, item. An empty list
        // writes 1, 0 and reads back as an empty list rather than null.
        if (openingHours == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(openingHours.size)
            openingHours.forEach { it.writeToParcel(out, flags) }
        }

        if (futureIrregularOpeningHours == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(futureIrregularOpeningHours.size)
            futureIrregularOpeningHours.forEach { it.writeToParcel(out, flags) }
        }

        if (latitude == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeDouble(latitude);
        }

        if (longitude == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeDouble(longitude);
        }

        if (isAvailableForDr == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // After its flag, the boolean is written as an int: true becomes 1 and false 0, and it
            // is read back as != 0.
            out.writeInt(if (isAvailableForDr) 1 else 0);
        }

        if (storeAddress == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            storeAddress.writeToParcel(out, flags)
        }
    }

    class ExternalStoreDetailCreator : Parcelable.Creator<ExternalStoreDetail> {
        /**
         * Returns null when the flag is 0. Otherwise it reads the count and then that many items
         * through StoreOpenHoursTimeItem.CREATOR. It is called twice in a row, matching the order
         * of the two lists in writeToParcel.
         */
        private fun readTimeItems(parcel: Parcel): ArrayList<StoreOpenHoursTimeItem>? {
            if (parcel.readInt() == 0) return null
            val timeItemCount = parcel.readInt()
            val timeItems = ArrayList<StoreOpenHoursTimeItem>(timeItemCount)
            repeat(timeItemCount) {
                timeItems.add(StoreOpenHoursTimeItem.CREATOR.createFromParcel(parcel))
            }
            return timeItems
        }

        override fun createFromParcel(parcel: Parcel): ExternalStoreDetail {
            // Named arguments are evaluated in the order written here, which must match
            // writeToParcel exactly: id, ledger number, name, concept, phone, link, services, the
            // two hour lists, latitude, longitude, availability, address.
            return ExternalStoreDetail(
                id = parcel.readString(),
                ledgerAccountNumber = parcel.readString(),
                name = parcel.readString(),
                concept = if (parcel.readInt() == 0) null else ExternalStoreConcept.CREATOR.createFromParcel(
                    parcel
                ),
                phone = parcel.readString(),
                weeklyOffersLink = parcel.readString(),
                services = parcel.createStringArrayList(),
                openingHours = readTimeItems(parcel),
                futureIrregularOpeningHours = readTimeItems(parcel),
                latitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                longitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                isAvailableForDr = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                storeAddress = if (parcel.readInt() == 0) null else StoreAddress.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        /**
         * The array is presized with null slots, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int) = Array<ExternalStoreDetail?>(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR = ExternalStoreDetailCreator()
    }
}
