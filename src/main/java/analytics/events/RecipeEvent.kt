/*
 * Defines recipe review and rating analytics events on top of FeatureEvent. ReviewEvent and
 * RatingEvent each fix the event name and feature name for their subtypes. Each concrete subtype
 * adds a type and an eventKey that differ only in the action word. Every concrete bundle starts
 * from buildBundle and adds the recipe name as item_name and the recipe id as item_id, and rating
 * events also add user_rating. Each bundle is built once, when its event is constructed.
 */
package analytics.events

import android.os.Bundle

sealed class RecipeEvent : FeatureEvent() {

    /**
     * Review events carry no rating value, and both subtypes report the name review under the
     * feature recipe_review.
     */
    sealed class ReviewEvent : RecipeEvent() {
        override val name: String
            get() = "review"

        override val featureName: String
            get() = "recipe_review"

        /**
         * Data class equality covers recipeName and recipeId, so two adds for the same recipe
         * compare equal.
         */
        data class AddRecipeReview(
            private val recipeName: String,
            private val recipeId: Int,
        ) : ReviewEvent() {
            override val type: String
                get() = "add"

            override val eventKey: String
                get() = "add_recipe_review"

            override val bundle: Bundle =
                buildBundle().apply {
                    putString("item_name", recipeName)
                    putInt("item_id", recipeId)
                }
        }

        /**
         * Carries the same payload as AddRecipeReview, so only type and eventKey mark a removal.
         */
        data class RemoveRecipeReview(
            private val recipeName: String,
            private val recipeId: Int,
        ) : ReviewEvent() {
            override val type: String
                get() = "remove"

            override val eventKey: String
                get() = "remove_recipe_review"

            override val bundle: Bundle =
                buildBundle().apply {
                    putString("item_name", recipeName)
                    putInt("item_id", recipeId)
                }
        }
    }

    /**
     * Every rating action, edit included, reports under the name rate with the feature
     * recipe_rating.
     */
    sealed class RatingEvent : RecipeEvent() {
        override val name: String
            get() = "rate"

        override val featureName: String
            get() = "recipe_rating"

        data class AddRecipeRating(
            private val recipeName: String,
            private val recipeId: Int,
            private val userRating: Int,
        ) : RatingEvent() {
            override val type: String
                get() = "add"

            override val eventKey: String
                get() = "add_recipe_rating"

            override val bundle: Bundle =
                buildBundle().apply {
                    putString("item_name", recipeName)
                    putInt("item_id", recipeId)
                    putInt("user_rating", userRating)
                }
        }

        /**
         * Includes userRating even on removal, so the rating value is reported in this case too.
         */
        data class RemoveRecipeRating(
            private val recipeName: String,
            private val recipeId: Int,
            private val userRating: Int,
        ) : RatingEvent() {
            override val type: String
                get() = "remove"

            override val eventKey: String
                get() = "remove_recipe_rating"

            override val bundle: Bundle =
                buildBundle().apply {
                    putString("item_name", recipeName)
                    putInt("item_id", recipeId)
                    putInt("user_rating", userRating)
                }
        }

        /**
         * Reports a rating change with type edit, and userRating is written exactly as passed in.
         */
        data class EditRecipeEvent(
            private val recipeName: String,
            private val recipeId: Int,
            private val userRating: Int,
        ) : RatingEvent() {
            override val type: String
                get() = "edit"

            override val eventKey: String
                get() = "edit_recipe_rating"

            override val bundle: Bundle =
                buildBundle().apply {
                    putString("item_name", recipeName)
                    putInt("item_id", recipeId)
                    putInt("user_rating", userRating)
                }
        }
    }
}
