/*
 * Empty final class with no fields or methods, so it supplies nothing.
 */
package app.cart.module;

public final class CartModule {
}
