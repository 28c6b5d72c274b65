/*
 * Holds the settings for grouping offers and carries them through an Android Parcel: an optional
 * minimum offer count, store ids, a list of configured categories and an optional mixed-category
 * heading. Writing and reading follow one fixed field order, so any new field must be added at the
 * same position in both.
 */
package app.offer

import android.os.Parcel
import android.os.Parcelable

class CategoryConfiguration(
    val minimalOffersCount: Int?,
    val storeIds: List<@JvmWildcard String>,
    val categories: List<@JvmWildcard ConfigurationCategory>,
    val mixedCategoryHeading: String?
) : Parcelable {

    override fun toString(): String {
        return "DkeCategoryConfiguration(minimalOffersCount=$minimalOffersCount, storeIds=$storeIds, categories=$categories, mixedCategoryHeading=$mixedCategoryHeading)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryConfiguration) return false

        if (minimalOffersCount != other.minimalOffersCount) return false
        if (storeIds != other.storeIds) return false
        if (categories != other.categories) return false
        if (mixedCategoryHeading != other.mixedCategoryHeading) return false

        return true
    }

    override fun hashCode(): Int {
        // A null minimalOffersCount hashes to 0 through Kotlin's nullable hashCode. Each later
        // field is folded in as 31 * result + that field's hash.
        var result = minimalOffersCount.hashCode()
        result = 31 * result + storeIds.hashCode()
        result = 31 * result + categories.hashCode()
        result = 31 * result + mixedCategoryHeading.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Int is written as a presence flag and then the value: null becomes [0] and 5
        // becomes [1, 5].
        minimalOffersCount?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeStringList(storeIds)
        parcel.writeInt(categories.size)
        categories.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(mixedCategoryHeading)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryConfiguration> {
        override fun createFromParcel(parcel: Parcel): CategoryConfiguration {
            // The first readInt is the flag. The second readInt runs only when the flag is
            // non-zero, which matches the [1, value] form written above.
            val minimalOffersCount: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val storeIds = parcel.createStringArrayList()
            val categoriesSize = parcel.readInt()
            val categories = (0..<categoriesSize).map { ConfigurationCategory.createFromParcel(parcel) }
            val mixedCategoryHeading = parcel.readString()

            return CategoryConfiguration(minimalOffersCount, storeIds, categories, mixedCategoryHeading)
        }

        override fun newArray(size: Int): Array<CategoryConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
