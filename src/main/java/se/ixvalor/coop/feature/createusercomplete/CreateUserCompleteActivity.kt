/*
 * Shows the screen that follows a completed sign-up and logs analytics for it. onCreate inflates
 * the binding, logs a sign-up event and wires two buttons: one opens ElveRiaActivity, the other
 * only closes this screen. onResume logs a screen view each time the activity comes back to the
 * foreground.
 */
package se.ixvalor.coop.feature.createusercomplete

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.CreateUserCompleteBinding
import app.core.BaseActivity
import analytics.events.LoginEvent
import app.screen.Navigation
import se.ixvalor.coop.feature.elveria.ElveRiaActivity

class CreateUserCompleteActivity : BaseActivity() {

    companion object IntentFactory {
        fun createIntent(context: Context): Intent {
            return Intent(context, CreateUserCompleteActivity::class.java)
        }
    }

    private lateinit var binding: CreateUserCompleteBinding

    /**
     * The unused View parameter lets this method be passed as a click listener reference.
     */
    private fun openElveRia(view: View) {
        startActivity(ElveRiaActivity.createIntent(this))
        // Finishing after starting the next activity keeps Back from returning to this screen.
        finish()
    }

    private fun closeScreen(view: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CreateUserCompleteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        firebaseTracker.logEvent(LoginEvent.SignUpEvent)

        binding.elveRiaBtn.setOnClickListener(this::openElveRia)
        binding.skipBtn.setOnClickListener(this::closeScreen)
    }

    override fun onResume() {
        super.onResume()
        firebaseTracker.logScreen(this, Navigation.SignUpConnectMembership())
    }
}
