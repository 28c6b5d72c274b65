/*
 * Holds menu resource IDs that MenuInflater.inflate turns into items of a given Menu.
 */
package se.ixvalor.coop;

public final class R$menu {
  /**
   * inflate appends items to the Menu it receives and does not clear it first, so inflating the
   * same ID twice into one Menu duplicates every item.
   */
  public static int menu_bottom_nav = 2131623936;

  /**
   * Material's BottomNavigationView accepts at most getMaxItemCount items and throws when
   * inflating past that, so items added to either bottom-nav menu must stay within the limit.
   */
  public static int menu_bottom_nav_with_home = 2131623937;

  public static int menu_cart = 2131623938;

  public static int menu_current_offers_promo = 2131623939;

  public static int menu_dke_offer_detail = 2131623940;

  public static int menu_filter = 2131623941;

  public static int menu_my_points = 2131623942;

  public static int menu_pickup_store_map = 2131623943;

  public static int menu_product_browse = 2131623944;

  public static int menu_recipe_comments = 2131623945;

  public static int menu_saved_cart_detail = 2131623946;

  public static int menu_saved_carts_overview = 2131623947;

  public static int menu_shopping_list_detail = 2131623948;

  public static int menu_shopping_list_detail_edit_ingredient = 2131623949;

  public static int menu_shopping_list_detail_offer_product = 2131623950;

  public static int menu_shopping_list_edit_product = 2131623951;

  public static int menu_shopping_list_external_offer_content_detail = 2131623952;

  public static int menu_shopping_list_overview = 2131623953;

  public static int menu_shopping_list_voice = 2131623954;

  public static int menu_store_detail = 2131623955;

  private R$menu() {}
}
