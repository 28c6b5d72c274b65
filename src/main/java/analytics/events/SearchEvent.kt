/*
 * Builds search analytics events for the shop, recipe, store and point shop sections: zero-result
 * searches, autocomplete searches and viewed result lists. Every subtype starts from the inherited
 * buildBundle entries and then adds the search term, but only when it is not null. The term first
 * goes through sanitizeSearchTerm to mask email addresses and is written with putTruncatedString.
 * The section subtypes differ only in the feature name taken from ShopSection.
 */
package analytics.events

import android.os.Bundle
import app.analytics.AnalyticsProduct
import app.analytics.toListBundles
import app.screen.putTruncatedString
import com.google.firebase.analytics.FirebaseAnalytics

sealed class SearchEvent private constructor() : FeatureEvent() {
    protected fun sanitizeSearchTerm(searchTerm: String): String {
        // if search term contains '@' assume this is a user's email
        return if (searchTerm.contains("@")) {
            Regex("[a-zA-Z0-9._-]+@[a-zA-Z0-9._-]+\\.[a-zA-Z0-9._-]+")
                .replace(searchTerm, "[EMAIL EXTRACTED]")
        } else {
            searchTerm
        }
    }
    companion object {
        private const val SEARCH_TERM: String = "search_term"
    }

    /**
     * The constructor argument is exposed as searchTerm for the section subclasses. The empty
     * event key means buildBundle writes no event_key entry, only feature_name and type.
     */
    abstract class NoResultsSearchEvent private constructor(val searchTerm: String?) : SearchEvent() {
        override val name: String
            get() = "no_search_results"
        override val eventKey: String
            get() = ""

        data class Product(private val query: String?) : NoResultsSearchEvent(query) {
            override val type: String
                get() = "autocomplete"
            override val featureName: String
                get() = ShopSection.SHOP.value
            /**
             * Built once at construction, not on each read. This works because featureName and
             * type are constant getters, so buildBundle can read them while the subclass is still
             * initializing. For example, Product("milk") yields feature_name "product", type
             * "autocomplete" and search_term "milk".
             */
            override val bundle: Bundle = buildBundle().apply {
                if (searchTerm != null) {
                    putTruncatedString(SEARCH_TERM, sanitizeSearchTerm(searchTerm))
                }
            }
        }

        data class Recipe(private val query: String?) : NoResultsSearchEvent(query) {
            override val type: String
                get() = "autocomplete"
            override val featureName: String
                get() = ShopSection.RECIPE.value
            override val bundle: Bundle = buildBundle().apply {
                if (searchTerm != null) {
                    putTruncatedString(SEARCH_TERM, sanitizeSearchTerm(searchTerm))
                }
            }
        }

        data class Store(private val query: String?) : NoResultsSearchEvent(query) {
            override val type: String
                get() = "autocomplete"
            override val featureName: String
                get() = ShopSection.STORE.value
            override val bundle: Bundle = buildBundle().apply {
                if (searchTerm != null) {
                    putTruncatedString(SEARCH_TERM, sanitizeSearchTerm(searchTerm))
                }
            }
        }

        /**
         * Reports under the point shop section, whose value is "point shop".
         */
        data class RalveVio(private val query: String?) : NoResultsSearchEvent(query) {
            override val type: String
                get() = "autocomplete"
            override val featureName: String
                get() = ShopSection.POINT_SHOP.value
            override val bundle: Bundle = buildBundle().apply {
                if (searchTerm != null) {
                    putTruncatedString(SEARCH_TERM, sanitizeSearchTerm(searchTerm))
                }
            }
        }
    }

    /**
     * All autocomplete subtypes share the name "search", the event key "search_autocomplete" and
     * the type "autocomplete", so buildBundle writes feature_name, type and event_key for each of
     * them.
     */
    abstract class AutocompleteSearchEvent private constructor() : SearchEvent() {
        override val name: String
            get() = "search"
        override val eventKey: String
            get() = "search_autocomplete"
        override val type: String
            get() = "autocomplete"

        data class Product(
            private val searchTerm: String?,
        ) : AutocompleteSearchEvent() {
            override val featureName: String
                get() = ShopSection.SHOP.value
            /**
             * Here searchTerm is this subclass's own constructor property, so the null check
             * smart-casts it for sanitizeSearchTerm.
             */
            override val bundle: Bundle = buildBundle().apply {
                if (searchTerm != null) {
                    putTruncatedString(SEARCH_TERM, sanitizeSearchTerm(searchTerm))
                }
            }
        }

        data class Recipe(
            private val searchTerm: String?,
        ) : AutocompleteSearchEvent() {
            override val featureName: String
                get() = ShopSection.RECIPE.value
            override val bundle: Bundle = buildBundle().apply {
                if (searchTerm != null) {
                    putTruncatedString(SEARCH_TERM, sanitizeSearchTerm(searchTerm))
                }
            }
        }

        data class Store(
            private val searchTerm: String?,
        ) : AutocompleteSearchEvent() {
            override val featureName: String
                get() = ShopSection.STORE.value
            override val bundle: Bundle = buildBundle().apply {
                if (searchTerm != null) {
                    putTruncatedString(SEARCH_TERM, sanitizeSearchTerm(searchTerm))
                }
            }
        }

        data class Point(
            private val searchTerm: String?,
        ) : AutocompleteSearchEvent() {
            override val featureName: String
                get() = ShopSection.POINT_SHOP.value
            override val bundle: Bundle = buildBundle().apply {
                if (searchTerm != null) {
                    putTruncatedString(SEARCH_TERM, sanitizeSearchTerm(searchTerm))
                }
            }
        }
    }

    /**
     * The event key, type and feature name are all empty, so buildBundle starts from an empty
     * Bundle and only search_term and the item list are sent.
     */
    data class SearchViewResult(
        private val searchTerm: String?,
        private val items: List<AnalyticsProduct>,
    ) : SearchEvent() {
        override val name: String
            get() = "view_search_results"
        override val eventKey: String
            get() = ""
        override val type: String
            get() = ""
        override val featureName: String
            get() = ""
        /**
         * A getter, so a new Bundle is assembled on every read, unlike the section subtypes above.
         */
        override val bundle: Bundle
            get() = buildBundle().apply {
                if (searchTerm != null) {
                    putTruncatedString(SEARCH_TERM, sanitizeSearchTerm(searchTerm))
                }
                // Each AnalyticsProduct becomes a Bundle through toListBundles, and the array goes
                // under the standard Firebase items parameter.
                putParcelableArray(FirebaseAnalytics.Param.ITEMS, items.toListBundles())
            }
    }
}
