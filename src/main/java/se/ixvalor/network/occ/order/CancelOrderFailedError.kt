/*
 * Unchecked exception type that carries no message and no cause.
 */
package se.ixvalor.network.occ.order

internal class CancelOrderFailedError : RuntimeException()
