package app.recipe

import android.os.Parcel
import android.os.Parcelable
import strings.nullIfBlank

data class RecipeIngredient(
    val id: Int,
    val ingredientId: Int?,
    val name: String,
    val quantity: String?,
    val unit: String?,
    val availableAsEcological: Boolean?,
    val prePreparation: String?,
    val postPreparation: String?,
    val usePlural: Boolean?,
    val useParenthesis: Boolean?,
    val recipePartId: Int?,
    val sequenceNumber: Int?,
    val ingredient: Ingredient?,
) : Parcelable {
    /**
     * Because it is declared in the body, the data class's equals and hashCode ignore it, and copy
     * recomputes it from the new values.
     */
    val displayText = buildDisplayText()

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readNullableInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.nextBoolean(),
        parcel.readString(),
        parcel.readString(),
        parcel.nextBoolean(),
        parcel.nextBoolean(),
        parcel.readNullableInt(),
        parcel.readNullableInt(),
        if (parcel.readInt() != 0) Ingredient.CREATOR.createFromParcel(parcel) else null
    )

    private fun pickIngredientName(ingredient: Ingredient): String? {
        // Only an explicit true picks the plural name; false and null both use the singular one.
        return if (usePlural == true) ingredient.pluralName else ingredient.singularName
    }

    private fun formatQuantity(): String? {
        // Only a trailing ".0" is removed, so "1.05" stays a decimal and "22.0" gives "22". A remaining dot
        // becomes a comma: "1.5" gives "1,5". A quantity of "0" yields no text.
        return quantity
            ?.replace(Regex("\\.0+$"), "") // e.g. 22.0 becomes 22
            ?.replace(".", ",") // decimal comma
            ?.let { if (it != "0") it else null }
    }

    private fun buildDisplayText(): String? {
        var text = formatQuantity() ?: ""

        // When there is no ingredient, or the chosen name is null, the line's own name is used
        // below.
        val preferredIngredientName = ingredient?.let { pickIngredientName(ingredient) }
        val unitText = unit.nullIfBlank()
        if (unitText != null) text = if (text.isNotEmpty()) "$text $unitText" else unitText

        // Example: quantity "1.5", unit "dl", name "milk", prePreparation "cold" and
        // postPreparation ", divided" give "1,5 dl", then "1,5 dl milk", then "cold 1,5 dl milk",
        // and finally "cold 1,5 dl milk, divided".
        text = if (text.isNotEmpty())
            text + " " + (preferredIngredientName ?: name)
        else
            text + (preferredIngredientName ?: name)

        val prePreparation = prePreparation.nullIfBlank()
        if (prePreparation != null) text = "${prePreparation.trim()} $text"

        val postPreparation = postPreparation.nullIfBlank()
        if (postPreparation != null) {
            // handle commas vs. whitespace
            val trimmedPostPreparation = postPreparation.trim()
            // A note that starts with a comma is attached directly, so the text reads "milk,
            // divided" rather than "milk , divided".
            text += if (trimmedPostPreparation.firstOrNull() == ',') trimmedPostPreparation else " $trimmedPostPreparation"
        }

        return text.nullIfBlank()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeNullableInt(ingredientId)
        out.writeString(name)
        out.writeString(quantity)
        out.writeString(unit)
        out.writeBoolean(availableAsEcological)
        out.writeString(prePreparation)
        out.writeString(postPreparation)
        out.writeBoolean(usePlural)
        out.writeBoolean(useParenthesis)
        out.writeNullableInt(recipePartId)
        out.writeNullableInt(sequenceNumber)
        // The flag is written after all plain fields, so the Parcel constructor reads it last
        // before the optional Ingredient.
        if (ingredient != null) {
            out.writeInt(1)
            ingredient.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecipeIngredient> {
            override fun createFromParcel(parcel: Parcel): RecipeIngredient {
                return RecipeIngredient(parcel)
            }

            override fun newArray(size: Int): Array<RecipeIngredient?> {
                return arrayOfNulls(size)
            }
        }
    }
}
