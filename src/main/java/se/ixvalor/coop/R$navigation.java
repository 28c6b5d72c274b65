/*
 * Holds navigation graph IDs, each passed to NavController.setGraph or a NavHostFragment to define
 * its destinations. Setting a graph replaces the current graph and back stack and starts at the
 * graph's start destination.
 */
package se.ixvalor.coop;

public final class R$navigation {
  public static int home_nav_graph = 2131755008;

  public static int my_money_nav_graph = 2131755009;

  public static int offers_nav_graph = 2131755010;

  public static int order_history_nav_graph = 2131755011;

  public static int ralvevio_nav_graph = 2131755012;

  public static int profile_nav_graph = 2131755013;

  public static int recipe_detail_nav_graph = 2131755014;

  public static int recipes_nav_graph = 2131755015;

  public static int shopping_list_nav_graph = 2131755016;

  private R$navigation() {}
}
