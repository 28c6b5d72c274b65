/*
 * Defines every row of the recipe detail screen as one sealed hierarchy, with a distinct integer
 * viewType per variant and the DiffItem comparison hooks. isSameItem defaults to false and is
 * overridden only by RatingItem, CommentSection, CommentItem and AddCommentItem, each of which
 * uses data-class equality. hasSameContents matches the singletons and several data rows by type
 * alone. The other rows match on one key field, such as an id, a title resource or a text.
 */
package se.ixvalor.coop.feature.recipesnavigation.recipedetail

import ui.adapter.DiffItem
import app.recipe.RecipeComment
import app.recipe.RecipeIngredient
import se.ixvalor.data.recipes.Recipe

sealed class RecipeDetailItem : DiffItem<RecipeDetailItem> {
    abstract val viewType: Int

    // Only items that override this are ever treated as the same item
    override fun isSameItem(other: RecipeDetailItem): Boolean = false

    data class SectionHeader(val titleRes: Int) : RecipeDetailItem() {
        override val viewType: Int get() = 10
        override fun hasSameContents(other: RecipeDetailItem): Boolean =
            other is SectionHeader && titleRes == other.titleRes
    }

    data class IngredientSection(val title: String) : RecipeDetailItem() {
        override val viewType: Int get() = 11
        override fun hasSameContents(other: RecipeDetailItem): Boolean =
            other is IngredientSection && title == other.title
    }

    data class IngredientItem(
        val ingredient: RecipeIngredient
    ) : RecipeDetailItem() {
        override val viewType: Int get() = 13
        /**
         * Only ingredient.id is compared, so a changed amount or name on the same ingredient still
         * counts as matching.
         */
        override fun hasSameContents(other: RecipeDetailItem): Boolean =
            other is IngredientItem && ingredient.id == other.ingredient.id
    }

    data class CookingInstruction(
        val step: Int,
        val instructionText: String
    ) : RecipeDetailItem() {
        override val viewType: Int get() = 20
        /**
         * The step number is ignored, so two instructions with identical text at different steps
         * match each other.
         */
        override fun hasSameContents(other: RecipeDetailItem): Boolean =
            other is CookingInstruction && instructionText == other.instructionText
    }

    data class TipItem(
        val tipText: String
    ) : RecipeDetailItem() {
        override val viewType: Int get() = 21
        override fun hasSameContents(other: RecipeDetailItem): Boolean =
            other is TipItem && tipText == other.tipText
    }

    data class RatingItem(
        val averageRating: Double,
        val totalRatings: Int,
        val userRating: Int,
        val isLoggedIn: Boolean
    ) : RecipeDetailItem() {
        override fun isSameItem(other: RecipeDetailItem): Boolean = other == this
        override val viewType: Int get() = 30
        /**
         * Any two RatingItems match here, whatever their average, total or user rating. Only
         * isSameItem, through full equality, notices a changed field such as userRating.
         */
        override fun hasSameContents(other: RecipeDetailItem): Boolean {
            return other is RatingItem
        }
    }

    data class CommentSection(
        val numComments: Int?
    ) : RecipeDetailItem() {
        override fun isSameItem(other: RecipeDetailItem): Boolean = other == this
        override val viewType: Int get() = 31
        /**
         * This likewise matches every CommentSection, so a change in numComments shows up only
         * through isSameItem.
         */
        override fun hasSameContents(other: RecipeDetailItem): Boolean {
            return other is CommentSection
        }
    }

    data class CommentItem(
        val comment: RecipeComment,
        val belongsToCurrentUser: Boolean,
    ) : RecipeDetailItem() {
        override fun isSameItem(other: RecipeDetailItem): Boolean = other == this
        override val viewType: Int get() = 32
        /**
         * Matches by commentId. isSameItem above additionally needs an equal comment and an equal
         * belongsToCurrentUser.
         */
        override fun hasSameContents(other: RecipeDetailItem): Boolean =
            other is CommentItem && other.comment.commentId == comment.commentId
    }

    object Divider : RecipeDetailItem() {
        override val viewType: Int get() = 33
        override fun hasSameContents(other: RecipeDetailItem): Boolean = other is Divider
    }

    object BottomSpacer : RecipeDetailItem() {
        override val viewType: Int get() = 34
        override fun hasSameContents(other: RecipeDetailItem): Boolean = other is BottomSpacer
    }
    
    data class AddCommentItem(val isLoggedIn: Boolean) : RecipeDetailItem() {
        override fun isSameItem(other: RecipeDetailItem): Boolean = other == this
        override val viewType: Int get() = 35
        /**
         * Rows with different isLoggedIn values still match here but fail isSameItem.
         */
        override fun hasSameContents(other: RecipeDetailItem): Boolean = other is AddCommentItem
    }

    object Footer : RecipeDetailItem() {
        override val viewType: Int get() = 40
        override fun hasSameContents(other: RecipeDetailItem): Boolean = other is Footer
    }

    object Spacer : RecipeDetailItem() {
        /**
         * No two variants share a viewType, so the value can select one row layout per kind.
         */
        override val viewType: Int get() = 12
        override fun hasSameContents(other: RecipeDetailItem): Boolean = other is Spacer
    }

    object RecipeDetailsLoading : RecipeDetailItem() {
        override val viewType: Int get() = 3
        override fun hasSameContents(other: RecipeDetailItem): Boolean = other is RecipeDetailsLoading
    }

    /**
     * The defaults let Servings() be built with no arguments, giving amount 0 and both texts null.
     * Any two Servings match under hasSameContents.
     */
    data class Servings(
        val servingAmount: Int = 0,
        val servingUnit: String? = null,
        val servingText: String? = null
    ) : RecipeDetailItem() {
        override val viewType: Int get() = 2

        override fun hasSameContents(other: RecipeDetailItem): Boolean {
            return other is Servings
        }
    }

    /**
     * Body holds the whole Recipe plus a nullable rating and comment count. hasSameContents checks
     * only the type, and because isSameItem is not overridden, a Body never counts as the same
     * item, even when compared with an equal Body.
     */
    data class Body(val recipe: Recipe, val userRating: Int?, val numComments: Int?) : RecipeDetailItem() {
        override val viewType: Int get() = 1

        override fun hasSameContents(other: RecipeDetailItem): Boolean {
            return other is Body
        }
    }

    companion object
}
