/*
 * Empty final class with no fields or methods; it carries no state or behavior.
 */
package app.injector.peldalix;

public final class PeldaLixDetailMarker {}
