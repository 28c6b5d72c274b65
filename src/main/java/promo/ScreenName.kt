/*
 * Holds a screen name string that is passed into the fragment's dependency module.
 */
package promo

class ScreenName(private val screenName: String)
