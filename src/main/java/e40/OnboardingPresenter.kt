package e40

import app.di.context.AppPreferences
import java.time.Instant

/**
 * The voice intro's presenter: completing the intro records when it was seen, so it is not shown
 * again.
 */
class OnboardingPresenter(private val appPreferences: AppPreferences) {

    fun onOnboardingCompleted() {
        appPreferences.setVoiceTimestamp(Instant.now())
    }
}
