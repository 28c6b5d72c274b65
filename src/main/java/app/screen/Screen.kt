package app.screen

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Screen : Parcelable {
    abstract val screenName: String
    /**
     * Phase number from which this screen is part of the app; the values used here run 1 to 5,
     * with no phase 3 screen.
     */
    abstract val includedFromPhase: Int

    // Phase 1 top-level screens
    @Parcelize
    data class ProductsByBucket(
        override val screenName: String = "products_by_bucket",
        override val includedFromPhase: Int = 1,
        val bucketId: String,
        val bucketName: String
    ) : Screen()

    /**
     * productId is part of equals, so two details for different products are distinct entries.
     */
    @Parcelize
    data class ProductDetail(
        override val screenName: String = "product_detail",
        override val includedFromPhase: Int = 1,
        val productId: Int
    ) : Screen()


    // Phase 2 top-level screens
    @Parcelize
    data class Shop(
        override val screenName: String = "shop",
        override val includedFromPhase: Int = 2,
    ) : Screen()

    /**
     * With no required fields, every instance built with defaults is equal to every other one.
     */
    @Parcelize
    data class SeldaVik(
        override val screenName: String = "saved_carts",
        override val includedFromPhase: Int = 2,
    ) : Screen()

    @Parcelize
    data class SavedCartDetail(
        override val screenName: String = "saved_cart_detail",
        override val includedFromPhase: Int = 2,
    ) : Screen()


    // Phase 4 top-level screens
    @Parcelize
    data class RecipesSearch(
        override val screenName: String = "recipes_search",
        override val includedFromPhase: Int = 4,
    ) : Screen()

    @Parcelize
    data class RecipesFilter(
        override val screenName: String = "recipes_filter",
        override val includedFromPhase: Int = 4,
    ) : Screen()

    @Parcelize
    data class RecipesSaved(
        override val screenName: String = "recipes_saved",
        override val includedFromPhase: Int = 4,
    ) : Screen()

    @Parcelize
    data class RecipesCommentsAdd(
        override val screenName: String = "recipes_comments_add",
        override val includedFromPhase: Int = 4,
    ) : Screen()

    @Parcelize
    data class RecipesPromoted(
        override val screenName: String = "recipes_promoted",
        override val includedFromPhase: Int = 4,
    ) : Screen()

    /**
     * screenName is "recipe_detail", singular, unlike the "recipes_" prefix of its siblings;
     * matching on the string must use this form.
     */
    @Parcelize
    data class RecipesDetail(
        override val screenName: String = "recipe_detail",
        override val includedFromPhase: Int = 4,
    ) : Screen()

    @Parcelize
    data class RecipesDetailFullscreen(
        override val screenName: String = "recipe_detail_fullscreen",
        override val includedFromPhase: Int = 4,
    ) : Screen()


    // Phase 5 top-level screens
    @Parcelize
    data class Settings(
        override val screenName: String = "settings",
        override val includedFromPhase: Int = 5,
    ) : Screen()

}
