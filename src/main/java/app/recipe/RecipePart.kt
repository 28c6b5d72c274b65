package app.recipe

import android.os.Parcel
import android.os.Parcelable

data class RecipePart(val id: Int,
                      val recipeId: Int,
                      val name: String?,
                      val sequenceNumber: Int?,
                      val ingredients: List<RecipeIngredient>) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readNullableInt(),
            mutableListOf<RecipeIngredient>().apply {
                // The count written by writeToParcel says how many RecipeIngredient records to
                // read; a count of 0 yields an empty list and nothing more is read.
                val numberOfIngredients = parcel.readInt()
                repeat(numberOfIngredients) {
                    val ingredient = RecipeIngredient.CREATOR.createFromParcel(parcel)
                    add(ingredient)
                }
            })

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(recipeId)
        out.writeString(name)
        out.writeNullableInt(sequenceNumber)
        out.writeInt(ingredients.size)
        ingredients.forEach {
            // Each ingredient writes itself in place, so the reader must use
            // RecipeIngredient.CREATOR in the same sequence.
            it.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RecipePart> {
        override fun createFromParcel(parcel: Parcel): RecipePart {
            return RecipePart(parcel)
        }

        override fun newArray(size: Int): Array<RecipePart?> {
            return arrayOfNulls(size)
        }
    }
}
