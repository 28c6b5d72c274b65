/*
 * Declares an empty final class with no fields or methods.
 */
package se.meldenia.scanandpay.ui.scan;

public final class ScanPlaceholderOne {

}
