/*
 * Maps color names to integer resource identifiers in the shape of an Android R class. Each public
 * static int holds the identifier that Android resource lookups take for one color, and the class
 * itself carries no color values.
 */
package se.ixvalor.common;

/**
 * Final with a private constructor, so the class is never instantiated or subclassed, and every
 * member is read statically as R$color.name.
 */
public final class R$color {
  private R$color() {}

  /**
   * These fields are static but not final, so they are not compile-time constants: none can serve
   * as a switch case label, and an assignment to one would change the identifier every reader
   * sees.
   */
  public static int base = 2131099690;
  public static int base_light = 2131099691;
  public static int base_mid = 2131099692;
  public static int black = 2131099697;
  public static int black2 = 2131099698;
  public static int blue = 2131099700;
  public static int button_color = 2131099717;
  public static int colorAccent = 2131099730;
  public static int colorButtonBorderless = 2131099732;
  public static int colorButtonDisabled = 2131099733;
  public static int colorButtonNormal = 2131099734;
  public static int colorControlHighlight = 2131099735;
  public static int colorControlNormal = 2131099736;
  public static int colorPrimary = 2131099737;
  public static int colorPrimaryDark = 2131099738;
  public static int dividerColor = 2131099795;
  /**
   * Suffixed names such as gray2 to gray9 or gray_light2 to gray_light5 are separate resources
   * with their own identifiers, not indexes. No field is derived from another, and the values are
   * not contiguous.
   */
  public static int gray = 2131099801;
  public static int gray2 = 2131099802;
  public static int gray3 = 2131099803;
  public static int gray4 = 2131099804;
  public static int gray5 = 2131099805;
  public static int gray6 = 2131099806;
  public static int gray7 = 2131099807;
  public static int gray8 = 2131099808;
  public static int gray9 = 2131099809;
  public static int gray_light = 2131099810;
  public static int gray_light2 = 2131099811;
  public static int gray_light3 = 2131099812;
  public static int gray_light4 = 2131099813;
  public static int gray_light5 = 2131099814;
  public static int gray_status_bar_dark = 2131099816;
  public static int green = 2131099817;
  public static int green_dark = 2131099818;
  public static int green_dark2 = 2131099819;
  public static int green_digital = 2131099820;
  public static int green_disabled = 2131099821;
  public static int green_forest = 2131099822;
  public static int green_light2 = 2131099823;
  public static int green_light3 = 2131099824;
  public static int green_light4 = 2131099825;
  public static int green_mid = 2131099826;
  public static int lime = 2131099835;
  public static int pink = 2131100354;
  public static int pink_dark1 = 2131100355;
  public static int pink_dark2 = 2131100356;
  public static int red = 2131100366;
  public static int red_dark = 2131100367;
  public static int rippleColor = 2131100368;
  public static int stickyHeaderBackground = 2131100427;
  public static int textColorPrimary = 2131100439;
  public static int textColorPrimaryInverse = 2131100440;
  public static int textColorSecondary = 2131100441;
  public static int textColorTertiary = 2131100442;
  public static int text_color_button_borderless = 2131100444;
  public static int white = 2131100450;
  public static int white_button_color = 2131100451;
  public static int windowBackground = 2131100453;
}
