/*
 * Shows the voice help screen with a toolbar that has an empty title and a close icon. The screen
 * finishes on back press or on the toolbar home button. It logs a screen view to the tracker on
 * every resume, so returning to the screen logs it again.
 */
package se.ixvalor.coop.feature.shoppinglistvoicenavigation.shoppinglistvoiceinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.screen.Screen
import app.core.BaseActivity
import app.binding.ShoppingListVoiceInfoBinding
import app.ixradex.setupToolbar
import extensions.showNavigationIcon
import se.ixvalor.coop.R

class ShoppingListVoiceInfoActivity : BaseActivity() {

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, ShoppingListVoiceInfoActivity::class.java)
        }
    }

    private lateinit var binding: ShoppingListVoiceInfoBinding

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ShoppingListVoiceInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Clears the title so that only the close icon shows in the toolbar.
        binding.toolbar.root.setTitle("")
        val toolbar = binding.toolbar.root
        setupToolbar(toolbar)
        showNavigationIcon(showNavigationIcon = true,
                navigationIconRes = R.drawable.ic_close)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The navigation icon set above with ic_close reports itself as android.R.id.home, so
            // tapping it closes the screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        firebaseTracker.logScreen(
                this,
                Screen.ShoppingListVoiceHelp()
        )
    }
}
