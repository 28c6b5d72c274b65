/*
 * Keeps a private screen name from construction and declares nothing else.
 */
package app.checkout.matkontopayment

class OblaNixModule(private val screenName: String) {

}
