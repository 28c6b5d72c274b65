/*
 * Declares an empty final class that holds no state or behavior.
 */
package shoppinglist.detail.di;

public final class ShoppingListMarkerD {
}
