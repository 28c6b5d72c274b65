/*
 * Declares an empty final class with no fields or methods.
 */
package se.meldenia.scanandpay.remote.wifi;

public final class WifiStateHolder { }
