/*
 * Turns a widget title string resource into a navigation analytics event for that widget. Each
 * subtype is an object built with a label. The shared getters derive the link text and event key
 * from that label, so a new widget needs only a new object and a branch in fromWidgetTitle.
 */
package analytics.events

import android.os.Bundle
import se.ixvalor.coop.R

sealed class WidgetEvent private constructor(private val label:String): FeatureEvent() {
    override val bundle: Bundle
        get() = buildBundle().apply {
            putString("link_text", label)
        }
    override val name: String = "navigation"
    /**
     * For example, ScanAndPayWidget yields event key "click_scan&pay" and link_text "scan&pay".
     */
    override val eventKey
        get() = "click_$label"
    override val featureName get() = "widgets"
    override val type get() = "widgets"

    companion object {
        /**
         * Matches on a string resource id; any id not listed falls back to CategoriesWidget rather
         * than failing.
         */
        fun fromWidgetTitle(widgetName: Int) = when (widgetName) {
            R.string.widget_title_favorite_recipes -> FavoriteRecipesWidget
            R.string.widget_title_latest_purchase -> LatestPurchaseWidget
            R.string.widget_title_saved_cart -> SavedCartWidget
            R.string.widget_title_scanner -> ScannerWidget
            R.string.offers_my_offers -> OffersWidget
            R.string.widget_title_sustainability_declaration -> SustainabilityWidget
            R.string.widget_title_recipe_category -> RecipeCategoryWidget
            R.string.widget_title_scan_and_pay -> ScanAndPayWidget
            else -> CategoriesWidget
        }
    }

    /**
     * Each label is used unchanged in both the event key and link_text, including non-ASCII
     * letters and symbols such as "&".
     */
    object FavoriteRecipesWidget : WidgetEvent("mina_recept")
    object LatestPurchaseWidget : WidgetEvent("senaste_köpta_varor")
    object SavedCartWidget : WidgetEvent("sparade_varukorgar")
    object ScannerWidget : WidgetEvent("scanna_till_varukorg")
    object OffersWidget : WidgetEvent("mina_erbjudanden")
    object SustainabilityWidget : WidgetEvent("hållbarhets-deklarationen")
    object RecipeCategoryWidget : WidgetEvent("recipe_kategorier")
    object ScanAndPayWidget : WidgetEvent("scan&pay")
    object CategoriesWidget : WidgetEvent("kategorier")

}
