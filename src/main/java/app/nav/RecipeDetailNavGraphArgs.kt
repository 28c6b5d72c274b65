/*
 * Carries a required Recipe, an optional search query and an optional facet array between
 * navigation destinations, and turns them into a Bundle and back. fromBundle rejects a bundle
 * whose recipe is missing or null, while an absent query or facets key becomes null. toBundle
 * always writes all three keys, and null values included, so a round trip gives back null for each
 * optional value that was null.
 */
package app.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import se.ixvalor.data.recipes.Recipe
import se.ixvalor.data.recipes.RecipeSearchFacet

data class RecipeDetailNavGraphArgs(val recipe: Recipe, val query: String? = null, val facets: Array<RecipeSearchFacet>? = null): NavArgs {
    companion object {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecipeDetailNavGraphArgs {
            bundle.classLoader = RecipeDetailNavGraphArgs::class.java.classLoader
            val __recipe : Recipe?
            if (bundle.containsKey("recipe")) {
                // This runtime check on the Recipe class decides whether the value can be read
                // from a Bundle at all, and otherwise reading fails with
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(Recipe::class.java) || Serializable::class.java.isAssignableFrom(Recipe::class.java)) {
                    // The untyped get is used and cast, so it works for either a Parcelable or a
                    // Serializable recipe.
                    __recipe = bundle.get("recipe") as Recipe?
                } else {
                    throw UnsupportedOperationException(Recipe::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is also rejected, because recipe is
                // non-null.
                if (__recipe == null) {
                    throw IllegalArgumentException("Argument \"recipe\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"recipe\" is missing and does not have an android:defaultValue")
            }
            val __query : String?
            if (bundle.containsKey("query")) {
                __query = bundle.getString("query")
            } else {
                __query = null
            }
            val __facets : Array<RecipeSearchFacet>?
            if (bundle.containsKey("facets")) {
                // The array comes back as a plain Parcelable array, so each element is cast into a
                // new typed array, and an element of another type throws ClassCastException.
                val facetsParcelableArray = bundle.getParcelableArray("facets")
                if (facetsParcelableArray != null) {
                    __facets = Array(facetsParcelableArray.size) {
                        facetsParcelableArray[it] as RecipeSearchFacet
                    }
                } else {
                    __facets = null
                }
            } else {
                __facets = null
            }
            return RecipeDetailNavGraphArgs(__recipe, __query, __facets)
        }
    }
    @Suppress("DEPRECATION")
    fun toBundle(): Bundle {
        val __result = Bundle()
        // Parcelable is chosen over Serializable when Recipe implements both.
        if (Parcelable::class.java.isAssignableFrom(Recipe::class.java)) {
            __result.putParcelable("recipe", this.recipe as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Recipe::class.java)) {
            __result.putSerializable("recipe", this.recipe as Serializable)
        } else {
            throw UnsupportedOperationException(Recipe::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        __result.putString("query", this.query)
        __result.putParcelableArray("facets", this.facets)
        return __result
    }
}
