/*
 * Parcels a score summary whose three fields may each be null. A 1 or 0 flag is written before
 * every optional value so the reader knows whether a value follows. writeToParcel and the private
 * Parcel constructor must agree on this layout exactly. Nested scores are written and read by
 * ArticleProductScore.
 */
package app.article2

import android.os.Parcel
import android.os.Parcelable

/**
 * Article data class
 */
data class ArticleData(val goodScoreCount: Int?,
                   private val totalScoreCount: Int?,
                   private val productScore: List<ArticleProductScore?>?) : Parcelable {
    class ArticleDataCreator : Parcelable.Creator<ArticleData> {
        override fun newArray(size: Int): Array<ArticleData?> =
            arrayOfNulls(size)
        override fun createFromParcel(parcel: Parcel) : ArticleData =
            ArticleData(parcel)
    }
    // Each nullable value is preceded by a presence flag (0 = null)
    private constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.run {
            // The element count comes before the elements. For example, [score, null] is stored as
            // flag 1, count 2, flag 1 followed by the score's two strings, then flag 0.
            val result = parcel.readInt()
            val list : ArrayList<ArticleProductScore?> = ArrayList(result)
            (1..result).forEach {
                val productScore = parcel.readInt().takeIf { it != 0 }?.run { ArticleProductScore.CREATOR.createFromParcel(parcel) }
                list.add(productScore)
            }
            list
         }
    )

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // apply returns its non-null receiver, so the elvis branch writes flag 0 only when
        // goodScoreCount is null.
        goodScoreCount?.apply {
            dest.writeInt(1)
            dest.writeInt(goodScoreCount)
        } ?: dest.writeInt(0)

        totalScoreCount?.apply {
            dest.writeInt(1)
            dest.writeInt(totalScoreCount)
        } ?: dest.writeInt(0)

        productScore?.apply {
            dest.writeInt(1)
            dest.writeInt(size)
            forEach {
                it?.apply {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                } ?: dest.writeInt(0)
            }
        } ?: dest.writeInt(0)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleData> = ArticleDataCreator ()
    }
}
