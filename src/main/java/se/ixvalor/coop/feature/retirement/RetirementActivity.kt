/*
 * Shows a retirement notice whose message, button title and button link come from RetirementData,
 * falling back to string resources and a default store link when a field is null. onCreate injects
 * the presenter through a Dagger component built on the app component, inflates the binding and
 * then passes the presenter to the state restorer. showAssignedStoreRetirement and finishScreen
 * are the RetirementView side that the presenter calls. The button opens its link in the Play
 * Store app when that app can handle it, and otherwise as a plain URL.
 */
package se.ixvalor.coop.feature.retirement

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.core.BaseActivity
import app.binding.RetirementBinding
import di.DaggerRetirementComponent
import intents.canResolveIntent
import app.product.RetirementData
import app.account.injection.RetirementPresenter
import app.account.injection.RetirementView
import presenterstate.PresenterStateRestorer
import se.ixvalor.coop.R
import app.ixradex.getAppComponent
import app.ixradex.openUrl

class RetirementActivity : BaseActivity(), RetirementView {

    /**
     * Set by inject in onCreate, so it must not be read before that call.
     */
    lateinit var presenter: RetirementPresenter

    private lateinit var binding: RetirementBinding

    override fun showAssignedStoreRetirement(retirementData: RetirementData) {
        binding.description.text = retirementData.message ?: getString(R.string.retirement_default_message)
        binding.button.text = retirementData.buttonTitle ?: getString(R.string.retirement_default_button_title)
        // Each field falls back on its own, so a message with a null buttonLink still shows that
        // message but uses the default store link.
        val buttonLink = retirementData.buttonLink ?: "https://play.google.com/store/apps/details?id=se.ixvalor.coop"

        binding.button.setOnClickListener {
            openStoreLink(buttonLink, this@RetirementActivity)
        }
    }

    // Opens Play Store links in the store app when it can handle them, otherwise falls back to a plain URL.
    private fun openStoreLink(buttonLink: String, activity: RetirementActivity) {
        // Only links containing the store host get the store-app intent; any other link becomes
        // null and goes straight to openUrl.
        val intent = if (buttonLink.contains("play.google.com")) {
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(buttonLink)
                setPackage("com.android.vending")
            }
        } else {
            null
        }?.takeIf {
            activity.packageManager.canResolveIntent(it)
        } ?: run {
            activity.openUrl(buttonLink)
            return
        }

        activity.startActivity(intent)
    }

    override fun finishScreen() {
        finish()
    }

    /**
     * Left empty so the system back button does not close this screen; it closes through
     * finishScreen.
     */
    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val coopComponent = getAppComponent()
        DaggerRetirementComponent.builder().coopComponent(coopComponent).build().inject(this)

        binding = RetirementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Comes after inject so the presenter is set, and after binding is assigned so view
        // callbacks made during the restore can reach the views.
        PresenterStateRestorer.restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")
    }

    companion object RetirementLauncher {

        fun createIntent(context: Context): Intent =
            Intent(context, RetirementActivity::class.java)
    }

}
