/*
 * Holds the single string resource identifier for the application name.
 */
package se.ixvalor.common;

public final class R$string {
  private R$string() {}

  public static int app_name = 2131951678;
}
