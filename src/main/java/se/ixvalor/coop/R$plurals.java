/*
 * Holds quantity string IDs for Resources.getQuantityString(id, count, args), where count only
 * picks the grammatical form and args fill the placeholders, so the count is often passed twice;
 * in English 1 selects the one form and 3 the other form.
 */
package se.ixvalor.coop;

public final class R$plurals {
  public static int cart_add_products_to_cart = 2131820544;

  public static int cart_products_not_available = 2131820545;

  public static int cart_total_quantity = 2131820546;

  public static int checkout_products_quantity_with_pant = 2131820547;

  public static int filter_show_num_products = 2131820548;

  public static int member_bonus_over_view_kronor = 2131820549;

  public static int product_amount = 2131820551;

  public static int shopping_list_voice_add_to_list = 2131820552;

  private R$plurals() {}
}
