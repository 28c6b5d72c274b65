/*
 * Carries the onboarded and dismissed-my-offers-info flags that the screen shows together.
 */
package app.elrolin

data class AppDataStatus(
    val isOnboarded: Boolean,
    val hasDismissedMyOffersInfo: Boolean,
)
