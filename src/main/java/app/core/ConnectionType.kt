/*
 * Lists the kinds of network connection told apart, including none.
 */
package app.core

enum class ConnectionType {
    // no connection
    NONE,
    MOBILE_DATA,
    WIFI,
    VPN
}
