/*
 * Wraps a single nullable reference string in an immutable holder.
 */
package app.di.pointsdetail

class ReferenceHolder constructor(val reference: String?)
