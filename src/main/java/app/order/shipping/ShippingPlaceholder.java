/*
 * Declares an empty final class that holds no state or behaviour.
 */
package app.order.shipping;

public final class ShippingPlaceholder {}
