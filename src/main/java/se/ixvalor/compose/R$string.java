/*
 * Holds the string resource identifiers named close and confirm.
 */
package se.ixvalor.compose;

public final class R$string {
  private R$string() {}

  public static int close = 2131951896;
  public static int confirm = 2131951918;
}
