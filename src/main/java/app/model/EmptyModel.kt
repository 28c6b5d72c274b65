/*
 * Declares a class with no members that implements ModelContract.
 */
package app.model

class EmptyModel : ModelContract
