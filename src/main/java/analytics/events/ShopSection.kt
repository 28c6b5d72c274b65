/*
 * Maps each shop area to the feature_name string that search events report.
 */
package analytics.events

enum class ShopSection(val value: String) {
    SHOP(value = "product"),
    RECIPE(value = "recipe"),
    STORE(value = "store"),
    POINT_SHOP(value = "point shop")
}
