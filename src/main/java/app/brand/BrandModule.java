/*
 * Declares an empty final class with no members or behaviour.
 */
package app.brand;

public final class BrandModule {

}
