/*
 * Hosts the navigation graph for the scan-and-pay module and sets up everything it depends on. The
 * launching intent's ModuleOptions decide which environment the dependency component is built for.
 * The activity injects itself from that component, then starts logging, registers process-wide
 * lifecycle observers and restores navigation state. On start it also clears local session data
 * when the build flavor has changed since the last run, and refreshes stores on the first launch
 * after an update. The navigation state is saved under the "nav_state" key in onSaveInstanceState
 * and read back from that key in onCreate.
 */
package se.meldenia.scanandpay.module

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import se.meldenia.scanandpay.data.repository.RemoteConfigRepository
import se.meldenia.scanandpay.injection.component.DaggerScanAndPayComponent
import se.meldenia.scanandpay.injection.component.ScanAndPayComponent
import se.meldenia.scanandpay.injection.module.EnvironmentModule
import se.meldenia.scanandpay.injection.module.ScanAndPayModule
import se.meldenia.scanandpay.module.databinding.SnpActivityMainBinding
import se.meldenia.scanandpay.store.CommunicationHandler
import se.meldenia.scanandpay.util.Analytics
import se.meldenia.scanandpay.util.AppVersionUtil
import se.meldenia.scanandpay.util.ExternalLogUtil
import se.meldenia.scanandpay.util.InactivityHandler
import se.meldenia.scanandpay.util.KeyboardUtil
import se.meldenia.scanandpay.util.PreferenceUtil
import se.meldenia.scanandpay.util.ScanAndPayLog
import se.meldenia.scanandpay.util.SecurityHelper
import se.meldenia.scanandpay.util.StateRestoreHandler
import javax.inject.Inject

/**
 * Main activity to which host fragment is attached.
 */
internal class MainActivity : SessionActivity() {

    /**
     * Class simple name, meant for log tags.
     */
    private val TAG = MainActivity::class.java.simpleName

    lateinit var binding: SnpActivityMainBinding

    /**
     * Built per activity instance in onCreate from the options in the launching intent.
     */
    lateinit var scanAndPayComponent: ScanAndPayComponent

    @Inject
    lateinit var moduleOptions: ModuleOptions

    @Inject
    lateinit var keyboardUtil: KeyboardUtil

    @Inject
    lateinit var preferenceUtil: PreferenceUtil

    @Inject
    lateinit var communicationHandler: CommunicationHandler

    @Inject
    lateinit var appVersionUtil: AppVersionUtil

    @Inject
    lateinit var securityHelper: SecurityHelper

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    @Inject
    lateinit var inactivityHandler: InactivityHandler

    @Inject
    lateinit var stateRestoreHandler: StateRestoreHandler

    /**
     * Held after onCreate looks up the navigation host; nothing here reads it afterwards.
     */
    private var navHostFragment: NavHostFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.SnpAppTheme)

        // With no extras or no options entry, the default ModuleOptions is used, which selects the
        // Production flavor.
        val config =
            intent?.extras?.getParcelable<ModuleOptions>(ModuleOptions.MODULE_OPTIONS_ARG) ?: ModuleOptions()

        scanAndPayComponent = initScanAndPayComponent(config)
        // Injection happens before super.onCreate, so injected fields are already set while the
        // base class's onCreate runs.
        scanAndPayComponent.inject(this)

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.snp_activity_main)
        binding.lifecycleOwner = this

        ScanAndPayLog.initialize(this)
        // A missing version name or code is passed as an empty string or 0.
        ExternalLogUtil.initialize(
            this,
            appVersionUtil.versionName ?: "",
            appVersionUtil.versionCode ?: 0,
            moduleOptions.getEnv(),
            applicationContext.packageName,
            securityHelper
        )

        // Observers go on the process lifecycle, so they follow the whole app moving to foreground
        // or background rather than this activity; onDestroy removes them again.
        with(ProcessLifecycleOwner.get().lifecycle) {
            addObserver(inactivityHandler)
            addObserver(stateRestoreHandler)
        }

        // The cast throws if the layout has no fragment with this id or if it is not a
        // NavHostFragment.
        with(supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment) {
            navHostFragment = this

            // On first start savedInstanceState is null, so the graph starts fresh; after
            // recreation the bundle stored by onSaveInstanceState restores the back stack.
            navController.setGraph(
                R.navigation.snp_nav_graph,
                savedInstanceState?.getBundle("nav_state")
            )
        }

        remoteConfigRepository.init()

        analytics.setUserProperties(authenticationHelper.isLoggedIn())

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setWindowDecor()

        val currentBuildFlavor = preferenceUtil.getLastBuildFlavor()
        // Example: stored "Stage" and current "Production" differ, so local state is cleared; on
        // the very first run nothing is stored yet and nothing is cleared.
        if (currentBuildFlavor != null && currentBuildFlavor != config.buildFlavor.toString()) {
            clearLocalStates()
        }
        // Written every time, so the next launch compares against this run's flavor.
        preferenceUtil.setLastBuildFlavor(config.buildFlavor.toString())

        if (appVersionUtil.firstLaunchAfterUpdate) {
            forceUpdateStores()

            preferenceUtil.removeDeprecatedKeys()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        with(ProcessLifecycleOwner.get().lifecycle) {
            removeObserver(inactivityHandler)
            removeObserver(stateRestoreHandler)
        }
    }

    /**
     * Overridden so that [NavController] state is properly restored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The key must match the one read in onCreate.
        outState.putBundle("nav_state", Navigation.findNavController(this, R.id.nav_host_fragment).saveState())
    }

    /**
     * Drops the stored UUID, the auth token, the cached store and receipt, and ends the login
     * session, so no data from another flavor survives.
     */
    private fun clearLocalStates() {
        preferenceUtil.removeUUID()
        preferenceUtil.removeExtendaAuthToken()
        communicationHandler.clearStoreAndReceipt()
        authenticationHelper.logout(2)
    }

    private fun forceUpdateStores() {
        // Runs off the main thread; lifecycleScope cancels the refresh if the activity is
        // destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            communicationHandler.refreshStores(true)
        }
    }

    private fun initScanAndPayComponent(config: ModuleOptions) =
        DaggerScanAndPayComponent.builder()
            .scanAndPayModule(ScanAndPayModule(this))
            .environmentModule(EnvironmentModule(config))
            .build()

    private fun setWindowDecor() {
        // Content is laid out behind the status bar, and the stable flag keeps the insets from
        // shifting when system bars change.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.statusBarColor = getColor(R.color.snp_colorPrimaryDark)
    }
}
