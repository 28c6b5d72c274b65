/*
 * Holds fixed integer ids for data-binding variables, which bindings compare against the id passed
 * to setVariable; SnpDialogBankIdLoginErrorBindingImpl, for example, matches BR.controller before
 * calling setController.
 */
package se.meldenia.scanandpay.module;

/**
 * Ids run from 0 to 37 in ascending alphabetical order of name, with no gaps or duplicates, so
 * each id names exactly one variable and code should refer to the constants rather than the raw
 * numbers.
 */
public class BR {
  /**
   * Id 0 is taken by _all; in the data binding library a change notification with id 0 means every
   * property changed.
   */
  public static final int _all = 0;

  public static final int allow = 1;

  public static final int checkoutViewModel = 2;

  public static final int clickListener = 3;

  public static final int controller = 4;

  public static final int currentStore = 5;

  public static final int dismiss = 6;

  public static final int endIconDrawable = 7;

  public static final int fragment = 8;

  public static final int hideDivider = 9;

  public static final int hideIcon = 10;

  public static final int iconDrawable = 11;

  public static final int isChooseStore = 12;

  public static final int isRed = 13;

  public static final int listener = 14;

  public static final int loading = 15;

  public static final int newStore = 16;

  public static final int numberOfActiveOffers = 17;

  public static final int numberOfOffers = 18;

  public static final int onCancel = 19;

  public static final int onClick = 20;

  public static final int onClose = 21;

  public static final int purchaseClickedListener = 22;

  public static final int receiptViewModel = 23;

  public static final int recoveryIsActive = 24;

  public static final int scanViewModel = 25;

  public static final int shortText = 26;

  public static final int showCancelPurchaseButton = 27;

  public static final int showDescriptionSecondLine = 28;

  public static final int showStoreButton = 29;

  public static final int skinViewModel = 30;

  public static final int storeName = 31;

  public static final int strikeThrough = 32;

  public static final int subTitleText = 33;

  public static final int titleText = 34;

  public static final int unlockViewModel = 35;

  public static final int viewHolder = 36;

  public static final int viewModel = 37;
}
