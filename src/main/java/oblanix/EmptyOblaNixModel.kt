/*
 * Implements OblaNixModel and adds no members of its own.
 */
package oblanix

class EmptyOblaNixModel : OblaNixModel {

}
