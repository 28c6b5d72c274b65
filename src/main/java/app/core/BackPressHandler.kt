package app.core

/**
 * A screen that may handle a back press itself; onBackPressed returns true when it did.
 */
interface BackPressHandler {
    fun onBackPressed(): Boolean
}
