/*
 * Shows an engineering screen where the injected presenter fills one vertical layout with section
 * headers, a default-environment picker and one row per URL group, calling back through the
 * EnvironmentScreen methods. The binding is inflated first, then Dagger injects the presenter and
 * PresenterStateRestorer attaches it to this activity, so every callback finds its views in place.
 * Tapping a group row opens EvleRiaActivity for a result, and the edited group comes back to the
 * presenter in onActivityResult. Saving goes through a confirmation dialog and a saving state that
 * close() or showError() clear again, while leaving checks presenter.hasPendingChanges() first.
 */
package se.ixvalor.coop.feature.profilenavigation.externalengineeringmode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.melsanor.apputils.appcompat.ui.setCompoundDrawableEnd
import com.google.android.material.snackbar.Snackbar
import app.ixradex.boldSubstring
import app.ixradex.componentProvider
import app.ixradex.StringFormatter
import app.ixradex.setupToolbar
import app.ixradex.setupHomeButton
import app.core.BaseActivity
import app.core.BuildFlags
import app.binding.ExternalElroLinBinding
import di.DaggerExternalEngineeringActivityComponent
import app.environment.urls.EnvironmentView
import app.environment.urls.EnvironmentScreen
import app.environment.urls.EnvironmentUrlGroup
import api.environment.EnvironmentType
import api.environment.toLabel
import javax.inject.Inject
import presenterstate.PresenterStateRestorer
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.profilenavigation.elrolin.ElroLinActivity
import se.ixvalor.coop.feature.profilenavigation.externalengineeringmode.evleria.EvleRiaActivity
import se.ixvalor.coop.ui.SnackbarFactory.makeNegativeSnackbarText
import optional.Optional

class ExternalElroLinActivity : BaseActivity(), EnvironmentScreen {
    /**
     * Set only by the Dagger configure(this) call in onCreate; reading it before that line throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: EnvironmentView

    private var tapCount = 0
    private lateinit var binding: ExternalElroLinBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExternalElroLinBinding.inflate(layoutInflater)
        setContentView(binding.root)

        DaggerExternalEngineeringActivityComponent.builder().appComponent(this.componentProvider).build().configure(this)
        // Must come after injection, because it hands the already injected presenter to the
        // restorer under this fixed key.
        PresenterStateRestorer.restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")

        binding.toolbar.root.title = getString(R.string.engineering_mode)
        setupToolbar(binding.toolbar.root)
        // The close icon is the home button, which onOptionsItemSelected sends through
        // confirmExit().
        setupHomeButton(true, R.drawable.ic_close)
        // tapCount counts every toolbar tap and goes back to 0 on the fifth tap. The internal
        // screen opens only when isExplicitElroLinEnabled is set, but the counter resets
        // either way.
        binding.toolbar.root.setOnClickListener {
            // The fifth tap on the toolbar opens the internal engineering mode
            if (tapCount++ == 4) {
                tapCount = 0
                if (BuildFlags.isExplicitElroLinEnabled) {
                    startActivity(ElroLinActivity.newIntent(this))
                }
            }
        }
        // CompoundButton fires this listener on programmatic changes too, so setActionEnabled()
        // with a new value also reaches presenter.setCustomUrlsEnabled().
        binding.checkSwish.setOnCheckedChangeListener { _, isChecked ->
            presenter.setCustomUrlsEnabled(isChecked)
        }
        binding.saveEnvironmentsButton.setOnClickListener {
            confirmSaveChanges()
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, not only on create, so the screen closes whenever the flag is
        // off when it returns to the foreground.
        if (!BuildFlags.isElroLinEnabled) finish()
    }

    override fun onStop() {
        super.onStop()
        // A tap run started before the screen was left does not carry over; the five taps must all
        // happen in one visible stretch.
        tapCount = 0
        // Restores the save button label, its clickability and the hidden spinner if the screen is
        // left while a save is running.
        setSaving(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == android.R.id.home) {
        confirmExit()
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    /**
     * Back goes through confirmExit(), which finishes the activity itself, so the unsaved-changes
     * dialog is shown on a screen that is still open.
     */
    override fun onBackPressed() {
        confirmExit()
    }

    /**
     * The presenter's way to end the screen: it clears the saving state and reports RESULT_OK to
     * the caller.
     */
    override fun close() {
        setSaving(false)
        setResult(RESULT_OK)
        finish()
    }

    /**
     * addGroup, showSection and showDefaultEnvironment only append, so the presenter must clear
     * here before drawing the list again or rows would repeat.
     */
    override fun resetSections() {
        binding.environmentsLayout.removeAllViews()
    }

    /**
     * Makes the save button usable again, so the user can retry after the failure snackbar.
     */
    override fun showError() {
        setSaving(false)
        makeNegativeSnackbarText(
            binding.root,
            getString(R.string.engineering_urls_could_not_be_saved),
            Snackbar.LENGTH_SHORT
        ).show()
    }

    /**
     * Draws four rows, PROD, BETA, STAGE and DEV, and puts icon_check only on the one equal to the
     * optional's value; with BETA selected only the beta row has the icon, and with an empty
     * optional orNull() gives null and no row has it. A tap only tells the presenter the new type,
     * and the check moves only when the presenter redraws.
     */
    override fun showDefaultEnvironment(selectedDefaultEnvironment: Optional<EnvironmentType>) {
        val layout = layoutInflater.inflate(R.layout.item_external_engineering_default_environment, null)

        layout.findViewById<TextView>(R.id.default_environment_prod).also { prodItem ->
            prodItem.setCompoundDrawableEnd(
                if (selectedDefaultEnvironment.orNull() == EnvironmentType.PROD)
                    ContextCompat.getDrawable(this, R.drawable.icon_check)
                else null
            )
            prodItem.setOnClickListener {
                presenter.setDefaultEnvironment(EnvironmentType.PROD)
            }
        }

        layout.findViewById<TextView>(R.id.default_environment_beta).also { betaItem ->
            betaItem.setCompoundDrawableEnd(
                if (selectedDefaultEnvironment.orNull() == EnvironmentType.BETA)
                    ContextCompat.getDrawable(this, R.drawable.icon_check)
                else null
            )
            betaItem.setOnClickListener {
                presenter.setDefaultEnvironment(EnvironmentType.BETA)
            }
        }

        layout.findViewById<TextView>(R.id.default_environment_stage).also { stageItem ->
            stageItem.setCompoundDrawableEnd(
                if (selectedDefaultEnvironment.orNull() == EnvironmentType.STAGE)
                    ContextCompat.getDrawable(this, R.drawable.icon_check)
                else null
            )
            stageItem.setOnClickListener {
                presenter.setDefaultEnvironment(EnvironmentType.STAGE)
            }
        }

        layout.findViewById<TextView>(R.id.default_environment_dev).also { devItem ->
            devItem.setCompoundDrawableEnd(
                if (selectedDefaultEnvironment.orNull() == EnvironmentType.DEV)
                    ContextCompat.getDrawable(this, R.drawable.icon_check)
                else null
            )
            devItem.setOnClickListener {
                presenter.setDefaultEnvironment(EnvironmentType.DEV)
            }
        }

        binding.environmentsLayout.addView(layout)
    }

    override fun showSection(text: String) {
        val layout = layoutInflater.inflate(R.layout.item_external_engineering_category, null)
        layout.findViewById<TextView>(R.id.title).text = text
        binding.environmentsLayout.addView(layout)
    }

    /**
     * Appends a new row for the group on every call and does not update an existing one. The
     * selected flag only makes the label and URL bold.
     */
    override fun addGroup(environmentGroup: EnvironmentUrlGroup, selected: Boolean) {
        val layout = layoutInflater.inflate(R.layout.item_external_engineering_environment, null)

        val label = StringFormatter.getEnvironmentLabel(environmentGroup.groupBaseUrlType, this)
        layout.findViewById<TextView>(R.id.environment_name).also { view ->
            view.text = SpannableStringBuilder().append(label).also { baseUrlGroupNameSb ->
                if (selected) {
                    baseUrlGroupNameSb.boldSubstring(this, label)
                }
            }
        }

        // The `.let` has no `?`, so the block runs even when no entry is active and activeData is
        // null, which yields "-"; otherwise the first active entry gives its environment label, a
        // space and its URL.
        environmentGroup.environmentUrlDataWithStatus.firstOrNull { it.isActive }?.apiEnvironmentUrlData.let { activeData ->
            val url = if (activeData != null) "${activeData.environmentType.toLabel()} ${activeData.url}" else "-"
            layout.findViewById<TextView>(R.id.environment_url).also { view ->
                view.text = SpannableStringBuilder().append(url).also { activeUrlSb ->
                    if (selected) {
                        activeUrlSb.boldSubstring(this, url)
                    }
                }
            }
        }

        // A tap anywhere on the row opens the edit screen with this group.
        layout.findViewById<View>(R.id.root).also { view ->
            view.setOnClickListener {
                openEvleRia(environmentGroup)
            }
        }
        binding.environmentsLayout.addView(layout)
    }

    /**
     * Changing the checkbox here also triggers its change listener from onCreate.
     */
    override fun setActionEnabled(enabled: Boolean) {
        binding.checkSwish.isChecked = enabled
    }

    private fun openEvleRia(environmentGroup: EnvironmentUrlGroup) {
        // The 4564 request code must match the check in onActivityResult, or the edited group
        // would be dropped.
        startActivityForResult(
            EvleRiaActivity(this, environmentGroup),
            4564
        )
    }

    private fun confirmSaveChanges() {
        // Cancel does nothing; confirming switches to the saving state before applyEnvironments(),
        // so the button cannot be pressed twice while the presenter works.
        AlertDialog.Builder(this)
            .setTitle(R.string.external_engineering_mode_save_changes_dialog_title)
            .setMessage(R.string.external_engineering_mode_save_changes_dialog_message)
            .setPositiveButton(R.string.external_engineering_mode_save_changes_dialog_positive) { _, _ ->
                setSaving(true)
                presenter.applyEnvironments()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun confirmExit() {
        // With no pending changes the screen closes at once; otherwise confirming the dialog
        // finishes without applying, so unsaved edits are discarded.
        if (presenter.hasPendingChanges()) {
            AlertDialog.Builder(this)
                .setTitle(R.string.external_engineering_mode_unsaved_changes_dialog_title)
                .setMessage(R.string.external_engineering_mode_unsaved_changes_dialog_message)
                .setPositiveButton(R.string.external_engineering_mode_unsaved_changes_dialog_positive) { _, _ ->
                    finish()
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        } else {
            finish()
        }
    }

    /**
     * While saving, the label is removed and clicks are blocked while the spinner shows; false
     * puts the label back and allows clicks again.
     */
    private fun setSaving(isSaving: Boolean) {
        binding.saveEnvironmentsButton.also {
            it.text = if (isSaving) null else getString(R.string.engineering_save_environments)
            it.isClickable = !isSaving
        }
        if (isSaving) binding.saveEnvironmentsLoading.show()
        else binding.saveEnvironmentsLoading.hide()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from other requests or any result code other than RESULT_OK are ignored, so a
        // cancelled edit leaves the group as it was.
        val result = if (requestCode == 4564 && resultCode == RESULT_OK) data else null
        if (result != null) {
            // The group is read under the "ZalraBexActivity.result" key, so the edit screen
            // has to put its result under exactly this key. If the extra is missing, nothing is
            // updated.
            result.getParcelableExtra<EnvironmentUrlGroup>("ZalraBexActivity.result")?.also { environment ->
                presenter.updateEnvironmentGroup(environment)
            }
        }
    }

    companion object {
        /**
         * Builds a plain explicit intent without extras; everything the screen shows comes from
         * the presenter.
         */
        fun createIntent(context: Context) =
            Intent(context, ExternalElroLinActivity::class.java)
    }
}
