/*
 * Turns filter usage into analytics events that share the name "filter" and empty type and feature
 * names. The bundle starts from buildBundle() and adds up to two category strings, leaving out any
 * that are empty. Recipe and Product supply those strings and their own event keys.
 */
package analytics.events

import android.os.Bundle

sealed class FilterEvent : FeatureEvent() {

    override val name: String
        get() = "filter"

    override val featureName: String
        get() = ""

    override val type: String
        get() = ""

    abstract val firstCategory: String
    abstract val secondCategory: String

    /**
     * This is a getter, so the bundle is built again from the current categories on every read.
     */
    override val bundle: Bundle
        get() = buildBundle().apply {
            if (firstCategory.isNotEmpty()) {
                putString("filter_category_1", firstCategory)
            }
            if (secondCategory.isNotEmpty()) {
                putString("filter_category_2", secondCategory)
            }
        }

    data class Recipe(
        val filterCategories: List<String>
    ) : FilterEvent() {
        /**
         * Duplicates are removed before joining and the result is cut to 100 characters. For
         * example, ["a","b","a"] becomes "a, b".
         */
        override val firstCategory: String
            get() = filterCategories.distinct().joinToString().take(100)

        override val secondCategory: String
            get() = ""

        override val eventKey: String
            get() = "filter_recipes"
    }

    data class Product(
        val activeCategories: List<String>,
        val values: List<String>
    ) : FilterEvent() {
        override val firstCategory: String
            get() = activeCategories.distinct().joinToString().take(100)

        /**
         * These values keep duplicates and have no length cap. An empty list gives "", so
         * "filter_category_2" is left out.
         */
        override val secondCategory: String
            get() = values.joinToString()

        override val eventKey: String
            get() = "filter_products"
    }

    companion object
}
