/*
 * Hosts the sign-in and create-account fragments in a two-page view pager tied to tabs. It also
 * finishes the BankID flow: an intent whose data carries a code query parameter is exchanged
 * through LoginManager on an I/O thread, and the outcome is observed on the main thread.
 * Dependencies are injected before super.onCreate. The pending exchange is disposed in onDestroy.
 */
package se.ixvalor.coop.feature.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.binding.ActivityLoginBinding
import app.cache.ErrorReporter
import app.callback.IntCallback
import app.cart4.LoginManager
import app.core.BaseActivity
import app.createuser.CreateUserFragment
import app.di.network.EnvironmentProvider
import app.ixradex.componentOf
import app.login.LoginComponent
import app.results.injection.LoginFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ixnonia.IxnoNiaContract
import se.ixvalor.coop.R

/**
 * Sign-in and account creation, as two tabs. A successful sign-in ends the activity with
 * RESULT_OK and the extra "LoginActivity.login_success" (set by [LoginFragment]). The BankID web
 * sign-in ([LoginWithBankIdActivity]) returns here through its redirect URL carrying the code.
 */
class LoginActivity : BaseActivity(), IntCallback {

    /**
     * environment, loginManager and the other injected fields are set by LoginComponent at the
     * start of onCreate.
     */
    lateinit var environment: EnvironmentProvider

    @JvmField
    var deviceId: String? = null

    lateinit var loginManager: LoginManager

    lateinit var presenter: IxnoNiaContract

    private lateinit var binding: ActivityLoginBinding

    private var bankIdLogin: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super.onCreate means fragments recreated inside super.onCreate can
        // already read these fields.
        LoginComponent.builder().setAppComponent(componentOf(this)).build().inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.viewPager.adapter = TabsAdapter(supportFragmentManager)
        binding.tabs.setupWithViewPager(binding.viewPager)
        // Only on a fresh start; after recreation the pager restores its own page, and a redirect
        // code in the launch intent is not sent a second time.
        if (savedInstanceState == null) {
            // Either extra opens the create-account tab; with neither the sign-in tab opens.
            val createAccount = intent.getBooleanExtra(EXTRA_START_WITH_CREATE_USER, false) ||
                intent.getBooleanExtra(EXTRA_SHOW_CREATE_ACCOUNT, false)
            binding.viewPager.currentItem = if (createAccount) TAB_CREATE_USER else TAB_LOGIN
            handleBankIdRedirect(intent)
        }
    }

    /**
     * A redirect that reaches a running instance is handled here, not in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleBankIdRedirect(intent)
    }

    override fun onDestroy() {
        bankIdLogin?.dispose()
        super.onDestroy()
    }

    private fun handleBankIdRedirect(intent: Intent) {
        // Intents without data or without a code parameter return at once, so ordinary launches go
        // through here with no effect.
        val code = intent.data?.getQueryParameter("code") ?: return
        // The code is sent together with the current environment's redirect URL. The subscription
        // is kept so onDestroy can dispose it, and an error goes to ErrorReporter and leaves the
        // activity open.
        bankIdLogin = loginManager.loginWithBankId(code, environment.getEnvironment().bankIdRedirectUrl.url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setResult(RESULT_OK, Intent().putExtra(EXTRA_LOGIN_SUCCESS, true))
                finish()
            }, ErrorReporter::report)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /** The hosted forms report how far they are scrolled; the app bar collapses once they scroll. */
    override fun onValue(value: Int) {
        // Only offset 0 expands the bar: 0 expands, and any other value such as 120 collapses it,
        // both animated.
        binding.appbar.setExpanded(value == 0, true)
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page's fragment; the other
     * stays at most started.
     */
    private inner class TabsAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = 2

        /**
         * Position 0 gives the sign-in form and position 1 the create-user form.
         */
        override fun getItem(position: Int): Fragment =
            if (position == TAB_LOGIN) LoginFragment() else CreateUserFragment()

        override fun getPageTitle(position: Int): CharSequence =
            getString(if (position == TAB_LOGIN) R.string.login_tab_login else R.string.login_tab_create_account)
    }

    companion object {
        const val EXTRA_LOGIN_SUCCESS = "LoginActivity.login_success"
        const val EXTRA_START_WITH_CREATE_USER = "startWithCreateUser"
        const val EXTRA_SHOW_CREATE_ACCOUNT = "showCreateAccount"
        const val EXTRA_SHOW_STORE_DIALOG = "showStoreDialog"

        private const val TAB_LOGIN = 0
        private const val TAB_CREATE_USER = 1

        fun createIntent(ctx: Context): Intent = Intent(ctx, LoginActivity::class.java)

        /**
         * Both flags are written as extras even when false.
         */
        fun createIntent(
            context: Context,
            showCreateAccount: Boolean = false,
            showStoreDialog: Boolean = false
        ): Intent = Intent(context, LoginActivity::class.java)
            .putExtra(EXTRA_SHOW_CREATE_ACCOUNT, showCreateAccount)
            .putExtra(EXTRA_SHOW_STORE_DIALOG, showStoreDialog)

        /**
         * newIntent and intent build the same plain intent as the single-argument createIntent.
         */
        fun newIntent(context: Context): Intent = createIntent(context)

        fun intent(context: Context): Intent = createIntent(context)
    }
}
