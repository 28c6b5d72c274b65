/*
 * Holds color resource IDs as non-final static ints, so Java does not inline them into callers at
 * compile time and every read goes to this class at run time. A caller resolves one through
 * ContextCompat.getColor, which returns a packed ARGB int, or through getColorStateList when the
 * resource is a selector whose color depends on view state such as checked or pressed.
 */
package se.ixvalor.coop;

public final class R$color {
  public static int activatable_color = 2131099675;

  public static int background_blue = 2131099679;

  public static int background_gray = 2131099682;

  public static int background_green = 2131099683;

  public static int background_green_light = 2131099684;

  public static int background_purple = 2131099687;

  public static int background_red = 2131099688;

  public static int background_yellow = 2131099689;

  public static int black = 2131099697;

  public static int black_1 = 2131099699;

  public static int button_background_color = 2131099716;

  public static int button_filter_color = 2131099718;

  /**
   * If this entry is a selector, reading it with getColor yields only the selector's default color
   * and none of its per-state colors.
   */
  public static int checkbox_color_state_list = 2131099727;

  public static int chevron_color = 2131099729;

  public static int cream = 2131099750;

  public static int delete_account_button = 2131099751;

  public static int discountColor = 2131099794;

  public static int gradient_black = 2131099800;

  public static int gray_sixty_transparent = 2131099815;

  public static int green_forest = 2131099822;

  public static int green_secondary = 2131099827;

  public static int green_secondary_light = 2131099828;

  public static int green_transparent = 2131099829;

  public static int hd_green = 2131099830;

  public static int hd_green_background = 2131099831;

  public static int lighter_grey = 2131099834;

  public static int nav_bar_state_color = 2131100350;

  public static int selectedBackgroundColor = 2131100376;

  public static int serviceStatusBackgroundColor = 2131100377;

  public static int sixty_transparent = 2131100378;

  public static int snackbarColorNegative = 2131100379;

  public static int snackbarColorPositive = 2131100380;

  public static int text_button_filter_color = 2131100443;

  public static int transparent = 2131100447;

  public static int white = 2131100450;

  public static int white_sixty_transparent = 2131100452;

  /**
   * Private, so no instance can be created outside the class.
   */
  private R$color() {}
}
