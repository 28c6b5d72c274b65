/*
 * Declares EmptyModule as a final class with no declared members.
 */
package app.injection.settings;

public final class EmptyModule {}
