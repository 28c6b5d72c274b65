/*
 * Wraps an integer comment id as a Parcelable value whose equality, hash and parcel form depend
 * only on that integer.
 */
package app.recipe

import android.os.Parcel
import android.os.Parcelable

class CommentId(val id: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires, and RecipeComment also calls it directly to read a nested id.
     */
    companion object CREATOR : Parcelable.Creator<CommentId> {
        override fun createFromParcel(parcel: Parcel): CommentId {
            return CommentId(parcel.readInt())
        }

        override fun newArray(size: Int): Array<CommentId?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentId) return false

        return id == other.id
    }

    override fun hashCode(): Int {
        return id
    }

    override fun toString(): String {
        return "CommentId(id=$id)"
    }
}
