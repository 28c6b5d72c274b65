/*
 * Holds animator resource IDs; AnimatorInflater.loadAnimator builds a new Animator from one on
 * each call, which still needs a target before it starts.
 */
package se.ixvalor.coop;

public final class R$animator {
  public static int loading_anim = 2130837517;

  public static int loading_rotation_anim = 2130837518;

  private R$animator() {}
}
