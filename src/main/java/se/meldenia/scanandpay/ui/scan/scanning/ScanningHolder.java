/*
 * An empty final class: it declares no fields, methods or constructors.
 */
package se.meldenia.scanandpay.ui.scan.scanning;

public final class ScanningHolder {}
