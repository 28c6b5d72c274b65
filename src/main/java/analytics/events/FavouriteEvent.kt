/*
 * Describes analytics events for adding and removing favourite stores and recipes. Every subclass
 * shares the event name "favourite" and sets its own type, feature and key. Each builds its
 * parameter bundle once, at construction, by adding its item fields to the bundle returned by
 * buildBundle().
 */
package analytics.events

import android.os.Bundle

internal sealed class FavouriteEvent : FeatureEvent() {

    override val name: String get() = "favourite"

    data class RemoveFavoriteStoreEvent(
        private val storeName: String,
        private val storeId: String?,
    ) : FavouriteEvent() {
        override val type: String = "remove"
        override val featureName = "store"

        override val eventKey: String = "favourite_store_remove"

        /**
         * Subclass properties initialize top to bottom, so type, featureName and eventKey already
         * hold their values when buildBundle() runs here.
         */
        override val bundle: Bundle= buildBundle().apply {
            putString("store_name", storeName)
            // A null storeId leaves the store_id key out of the bundle entirely rather than
            // storing null; store_name is always put.
            if (storeId != null) putString("store_id", storeId)
        }
    }

    data class AddFavoriteRecipeEvent(
        val recipeName: String,
        val recipeId: String,
    ) : FavouriteEvent() {
        override val type: String = "add"
        override val featureName = "recipe"
        override val eventKey: String = "favourite_recipe_add"

        override val bundle: Bundle= buildBundle().apply {
            // Recipe events require both a name and an id, so both keys are always present.
            putString("recipe_name", recipeName)
            putString("recipe_id", recipeId)
        }
    }

    data class RemoveFavoriteRecipeEvent(
        val recipeName: String,
        val recipeId: String,
    ) : FavouriteEvent() {
        override val type: String = "remove"
        override val featureName = "recipe"
        override val eventKey: String = "favourite_recipe_remove"

        override val bundle: Bundle= buildBundle().apply {
            putString("recipe_name", recipeName)
            putString("recipe_id", recipeId)
        }
    }

    data class AddFavoriteStoreEvent(
        private val storeName: String,
        private val storeId: String?,
    ) : FavouriteEvent() {
        override val type: String = "add"
        override val featureName = "store"
        override val eventKey: String = "favourite_store_add"

        override val bundle: Bundle= buildBundle().apply {
            if (storeId != null) putString("store_id", storeId)
            putString("store_name", storeName)
        }
    }
}
