/*
 * Holds array resource IDs, read through Resources.getStringArray, getIntArray or
 * obtainTypedArray, whose TypedArray must be recycled after use.
 */
package se.ixvalor.coop;

public final class R$array {
  public static int become_member_bullet_points = 2130903040;

  public static int onboarding_privacy_continue_rationale = 2130903042;

  private R$array() {}
}
