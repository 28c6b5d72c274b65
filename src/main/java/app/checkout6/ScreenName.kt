/*
 * Holds a screen name string given through its only constructor.
 */
package app.checkout6

class ScreenName {

    private val screenName: String

    constructor(screenName: String) {
        this.screenName = screenName
    }
}
