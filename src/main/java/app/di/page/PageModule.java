/*
 * Declares an empty final class with no fields or methods.
 */
package app.di.page;

public final class PageModule {
}
