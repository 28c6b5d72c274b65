/*
 * Declares a single callback that receives a VoiceOnboardingFragment through dispatch.
 */
package listener

import shoppinglist.voiceonboarding.VoiceOnboardingFragment

interface ChangeListener {
    fun dispatch(fragment: VoiceOnboardingFragment)
}
