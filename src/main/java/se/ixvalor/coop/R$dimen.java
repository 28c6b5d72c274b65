/*
 * Holds dimension resource IDs for sizes, margins, radii and text sizes used by layout and drawing
 * code. Resources.getDimension returns the value in pixels as a float after unit conversion,
 * getDimensionPixelSize rounds it to whole pixels, and getDimensionPixelOffset truncates instead.
 */
package se.ixvalor.coop;

public final class R$dimen {
  public static int barcode_reticle_corner_radius = 2131165269;

  public static int barcode_reticle_ripple_size_offset = 2131165270;

  public static int barcode_reticle_ripple_stroke_width = 2131165271;

  public static int barcode_reticle_stroke_width = 2131165272;

  public static int barcode_stagger_off = 2131165273;

  public static int barcode_stagger_on = 2131165274;

  public static int bottom_scanner_height = 2131165282;

  public static int bottom_scanner_icon_option_height = 2131165283;

  public static int bottom_scanner_icon_option_width = 2131165284;

  public static int card_corner_radius = 2131165287;

  public static int cart_edit_card_height = 2131165291;

  /**
   * As with every entry here, the pixel result depends on the screen: 1.5dp at density 2.0 gives 3
   * pixels from both int readers, while 0.3dp at density 1.0 gives 1 from getDimensionPixelSize,
   * which returns at least 1 for a nonzero value, and 0 from getDimensionPixelOffset.
   */
  public static int default_padding = 2131165302;

  public static int design_bottom_navigation_height = 2131165308;

  public static int design_navigation_icon_padding = 2131165327;

  public static int design_top_navigation_height = 2131165351;

  public static int offers_carousel_header_height = 2131165832;

  public static int order_detail_item_height = 2131165833;

  public static int point_shop_coop_brand_name_text_size = 2131165834;

  public static int point_shop_point_range_margin_bottom = 2131165835;

  public static int point_shop_point_range_text_size = 2131165836;

  public static int widget_padding_ratio_medium = 2131165911;

  public static int widget_padding_ratio_small = 2131165912;

  public static int widget_start_margin = 2131165913;

  public static int widget_text_size = 2131165914;

  public static int widget_width_ratio_medium = 2131165915;

  public static int widget_width_ratio_small = 2131165916;

  private R$dimen() {}
}
