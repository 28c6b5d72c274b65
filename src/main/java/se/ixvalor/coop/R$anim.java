/*
 * Holds Android animation resource IDs as static int fields; a caller passes one to
 * AnimationUtils.loadAnimation or loadInterpolator to get the parsed resource.
 */
package se.ixvalor.coop;

public final class R$anim {
  public static int appbar_always_elevated = 2130771980;

  public static int fade_in = 2130772011;

  public static int fade_out = 2130772012;

  public static int scale_up = 2130772021;

  public static int scanner_bounce = 2130772022;

  public static int trim_end_interpolator = 2130772031;

  public static int trim_start_interpolator = 2130772032;

  private R$anim() {}
}
