/*
 * Holds raw file IDs; Resources.openRawResource returns an InputStream that the caller must close.
 */
package se.ixvalor.coop;

public final class R$raw {
  public static int gift_animation = 2131886082;

  public static int gmaps_style = 2131886083;

  public static int hd_loading = 2131886084;

  private R$raw() {}
}
