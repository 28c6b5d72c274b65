/*
 * Holds one attribute ID, the same value as the entry at index 1 of R$styleable.OfferBadgeView, so
 * both name the same attribute.
 */
package se.ixvalor.coop;

public final class R$attr {
  public static int offerBadgeType = 2130969426;

  private R$attr() {}
}
