/*
 * Holds integer resource identifiers for style resources, mostly text appearances plus a few
 * widget styles, with one public static int per style. Following the usual R-class convention,
 * each underscore stands for a dot in the style's resource name. For example,
 * TextAppearance_Coop_Medium_14_Bold is the field for the style
 * TextAppearance.Coop.Medium.14.Bold. The fields are not final, so they are read at run time and
 * cannot be used as constant expressions.
 */
package se.ixvalor.common;

/**
 * The private constructor keeps the class from being instantiated, so the identifiers are reached
 * only through static access.
 */
public final class R$style {
  private R$style() {}

  public static int TextAppearance_Coop = 2132017712;
  public static int TextAppearance_Coop_13 = 2132017713;
  public static int TextAppearance_Coop_14 = 2132017714;
  public static int TextAppearance_Coop_Bold = 2132017716;
  public static int TextAppearance_Coop_Button = 2132017717;
  public static int TextAppearance_Coop_Heading = 2132017720;
  public static int TextAppearance_Coop_Heading2 = 2132017722;
  public static int TextAppearance_Coop_Heading3 = 2132017723;
  public static int TextAppearance_Coop_Heading4 = 2132017724;
  /**
   * Declaration order does not follow identifier order. Heading_Points comes after Heading4 here,
   * yet its identifier falls between those of Heading and Heading2. There are also gaps, such as
   * no field holding 2132017715, so no identifier can be computed by offset from a neighbor.
   */
  public static int TextAppearance_Coop_Heading_Points = 2132017721;
  public static int TextAppearance_Coop_Large = 2132017725;
  public static int TextAppearance_Coop_Large_Bold = 2132017726;
  public static int TextAppearance_Coop_Large_Light = 2132017727;
  public static int TextAppearance_Coop_Large_Light_Tertiary = 2132017728;
  public static int TextAppearance_Coop_Large_Tertiary = 2132017729;
  public static int TextAppearance_Coop_Light = 2132017730;
  public static int TextAppearance_Coop_Medium = 2132017731;
  public static int TextAppearance_Coop_Medium_14 = 2132017732;
  public static int TextAppearance_Coop_Medium_14_Bold = 2132017733;
  public static int TextAppearance_Coop_Medium_14_Tertiary = 2132017734;
  public static int TextAppearance_Coop_Medium_17 = 2132017735;
  public static int TextAppearance_Coop_Medium_17_Bold = 2132017736;
  public static int TextAppearance_Coop_Medium_18 = 2132017737;
  public static int TextAppearance_Coop_Medium_18_Bold = 2132017738;
  public static int TextAppearance_Coop_Medium_Bold = 2132017739;
  public static int TextAppearance_Coop_Medium_Secondary = 2132017740;
  public static int TextAppearance_Coop_Medium_Tertiary = 2132017741;
  public static int TextAppearance_Coop_Mono = 2132017744;
  public static int TextAppearance_Coop_Mono_Small = 2132017745;
  public static int TextAppearance_Coop_Secondary = 2132017747;
  public static int TextAppearance_Coop_Small = 2132017748;
  public static int TextAppearance_Coop_Small_10 = 2132017749;
  public static int TextAppearance_Coop_Small_11 = 2132017750;
  public static int TextAppearance_Coop_Small_11_Bold = 2132017751;
  public static int TextAppearance_Coop_Small_Bold = 2132017752;
  public static int TextAppearance_Coop_Small_Secondary = 2132017753;
  public static int TextAppearance_Coop_Small_Tertiary = 2132017754;
  public static int TextAppearance_Coop_Small_Tertiary_Italic = 2132017755;
  public static int TextAppearance_Coop_Stylized = 2132017756;
  public static int TextAppearance_Coop_Stylized_Heading2 = 2132017757;
  public static int TextAppearance_Coop_Stylized_Small = 2132017758;
  public static int TextAppearance_Coop_Stylized_XSmall = 2132017759;
  public static int TextAppearance_Coop_Tertiary = 2132017763;
  public static int TextAppearance_Coop_Tertiary_16 = 2132017764;
  public static int TextAppearance_Coop_XLarge = 2132017765;
  public static int TextAppearance_Coop_XLarge_Bold = 2132017766;
  public static int TextAppearance_Coop_XMedium = 2132017767;
  public static int TextAppearance_Coop_XMedium_Bold = 2132017768;
  public static int TextAppearance_Coop_XMedium_Tertiary = 2132017769;
  public static int TextAppearance_Coop_XSmall = 2132017770;
  public static int TextAppearance_Coop_XSmall_Tertiary = 2132017771;
  /**
   * The toolbar text appearances and the Widget_Coop styles below sit in a separate, much higher
   * identifier range than the TextAppearance_Coop group. Their dotted resource names begin with
   * TextAppearance.Widget or Widget.
   */
  public static int TextAppearance_Widget_Coop_Toolbar_Subtitle = 2132017839;
  public static int TextAppearance_Widget_Coop_Toolbar_Title = 2132017840;
  public static int TextAppearance_Widget_Coop_Toolbar_Title_Large = 2132017841;
  public static int TextAppearance_Widget_Coop_Toolbar_Title_Medium = 2132017842;
  public static int Widget_Coop_Button_ButtonBarStyle = 2132018142;
  public static int Widget_Coop_Dialog_Subtitle = 2132018169;
  public static int Widget_Coop_Dialog_Title = 2132018170;
  public static int Widget_Coop_Dialog_Title_Bold = 2132018171;
  public static int Widget_Coop_Dialog_Title_Secondary = 2132018172;
  public static int Widget_Coop_ProgressBar = 2132018175;
}
