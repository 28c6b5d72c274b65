/*
 * Holds launcher icon IDs; mipmap resources keep every density in the build so a launcher can
 * choose a larger icon than the device density alone would pick.
 */
package se.ixvalor.coop;

public final class R$mipmap {
  public static int ic_launcher = 2131689473;

  public static int ic_launcher_background = 2131689474;

  public static int ic_launcher_foreground = 2131689475;

  public static int ic_launcher_round = 2131689476;

  private R$mipmap() {}
}
