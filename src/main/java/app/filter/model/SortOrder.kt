/*
 * Sort orders available for search, each with a label used for display.
 */
package app.filter.model

enum class SortOrder(val displayName: String) {
    RELEVANCE("Relevans"),
    POPULAR("Populärast"),
    ALPHABETICAL("A-Ö"),
    PRICE_ASCENDING("Pris (lägst till högst)"),
    PRICE_DESCENDING("Pris (högst till lägst)")
}
