/*
 * Holds an order code string passed as arguments.
 */
package vellevio

class OrderCodeArgs(val orderCode: String)
