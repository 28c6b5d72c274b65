/*
 * Shows the system splash screen, injects a view model factory through a Dagger component, and
 * collects SplashViewModel's state while the activity is started. When ReadyState arrives it
 * starts MainActivity with a deep link URI and finishes itself. The order in onCreate matters: the
 * splash screen is installed first, then injection, then the view model, then collection.
 */
package se.ixvalor.coop.feature.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.core.BaseActivity
import app.core.CheckoutResult
import app.di.DaggerActivityComponent
import app.ixradex.ActivityComponentProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import se.ixvalor.coop.feature.main.MainActivity

class SplashActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: CheckoutResult
    lateinit var viewModel: SplashViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires installSplashScreen before super.onCreate so that the
        // splash covers the first frame.
        observeTestCondition()
        super.onCreate(savedInstanceState)
        // Injection must finish before initializeViewModel, because that step reads the lateinit
        // factory.
        createActivityComponent()
        initializeViewModel()
        observeState()
    }

    private fun createActivityComponent() {
        DaggerActivityComponent
            .builder()
            .activityComponentDependencies(ActivityComponentProvider.dependencies(this))
            .build()
            .inject(this)
    }

    private fun initializeViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory)[SplashViewModel::class.java]
    }

    private fun observeState() {
        lifecycleScope.launch {
            // Collection stops below STARTED and resumes on return; LoadingState is ignored, so
            // only ReadyState leaves the splash.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.splashUiState.collectLatest { state ->
                    if (state == SplashState.ReadyState) {
                        navigateToMain()
                    }
                }
            }
        }
    }

    private fun navigateToMain() {
        startMainActivity()
        // Finishing takes the splash out of the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }

    private fun getDeepLinkUri(): Uri? {
        // A non-empty "deeplink" extra wins over the intent's data; a missing or empty extra falls
        // back to intent.data, which may be null.
        val deepLinkStr = intent.extras?.getString("deeplink") ?: ""
        return if (deepLinkStr.isNotEmpty()) {
            Uri.parse(deepLinkStr)
        } else {
            intent?.data
        }
    }

    private fun startMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        intent.data = getDeepLinkUri()
        startActivity(intent)
    }

    private fun observeTestCondition() {
        // The splash stays visible until this activity finishes, not until a condition clears.
        installSplashScreen().setKeepOnScreenCondition(AlwaysTrueCondition)
    }

    // Keeps the system splash screen visible until this activity finishes.
    private object AlwaysTrueCondition : SplashScreen.KeepOnScreenCondition {
        override fun shouldKeepOnScreen(): Boolean {
            return true
        }
    }
}
