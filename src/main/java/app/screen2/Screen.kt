/*
 * Holds a screen's name as a read-only string.
 */
package app.screen2

class Screen(val screenName: String)
