/*
 * Holds one recipe's data, turns its HTML cooking instructions into numbered steps and headers,
 * builds a servings label, and writes and reads the recipe through an Android Parcel.
 * instructionsList is filled from cookingInstructions when the object is constructed, so reading a
 * recipe back from a parcel rebuilds it. writeToParcel and RecipeParcelCreator.createFromParcel
 * must handle the fields in the same order with the same encoding, and CookingInstruction has its
 * own matching writer and creator.
 */
package se.ixvalor.data.recipes

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.recipe.RecipePart
import app.util2.nullIfEmpty
import numbers.asNumber
import java.util.Locale
import html.HtmlText

/**
 * equals, hashCode and copy cover only the constructor fields, so the derived instructionsList in
 * the body is neither compared nor written to the parcel.
 */
@Keep
data class Recipe(val id: Int,
                  val externalId: Int,
                  val name: String,
                  val cookingInstructions: String?,
                  val numberOfServings: String?,
                  val ovenTemperature: String?,
                  val cookingTime: String?,
                  val imageUrl: String?,
                  val pageGuid: String?,
                  val created: String?,
                  val updated: String?,
                  val yieldValue: Double?,
                  val yieldUnit: String?,
                  val yieldAlternative: String?,
                  val alternativeTitle: String?,
                  val totalTime: String?,
                  val preparationTime: String?,
                  val preamble: String?,
                  val recipeCreator: String?,
                  val tips: String?,
                  val publicationDate: String?,
                  val keywords: String?,
                  val servingTips: String?,
                  val energyValueKj: Double?,
                  val energyValueKcal: Double?,
                  val proteinPercent: Double?,
                  val proteinGram: Double?,
                  val carbPercent: Double?,
                  val carbGram: Double?,
                  val fatPercent: Double?,
                  val fatGram: Double?,
                  val saturatedFatGram: Double?,
                  val saltGram: Double?,
                  val url: String?,
                  val recipePart: List<RecipePart>,
                  val avgRating: Double?,
                  val numberOfVotes: Int?
) : Parcelable {

    val instructionsList: List<CookingInstruction> = cookingInstructions.toList()

    // Returns an empty list when the receiver is null or no non-blank chunk remains. For cleaned
    // chunks ["Boil", "<h3>Sauce", "Mix"] the result is (1, Boil), (-1, Sauce), (1, Mix).
    private fun String?.toList(): List<CookingInstruction> {
        // Matches a pair of angle brackets around paragraph characters
        val paragraphRegex = "<[p>]+>".toRegex()
        val headerRegex = "<[h3>]+>".toRegex()
        val cookingInstructionsList: MutableList<CookingInstruction> = ArrayList()
        if (this != null) {
            // Splitting on closing p and h3 tags keeps an opening <h3> at the start of a header
            // chunk, which marks that chunk as a header below.
            val cleanedparagraphs = HtmlText.strip(this)?.split("</p>", "</h3>")?.map {
                // Removes a '<', a run of 'p' or '>' characters and a '>', such as <p>, but leaves
                // <h3> intact because 'h' is outside the character class.
                val cleanedLeadingTags = paragraphRegex.replace(it, "")
                val linebreaksToSpaces = cleanedLeadingTags.replace("[\\r\\n]".toRegex(), " ")
                // Collapse runs of whitespace into a single space and trim both ends
                linebreaksToSpaces.replace("\\s+".toRegex(), " ").trim()
            }?.filter { it.isNotEmpty() }?.nullIfEmpty()
            // Restarts at 0 on each header, so the pre-increment gives the first paragraph after a
            // header step 1.
            var step = 0
            cleanedparagraphs?.indices?.forEach { i ->
                val str = cleanedparagraphs[i]
                // A trimmed chunk starting with <h3> is only 4 long when nothing follows the tag,
                // and then it adds no entry and leaves the step count as it is.
                if (str.startsWith("<h3>")) if (str.length <= 4) {
                    // No header if there's ONLY a <h3> tag!
                } else {
                    // Removes every <h3> in the chunk, not just the leading one, and stores step
                    // -1 as a header marker.
                    val cleanedHeader = str.replace("<h3>", "")
                    cookingInstructionsList.add(CookingInstruction(-1, cleanedHeader))
                    step = 0
                } else cookingInstructionsList.add(CookingInstruction(++step, str))
            }
        }
        // Returns a read-only copy rather than the mutable list.
        return cookingInstructionsList.toList()
    }

    // Takes yieldValue through asNumber, or else numberOfServings parsed as a Double, truncates it
    // with toInt and appends yieldUnit or the lowercased label. For example, numberOfServings
    // "4.5", no yield value or unit and label "Portions" give "4 portions". A value with no
    // number, such as "4-6", falls back to the stripped numberOfServings, or "" when that is null.
    fun calculateActualServingsText(recipeServings: String) =
            (yieldValue?.asNumber() ?: numberOfServings?.toDoubleOrNull())?.let { servings ->
                // Prioritize the yieldUnit if there is one, otherwise use the given servings label
                val unit = yieldUnit ?: recipeServings.lowercase(Locale.getDefault())
                "${servings.toInt()} $unit"
            } ?: numberOfServings?.let { HtmlText.strip(it) } ?: ""

    // Returns 0 because no file descriptors are written.
    override fun describeContents(): Int = 0

    // createFromParcel reads these values back by position, so adding, removing or reordering a
    // field needs the same change there, or every later value is misread.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(externalId)
        out.writeString(name)
        out.writeString(cookingInstructions)
        out.writeString(numberOfServings)
        out.writeString(ovenTemperature)
        out.writeString(cookingTime)
        out.writeString(imageUrl)
        out.writeString(pageGuid)
        out.writeString(created)
        out.writeString(updated)
        // Each nullable Double is written as an int flag, either 0 alone for null or 1 followed by
        // the value, and the reader checks the flag before reading a double.
        if (yieldValue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(yieldValue)
        }
        out.writeString(yieldUnit)
        out.writeString(yieldAlternative)
        out.writeString(alternativeTitle)
        out.writeString(totalTime)
        out.writeString(preparationTime)
        out.writeString(preamble)
        out.writeString(recipeCreator)
        out.writeString(tips)
        out.writeString(publicationDate)
        out.writeString(keywords)
        out.writeString(servingTips)
        if (energyValueKj == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(energyValueKj)
        }
        if (energyValueKcal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(energyValueKcal)
        }
        if (proteinPercent == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(proteinPercent)
        }
        if (proteinGram == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(proteinGram)
        }
        if (carbPercent == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(carbPercent)
        }
        if (carbGram == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(carbGram)
        }
        if (fatPercent == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(fatPercent)
        }
        if (fatGram == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(fatGram)
        }
        if (saturatedFatGram == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(saturatedFatGram)
        }
        if (saltGram == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(saltGram)
        }
        out.writeString(url)
        // The count comes first so the reader knows how many parts to read with
        // RecipePart.CREATOR, which has to consume exactly what RecipePart.writeToParcel writes.
        out.writeInt(recipePart.size)
        for (part in recipePart) part.writeToParcel(out, flags)
        if (avgRating == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(avgRating)
        }
        // Uses the same flag scheme, but the value is an int, to match the readInt in the creator.
        if (numberOfVotes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(numberOfVotes)
        }
    }

    // step is the 1-based position within the current section, or -1 for a section header.
    data class CookingInstruction(val step: Int, val text: String) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(step)
            out.writeString(text)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CookingInstruction> = CookingInstructionCreator()

            class CookingInstructionCreator : Parcelable.Creator<CookingInstruction> {
                // Reads step and then text, in write order. The non-null assertion holds for
                // parcels made by writeToParcel because text is a non-null String.
                override fun createFromParcel(parcel: Parcel): CookingInstruction = CookingInstruction(parcel.readInt(), parcel.readString()!!)
                override fun newArray(size: Int): Array<CookingInstruction?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        class RecipeParcelCreator : Parcelable.Creator<Recipe> {
            /**
             * Follows writeToParcel's order exactly. name is the only string asserted non-null,
             * and each flagged value becomes null when its flag is 0.
             */
            override fun createFromParcel(parcel: Parcel) = Recipe(parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readInt().let { parts ->
                        ArrayList<RecipePart>(parts).apply { repeat(parts) { add(RecipePart.CREATOR.createFromParcel(parcel)) } }
                    },
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )

            /**
             * Gives the framework an array of nulls to fill.
             */
            override fun newArray(size: Int) = arrayOfNulls<Recipe>(size)
        }

        /**
         * This is the static creator that the framework looks up for Recipe.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Recipe> = RecipeParcelCreator()
    }
}
