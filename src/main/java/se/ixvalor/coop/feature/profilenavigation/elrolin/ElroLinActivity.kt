/*
 * Engineering screen for inspecting and resetting stored app data, picking a scan-and-pay build
 * flavor and toggling the bonus-model feature. The activity injects an ElroLinView presenter,
 * restores its saved state, and wires each row to a presenter call; the destructive resets go
 * through a confirmation dialog first. The presenter reports back through the ElroLinScreen
 * callbacks (showAppDataStatus, showEnvironment, showBonusModelFeatureEnabled, showZipcode,
 * showPickupStore), which only update views. The screen closes itself on every resume while
 * BuildFlags.isElroLinAllowed() is false.
 */
package se.ixvalor.coop.feature.profilenavigation.elrolin

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import api.environment.ApiFlavor
import app.binding.ElroLinBinding
import app.core.BaseActivity
import app.core.BuildFlags
import app.elrolin.AppDataStatus
import app.elrolin.ElroLinScreen
import app.elrolin.ElroLinView
import app.retry.RxFunctions
import app.ixradex.provide
import app.ixradex.setupHomeButton
import app.ixradex.setupToolbar
import com.melsanor.apputils.appcompat.ui.setCompoundDrawableEnd
import com.melsanor.apputils.appcompat.ui.setCompoundDrawableEndRes
import com.melsanor.apputils.appcompat.ui.setCompoundDrawableStartRes
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawables
import elrolin.DaggerElroLinComponent
import javax.inject.Inject
import presenterstate.PresenterStateRestorer
import se.meldenia.scanandpay.module.BuildFlavor
import se.ixvalor.common.R as CommonR
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.profilenavigation.externalengineeringmode.ExternalElroLinActivity

internal class ElroLinActivity : BaseActivity(), ElroLinScreen {
    companion object {
        /**
         * Builds an explicit intent with no extras, so callers need to supply nothing else to open
         * the screen.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, ElroLinActivity::class.java)
        }
    }

    @Inject
    lateinit var presenter: ElroLinView

    private lateinit var binding: ElroLinBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ElroLinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection has to run before the state restore and before any listener fires, because
        // presenter is lateinit and reading it earlier throws
        // UninitializedPropertyAccessException.
        DaggerElroLinComponent
            .builder()
            .setComponent(provide())
            .build()
            .inject(this)
        // Comes after injection because it needs the presenter instance; the saved state is stored
        // under this fixed key.
        PresenterStateRestorer.restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")

        binding.toolbar.root.title = getString(R.string.engineering_mode)
        setupToolbar(binding.toolbar.root)
        setupHomeButton(true, R.drawable.ic_close)

        // When the flag is off the section is GONE, so it takes no layout space and its button
        // never gets a listener.
        if (BuildFlags.isEnvironmentChangeEnabled()) {
            binding.environmentsWrapper.visibility = View.VISIBLE
            binding.changeEnvironmentsButton.setOnClickListener {
                openExternalMode()
            }
        } else {
            binding.environmentsWrapper.visibility = View.GONE
        }
        binding.apiModeReset.setOnClickListener { onClearSessionClicked() }
        binding.appDataOnboarding.setOnClickListener { confirmClearOnboarding() }
        binding.appDataMyOffersInfo.setOnClickListener { confirmClearInfoBubble() }
        binding.appDataTimeWindow.setOnClickListener { confirmClearTimeWindow() }
        binding.appDataOnboardingCampaign.setOnClickListener { runUpdateAction() }
        binding.appDataOnboardingFeature.setOnClickListener { runSecondAction() }
        // Items are the BuildFlavor names in enum declaration order, so a spinner position equals
        // the flavor's ordinal; showEnvironment relies on this.
        binding.scanAndPaySpinner.adapter =
            ArrayAdapter(
                this,
                android.R.layout.simple_spinner_item,
                BuildFlavor.values().map { it.name }
            ).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
        binding.scanAndPaySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // The name is turned back into the enum with valueOf; a non-String item gives null
                // and no environment is set.
                val selectedEnvironment = (parent.getItemAtPosition(position) as? String)?.let {
                    BuildFlavor.valueOf(it)
                }
                if (selectedEnvironment != null) {
                    presenter.setEnvironment(selectedEnvironment)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
        // Setting isChecked from showBonusModelFeatureEnabled also fires this listener when the
        // value changes, so the presenter gets the same value back.
        binding.bonusModelFeatureSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter.setBonusModelFeatureEnabled(isChecked)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Checked on every resume, not only at creation, so returning to the screen after the flag
     * turned false closes it.
     */
    override fun onResume() {
        super.onResume()
        if (!BuildFlags.isElroLinAllowed()) {
            finish()
        }
    }

    /**
     * Clears the end drawable first, then sets the check icon and tints it with the accent colour.
     */
    override fun showPickupStore(apiFlavor: ApiFlavor?) {
        val compoundDrawableColor = ContextCompat.getColor(this, CommonR.color.colorAccent)
        binding.apiModeHybris.setCompoundDrawableEnd(null)
        val drawableStart = ColorStateList.valueOf(compoundDrawableColor)
        binding.apiModeHybris.setCompoundDrawableEndRes(R.drawable.icon_check)
        binding.apiModeHybris.tintCompoundDrawables(drawableStart)
    }

    /**
     * A red row stays clickable and a gray row is disabled, so the gray rows' clear actions cannot
     * run; the time-window row is always red.
     */
    override fun showAppDataStatus(appDataStatus: AppDataStatus) {
        if (appDataStatus.isOnboarded) {
            binding.appDataOnboarding.applyRedStatus()
        } else {
            binding.appDataOnboarding.applyGrayStatus()
        }
        if (appDataStatus.hasDismissedMyOffersInfo) {
            binding.appDataMyOffersInfo.applyRedStatus()
        } else {
            binding.appDataMyOffersInfo.applyGrayStatus()
        }
        binding.appDataTimeWindow.applyRedStatus()
    }

    /**
     * Works only while the adapter keeps enum order, where position equals ordinal.
     */
    override fun showEnvironment(buildFlavor: BuildFlavor) {
        binding.scanAndPaySpinner.setSelection(buildFlavor.ordinal)
    }

    override fun showBonusModelFeatureEnabled(isBonusModelFeatureEnabled: Boolean) {
        binding.bonusModelFeatureSwitch.isChecked = isBonusModelFeatureEnabled
    }

    /**
     * A null zipcode shows the not-logged-in string.
     */
    override fun showZipcode(userZipcode: String?) {
        binding.user.text = userZipcode ?: getString(R.string.engineering_mode_not_logged_in)
    }

    /**
     * SRC_ATOP tints the drawable while keeping its shape, so the start icon and the text both
     * turn red.
     */
    private fun TextView.applyRedStatus() {
        val redColor = ContextCompat.getColor(this@ElroLinActivity, CommonR.color.red)
        setCompoundDrawableStartRes(R.drawable.ic_close)
        setTextColor(redColor)
        tintCompoundDrawables(ColorStateList.valueOf(redColor), PorterDuff.Mode.SRC_ATOP)
        isClickable = true
        isEnabled = true
    }

    /**
     * Disabling the view as well as making it non-clickable stops the click listener set in
     * onCreate from firing.
     */
    private fun TextView.applyGrayStatus() {
        val grayColor = ContextCompat.getColor(this@ElroLinActivity, CommonR.color.gray)
        setCompoundDrawableStartRes(R.drawable.ic_close)
        setTextColor(grayColor)
        tintCompoundDrawables(ColorStateList.valueOf(grayColor), PorterDuff.Mode.SRC_ATOP)
        isClickable = false
        isEnabled = false
    }

    private fun openExternalMode() {
        with(ExternalElroLinActivity.createIntent(this)) {
            startActivity(this)
        }
    }

    /**
     * Passing null to setPickupStore is how this row clears the selection.
     */
    private fun onClearSessionClicked() {
        presenter.setPickupStore(null)
    }

    /**
     * Only the positive button runs the reset; the negative button does nothing except let the
     * dialog dismiss.
     */
    private fun confirmClearTimeWindow() {
        AlertDialog.Builder(this)
            .setTitle("Rensa reserverad tid?")
            .setMessage("Är du säker på att du vill rensa reserverad tid?")
            .setPositiveButton(R.string.ok) { dialog, _ -> resetTimeWindow() }
            .setNegativeButton(R.string.cancel) { dialog, _ -> }
            .show()
    }

    /**
     * ignoreElements drops any emitted items so only completion or error matters, and errors go to
     * TimeWindowErrorHandler. The subscription result is not kept, so nothing disposes it when the
     * activity finishes.
     */
    private fun resetTimeWindow()  {
        presenter.observeCartDeleted()
            .ignoreElements()
            .subscribe(RxFunctions.noOpAction(), TimeWindowErrorHandler<Any>())
    }

    /**
     * Gives haptic feedback on the root view and then asks the presenter to reset the cached
     * value.
     */
    private fun runUpdateAction() {
        binding.root.performHapticFeedback(16)
        presenter.resetCachedIntValue()
    }

    private fun runSecondAction() {
        binding.root.performHapticFeedback(16)
        presenter.resetRequestedIntValue()
    }

    /**
     * A confirmation dialog comes first because the reset clears persisted onboarding status.
     */
    private fun confirmClearOnboarding() {
        AlertDialog.Builder(this)
            .setTitle("Rensa onboardingstatus?")
            .setMessage("Är du säker på att du vill rensa persisterad onboardingstatus?")
            .setPositiveButton(R.string.ok) { dialog, _ -> clearOnboardingStatus() }
            .setNegativeButton(R.string.cancel) { dialog, _ -> }
            .show()
    }

    private fun clearOnboardingStatus() {
        presenter.resetOnboarding()
    }

    /**
     * Confirmed like the onboarding reset; only the positive button clears the info-bubble
     * preference.
     */
    private fun confirmClearInfoBubble() {
        AlertDialog.Builder(this)
            .setTitle("Rensa visningsstatus mina erbjudandens info-bubbla?")
            .setMessage("Är du säker på att du vill rensa den persisterade statusen för info-bubblan?")
            .setPositiveButton(R.string.ok) { dialog, _ -> clearInfoBubbleStatus() }
            .setNegativeButton(R.string.cancel) { dialog, _ -> }
            .show()
    }

    private fun clearInfoBubbleStatus() {
        presenter.resetBonusPreference()
    }
}
