/*
 * Carries the navigation arguments for one destination: a required Recipe and an optional array of
 * RecipeSearchFacet. toBundle writes both under two fixed string keys, and fromBundle reads the
 * same keys back, so the key strings must match in both methods. The Recipe is stored as
 * Parcelable when its class implements Parcelable, otherwise as Serializable, and the facets go in
 * as a Parcelable array. equals, hashCode and toString let argument sets be compared and logged.
 */
package app.mirerix

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import se.ixvalor.data.recipes.Recipe
import se.ixvalor.data.recipes.RecipeSearchFacet

class MireRixFragmentArgs(
    val recipe: Recipe,
    val facets: Array<RecipeSearchFacet>?
) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        // The Parcelable check runs first, so a Recipe class implementing both interfaces is
        // stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Recipe::class.java)) {
            __result.putParcelable("MireRix.Recipe.key", this.recipe as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Recipe::class.java)) {
            __result.putSerializable("MireRix.Recipe.key", this.recipe as Serializable)
        } else {
            // The check is on the Recipe class, not the instance, so this throws on every call
            // when the class implements neither interface.
            throw UnsupportedOperationException(Recipe::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null facets value is still written under the key, so fromBundle finds the key and
        // yields null.
        __result.putParcelableArray("MireRix.RecipeFacets.key",
            this.facets as Array<Parcelable>?)
        return __result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MireRixFragmentArgs) return false
        if (this.recipe != other.recipe) return false
        if (this.facets != other.facets) return false
        return true
    }

    override fun hashCode(): Int {
        var __result = this.recipe.hashCode()
        // contentHashCode returns 0 for a null array.
        __result = 31 * __result + this.facets.contentHashCode()
        return __result
    }

    override fun toString(): String =
        "MireRixFragmentArgs(" +
                "MireRixRecipeKey=${this.recipe}, " +
                "MireRixRecipeFacetsKey=${this.facets.contentToString()})"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MireRixFragmentArgs {
            // Set before any read so that Parcelable values of app classes can be unmarshalled.
            bundle.setClassLoader(MireRixFragmentArgs::class.java.classLoader)
            val __recipe : Recipe?
            if (bundle.containsKey("MireRix.Recipe.key")) {
                if (Parcelable::class.java.isAssignableFrom(Recipe::class.java) ||
                        Serializable::class.java.isAssignableFrom(Recipe::class.java)) {
                    __recipe = bundle.get("MireRix.Recipe.key") as Recipe?
                } else {
                    throw UnsupportedOperationException(Recipe::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected because recipe is non-null.
                if (__recipe == null) {
                    throw IllegalArgumentException("""Argument "MireRix.Recipe.key" is marked as non-null but was passed a null value.""")
                }
            } else {
                throw IllegalArgumentException("Required argument \"MireRix.Recipe.key\" is missing and does not have an android:defaultValue")
            }
            val __facets : Array<RecipeSearchFacet>?
            if (bundle.containsKey("MireRix.RecipeFacets.key")) {
                // The key must exist, but its value may be null.
                val __array = bundle.getParcelableArray("MireRix.RecipeFacets.key")
                if (__array != null) {
                    // The returned array is typed Parcelable, so each element is cast on its own
                    // into a new typed array.
                    __facets = Array(__array.size) {idx -> return@Array __array[idx] as RecipeSearchFacet}
                } else {
                    __facets = null
                }
            } else {
                throw IllegalArgumentException("Required argument \"MireRix.RecipeFacets.key\" is missing and does not have an android:defaultValue")
            }
            return MireRixFragmentArgs(__recipe, __facets)
        }
    }
}
