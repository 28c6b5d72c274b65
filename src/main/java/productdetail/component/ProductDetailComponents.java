/*
 * Declares an empty final class with no fields or methods.
 */
package productdetail.component;

public final class ProductDetailComponents {
}
