/*
 * Holds the resource identifier of the array resource named months_names.
 */
package se.ixvalor.compose;

public final class R$array {
  private R$array() {}

  public static int months_names = 2130903041;
}
