/*
 * Declares an empty final class with no members in app.di.
 */
package app.di;

public final class AppConstants {
}
