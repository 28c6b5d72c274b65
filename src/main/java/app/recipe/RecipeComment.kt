package app.recipe

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime

data class RecipeComment(val commentId: CommentId,
                         val recipeId: Int,
                         val userId: Int?,
                         val name: String?,
                         val date: LocalDateTime?,
                         val comment: String?) : Parcelable {
    /**
     * Read order follows writeToParcel: the comment id first, then recipeId, userId, name, date
     * and comment.
     */
    constructor(parcel: Parcel) : this(CommentId.CREATOR.createFromParcel(parcel),
            parcel.readInt(), parcel.readNullableInt(), parcel.readString(), parcel.readSerializable() as LocalDateTime?,
            parcel.readString())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The nested id is written inline without a presence flag, so it can never be null here.
        commentId.writeToParcel(out, flags)
        out.writeInt(recipeId)
        out.writeNullableInt(userId)
        out.writeString(name)
        // LocalDateTime is serializable, and a null date round-trips as null through the
        // readSerializable cast.
        out.writeSerializable(date)
        out.writeString(comment)

    }

    companion object CREATOR : Parcelable.Creator<RecipeComment> {
        override fun createFromParcel(parcel: Parcel): RecipeComment {
            return RecipeComment(parcel)
        }

        override fun newArray(size: Int): Array<RecipeComment?> {
            return arrayOfNulls(size)
        }
    }
}
