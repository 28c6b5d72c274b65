/*
 * Final class with no fields, constructors or methods declared.
 */
package se.meldenia.scanandpay.injection.component;

public final class ApplicationComponent {}
