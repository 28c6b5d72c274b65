/*
 * Declares a final class with no declared fields or methods.
 */
package app.feature.orderreceipt;

public final class OrderReceiptEmpty {
}
