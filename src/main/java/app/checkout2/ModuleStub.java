/*
 * Declares an empty final class in the checkout2 package, with no members.
 */
package app.checkout2;

public final class ModuleStub {}
