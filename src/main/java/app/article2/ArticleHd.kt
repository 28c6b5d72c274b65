/*
 * Wraps a nullable list of ArticleData and an optional message for parceling. The list uses the
 * same layout as ArticleData: a flag, then a count, then flagged elements. Each present element is
 * written by its own writeToParcel and read back through ArticleData.CREATOR. The message is
 * written last as a plain nullable string.
 */
package app.article2

import android.os.Parcel
import android.os.Parcelable

/**
 * Article data class
 */
data class ArticleHd(val data: List<ArticleData?>?,
                     private val message: String?) : Parcelable {
    class ArticleHdCreator : Parcelable.Creator<ArticleHd> {
        override fun newArray(size: Int): Array<ArticleHd?> =
            arrayOfNulls(size)
        override fun createFromParcel(parcel: Parcel) : ArticleHd =
            ArticleHd(parcel)
    }
    // The list and each element are preceded by a presence flag (0 = null)
    private constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.run {
            // An empty list is written as flag 1 and count 0. The range (1..0) then runs no
            // iterations, so an empty list comes back, not null.
            val result = parcel.readInt()
            val list : ArrayList<ArticleData?> = ArrayList(result)
            (1..result).forEach {
                val articleData = parcel.readInt().takeIf { it != 0 }?.run { ArticleData.CREATOR.createFromParcel(parcel) }
                list.add(articleData)
            }
            list
        },
        parcel.readString()
    )

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        data?.apply {
            dest.writeInt(1)
            dest.writeInt(size)
            forEach {
                it?.apply {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                } ?: dest.writeInt(0)
            }
        } ?: dest.writeInt(0)

        dest.writeString(message)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleHd> = ArticleHdCreator ()
    }
}
