/*
 * Declares an empty final class in the placeholder package, with no members.
 */
package placeholder;

public final class EmptyModule {}
