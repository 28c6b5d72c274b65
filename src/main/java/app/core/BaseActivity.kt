package app.core

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.screen.FirebaseTracker
import se.ixvalor.coop.CoopApplication

/**
 * The base of the app's activities: the application component gives it the analytics tracker
 * ([firebaseTracker]) before the subclass sets itself up.
 */
abstract class BaseActivity : AppCompatActivity() {

    lateinit var firebaseTracker: FirebaseTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        CoopApplication.fromContext(this).injectBaseActivity(this)
        super.onCreate(savedInstanceState)
    }
}
