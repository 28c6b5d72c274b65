/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package app.di.pointsdetail;

public final class PointsModule {
}
