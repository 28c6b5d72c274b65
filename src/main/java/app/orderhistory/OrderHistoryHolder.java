/*
 * Declares an empty final class with no fields or methods of its own.
 */
package app.orderhistory;

public final class OrderHistoryHolder {}
