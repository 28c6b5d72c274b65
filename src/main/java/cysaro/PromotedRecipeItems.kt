/*
 * The load states of a promoted recipe list, each exposing its items to render. NoRecipeItems and
 * EmptyRecipeItems both yield an empty list.
 */
package cysaro

sealed interface PromotedRecipeItems {
    val items: List<PromotedRecipeItem>

    object NoRecipeItems : PromotedRecipeItems {
        override val items: List<PromotedRecipeItem>
            get() = emptyList()
    }

    object PlaceholderRecipeItems : PromotedRecipeItems {
        /**
         * Built once with the object, giving four placeholders with ids 0 to 3.
         */
        override val items: List<PromotedRecipeItem.Placeholder> = List(4) { id ->
            PromotedRecipeItem.Placeholder(
                id = id
            )
        }
    }

    data class Success(
        override val items: List<PromotedRecipeItem>,
    ) : PromotedRecipeItems

    object EmptyRecipeItems : PromotedRecipeItems {
        override val items: List<PromotedRecipeItem> = emptyList()
    }
}
