/*
 * Holds integer resource identifiers for font resources, one static field per font face. None are
 * final, so none are compile-time constants.
 */
package se.ixvalor.common;

public final class R$font {
  private R$font() {}

  public static int akkurat_bold = 2131296256;
  public static int akkurat_bold_italic = 2131296257;
  public static int akkurat_bold_signature = 2131296258;
  public static int akkurat_light = 2131296259;
  public static int akkurat_light_italic = 2131296260;
  public static int akkurat_normal = 2131296261;
  public static int akkurat_regular_italic = 2131296263;
  public static int akkurat_regular_signature = 2131296264;
  public static int coop_new_regular = 2131296269;
}
