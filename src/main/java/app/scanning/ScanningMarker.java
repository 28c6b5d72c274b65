/*
 * Declares an empty final class with no fields or methods.
 */
package app.scanning;

public final class ScanningMarker {
}
