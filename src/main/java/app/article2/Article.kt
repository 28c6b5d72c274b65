/*
 * Carries one article's fields across Android Parcels. writeToParcel writes the eight fields in
 * declaration order, and the private Parcel constructor reads them back in that same order, so
 * both must be changed together. The Android framework finds CREATOR through the static field and
 * uses it to pass parcels to that constructor.
 */
package app.article2

import android.os.Parcel
import android.os.Parcelable

/**
 * Article data class
 */
data class Article(val ean: String,
                   val imageUrl: String,
                   val manufacturerName: String,
                   val name: String,
                   private val packageSize: Double,
                   val packageSizeInformation: String,
                   val packageSizeUnit: String,
                   val digitalReceiptCategory: String) : Parcelable {
    class ArticleCreator : Parcelable.Creator<Article> {
        override fun createFromParcel(source: Parcel): Article =
            Article(source)

        override fun newArray(size: Int): Array<Article?> =
            arrayOfNulls(size)
    }

    /**
     * Every string is asserted non-null with !!, so a parcel that holds a null string where a
     * value is expected throws here instead of building an Article.
     */
    private constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readDouble(),
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ean)
        dest.writeString(imageUrl)
        dest.writeString(manufacturerName)
        dest.writeString(name)
        dest.writeDouble(packageSize)
        dest.writeString(packageSizeInformation)
        dest.writeString(packageSizeUnit)
        dest.writeString(digitalReceiptCategory)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Article> = ArticleCreator()
    }
}
