/*
 * Implements IxnoNiaModel and adds no members of its own.
 */
package ixnonia

class EmptyIxnoNiaModel : IxnoNiaModel {

}
