/*
 * Parcels two nullable strings, score and param, writing and reading them in the same order.
 * ArticleData embeds these after its own per-element presence flag.
 */
package app.article2

import android.os.Parcel
import android.os.Parcelable

/**
 * Article data class
 */
data class ArticleProductScore(private val score: String?,
                               private val param: String?) : Parcelable {
    class ArticleProductScoreCreator : Parcelable.Creator<ArticleProductScore> {
        override fun newArray(size: Int): Array<ArticleProductScore?> =
            arrayOfNulls(size)
        override fun createFromParcel(parcel: Parcel) : ArticleProductScore =
            ArticleProductScore (parcel)
    }

    /**
     * readString returns null for a null that writeString wrote, so these fields need no presence
     * flag.
     */
    private constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int)  {
        dest.writeString(score)
        dest.writeString(param)
        }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleProductScore> = ArticleProductScoreCreator ()
    }
}
