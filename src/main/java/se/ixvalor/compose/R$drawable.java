/*
 * Holds the resource identifier of the drawable named arrow_right.
 */
package se.ixvalor.compose;

public final class R$drawable {
  private R$drawable() {}

  public static int arrow_right = 2131231118;
}
