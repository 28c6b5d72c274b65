/*
 * Opens the shopping list screens, but only for a logged-in user. It injects LoginManager through
 * a component built on the app component. If there is no current user, it starts LoginActivity and
 * finishes without inflating anything. Otherwise it inflates the layout, whose container is looked
 * up as the navigation host. Back presses first try to navigate up inside that host, and use the
 * default back behaviour only when nothing was popped.
 */
package se.ixvalor.coop.feature.profilenavigation

import android.os.Bundle
import app.core.BaseActivity
import app.binding.ShoppingListActivityBinding
import androidx.navigation.Navigation
import injection.PresenterInjector
import javax.inject.Inject
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.login.LoginActivity
import shoppinglist.DaggerShoppingListOverviewActivityComponent
import app.ixradex.ActivityComponentProvider
import app.cart4.LoginManager

class ShoppingListOverviewActivity : BaseActivity() {

    companion object {}

    private lateinit var binding: ShoppingListActivityBinding

    @Inject
    lateinit var userRepository: LoginManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish before userRepository is read below; reading the lateinit property
        // earlier would throw.
        PresenterInjector.create(this) {
            DaggerShoppingListOverviewActivityComponent.builder()
                .coopComponent(ActivityComponentProvider.getAppComponent(this))
                .build()
        }.inject(this)

        val loggedIn = userRepository.hasCurrentUser
        if (!loggedIn) {
            startActivity(LoginActivity.createIntent(ctx = this))
            finish()
            return
        }
        // The layout is inflated only after the login check, so binding stays uninitialised on the
        // redirect path.
        binding = ShoppingListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onBackPressed() {
        val handled = Navigation.findNavController(this, R.id.container).navigateUp()
        if (!handled) {
            super.onBackPressed()
        }
    }
}
