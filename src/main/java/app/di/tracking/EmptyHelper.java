/*
 * Declares an empty final class that holds no members or logic.
 */
package app.di.tracking;

public final class EmptyHelper {
}
