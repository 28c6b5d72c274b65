/*
 * Lists the filter groups, each carrying the Swedish label that is shown for it.
 */
package app.filter.model

@Suppress("unused")
enum class FilterCategory(val displayName: String) {
    SPECIAL_FOOD("Specialkost"),
    ENVIRONMENT("Miljö"),
    ORIGIN("Ursprung"),
    BRAND("Varumärke"),
    MANUFACTURER("Tillverkare"),
    CATEGORY("Kategori"),
    ENVIRONMENTAL_LABELS("Märkning"),
    ALLERGY("Ingredienser"),
    LIFE_STYLE("Livsstil"),
    NUTRITION("Näring"),
}
