/*
 * Holds the attribute array passed to obtainStyledAttributes for OfferBadgeView and the TypedArray
 * index of each entry; index 1 reads 2130969426, the same ID as R$attr.offerBadgeType.
 */
package se.ixvalor.coop;

public final class R$styleable {
  public static int OfferBadgeView_android_textSize = 0;

  public static int OfferBadgeView_offerBadgeType = 1;

  public static int[] OfferBadgeView = new int[] {16842901, 2130969426};

  private R$styleable() {}
}
