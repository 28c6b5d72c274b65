/*
 * Sealed set of widget kinds, each giving an icon drawable resource, a title string resource and a
 * badge count. Every kind is a singleton object with badge count 0, except MyOffersWidget. That
 * one is a data class whose badgeNumber becomes the base badge count. Because the class is sealed,
 * a when over Widget can be exhaustive without an else branch. Adding a kind therefore forces each
 * such when to be updated.
 */
package se.ixvalor.coop.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import se.ixvalor.coop.R

/**
 * Only the subclasses declared here can pass a value other than the default 0.
 */
sealed class Widget(private val badgeCount: Int = 0) {
  @DrawableRes
  abstract fun getIconRes(): Int
  
  @StringRes
  abstract fun getTitleRes(): Int

  /**
   * Returns 0 for every object kind; only MyOffersWidget can return something else.
   */
  fun getBadgeCount(): Int {
    return badgeCount
  }

  object CategoryWidget: Widget() {
    override fun getIconRes(): Int = R.drawable.ic_widgets_categories
    override fun getTitleRes(): Int = R.string.widget_title_category
  }

  object LatestPurchaseWidget: Widget() {
    override fun getIconRes(): Int = R.drawable.ic_widgets_bought_items
    override fun getTitleRes(): Int = R.string.widget_title_latest_purchase
  }

  /**
   * The title uses the shared shopping_list string rather than a widget_title_ string.
   */
  object ShoppingListWidget: Widget() {
    override fun getIconRes(): Int = R.drawable.ic_widgets_shopping_list
    override fun getTitleRes(): Int = R.string.shopping_list
  }

  /**
   * badgeNumber is passed up as badgeCount, so getBadgeCount() returns badgeNumber. As a data
   * class, its equals and hashCode depend only on badgeNumber.
   */
  data class MyOffersWidget(val badgeNumber: Int): Widget(badgeNumber) {
    override fun getIconRes(): Int = R.drawable.ic_widgets_offers
    override fun getTitleRes(): Int = R.string.offers_my_offers
  }

  object SavedCartWidget: Widget() {
    override fun getIconRes(): Int = R.drawable.ic_widgets_saved_cart
    override fun getTitleRes(): Int = R.string.widget_title_saved_cart
  }

  object SustainabilityWidget: Widget() {
    override fun getIconRes(): Int = R.drawable.ic_widgets_sustainability
    override fun getTitleRes(): Int = R.string.widget_title_sustainability_declaration
  }

  object ScannerWidget: Widget() {
    override fun getIconRes(): Int = R.drawable.ic_widgets_scan_at_home
    override fun getTitleRes(): Int = R.string.widget_title_scanner
  }

  /**
   * Uses the same icon as CategoryWidget; only the title tells the two apart.
   */
  object RecipeCategoryWidget: Widget() {
    override fun getIconRes(): Int = R.drawable.ic_widgets_categories
    override fun getTitleRes(): Int = R.string.widget_title_recipe_category
  }

  object FavoriteRecipesWidget: Widget() {
    override fun getIconRes(): Int = R.drawable.ic_widgets_recipes
    override fun getTitleRes(): Int = R.string.widget_title_favorite_recipes
  }

}
