/*
 * Holds a screen name string privately and exposes nothing about it.
 */
package app.navigation

class ScreenName(private val screenName: String)
