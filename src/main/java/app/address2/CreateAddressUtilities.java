/*
 * Declares an empty final class with no fields or methods.
 */
package app.address2;

public final class CreateAddressUtilities {
}
