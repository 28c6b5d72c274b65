/*
 * Shows a screen asking whether to receive the newsletter and returns the answer to the activity
 * that started it. Callers launch it with the intent from createIntent and read the boolean extra
 * EXTRA_NEWSLETTER_ACCEPTED from the result. Accept and decline both end through finishWithResult,
 * so the result code is RESULT_OK either way and only the extra tells them apart.
 */
package se.ixvalor.coop.feature.newsletter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.NewsletterBinding
import app.core.BaseActivity
import app.screen.Navigation

class NewsletterActivity : BaseActivity() {

    private lateinit var binding: NewsletterBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NewsletterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.acceptNewsletter.setOnClickListener(this::onAcceptClicked)
        binding.declineNewsletter.setOnClickListener(this::onDeclineClicked)

    }


    /**
     * Logs the screen on every resume, so returning to this screen from another one logs it again.
     */
    override fun onResume() {
        super.onResume()
        // Tracking
        firebaseTracker.logScreen(
            this,
            Navigation.SignUpNewsletter()
        )
    }

    private fun onAcceptClicked(view: View) {
        finishWithResult(true)
    }

    private fun onDeclineClicked(view: View) {
        finishWithResult(false)
    }

    /**
     * Builds a result intent holding only the answer. For example, tapping decline sends RESULT_OK
     * with the extra set to false and then closes the activity.
     */
    private fun finishWithResult(accepted: Boolean) {
        val intent = Intent().apply {
            putExtra(EXTRA_NEWSLETTER_ACCEPTED, accepted)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Back presses are ignored, so the screen can only be left by tapping accept or decline. This
     * means a result is always set when the screen closes this way.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() = Unit

    companion object {

        /**
         * Key for whether the user selected to receive the newsletter or not.
         *
         * A boolean is returned for this result.
         */
        const val EXTRA_NEWSLETTER_ACCEPTED = "NewsletterActivity.NewsletterAccepted.result"

        fun createIntent(context: Context): Intent {
            return Intent(context, NewsletterActivity::class.java)
        }
    }
}
