/*
 * Callback contract through which an AppOnboardingActivity is passed to an implementer.
 */
package app.onboarding

import se.ixvalor.coop.feature.onboarding.app.AppOnboardingActivity

interface OnboardingActivityListener {

    fun attach(onboardingActivity: AppOnboardingActivity)
}
