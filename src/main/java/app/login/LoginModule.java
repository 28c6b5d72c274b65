/*
 * Empty final class with no fields or methods, so it supplies nothing.
 */
package app.login;

public final class LoginModule {
}
