/*
 * Base activity that listens for forced logouts from the authentication helper. On each emitted
 * reason code it finishes itself and relaunches MainActivity with that reason and the current
 * module options.
 */
package se.meldenia.scanandpay.module

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import io.reactivex.rxjava3.disposables.Disposable

import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper

internal abstract class SessionActivity : AppCompatActivity() {
    /**
     * Subclasses must assign this before calling super.onCreate, because onCreate reads it and an
     * unset lateinit throws.
     */
    lateinit var authenticationHelper: AuthenticationHelper
    private var disposable: Disposable? = null

    private fun forceLogoutUser(reason: Int) {
        finish()
        val options = intent?.extras?.getParcelable<ModuleOptions>("module_options") ?: ModuleOptions()
        val i = Intent(this, MainActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        i.putExtra("force_logout_reason", reason)
        i.putExtra("module_options", options)
        startActivity(i)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposable = authenticationHelper.forceLogoutPublisher.subscribe { reason: Int ->
            forceLogoutUser(reason)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing ends the subscription, so a destroyed activity is not finished or relaunched
        // later.
        disposable?.dispose()
    }
}
