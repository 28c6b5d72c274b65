/*
 * Sends an auto start token to the BankID app on the same device and returns the outcome to the
 * caller as a boolean extra under "AuthenticationSuccessful.result", with RESULT_OK as the result
 * code in both the success and the failure path. onCreate injects the presenter, inflates the
 * binding and then restores presenter state. From then on the presenter drives the screen through
 * the BankIdPresenterView callbacks. showMessage, launchBankId and showErrorState all write to the
 * binding, so none of them may run before onCreate has inflated it.
 */
package se.ixvalor.coop.feature.bankid

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import auth.identity.BankIdStatusResult
import app.bankid2.BankIdPresenterView
import app.bankid2.BankIdView
import app.bankid.BankIdComponent
import app.core.BaseActivity
import databinding.BankIdBinding
import app.ixradex.ActivityComponentProvider
import app.ixradex.ToolbarHelper
import javax.inject.Inject
import presenterstate.PresenterStateRestorer
import se.ixvalor.coop.R

/**
 * Sends the auto start token to the BankID app on the same device. Whether the
 * authentication succeeded is returned as the activity result.
 */
class BankIdActivity : BaseActivity(), BankIdPresenterView {

    /**
     * Set by the component's inject call in onCreate; reading it any earlier throws, because it is
     * lateinit.
     */
    @Inject
    lateinit var presenter: BankIdView

    private lateinit var binding: BankIdBinding

    companion object IntentFactory {
        /**
         * The intent carries no extras; the only thing that comes back is the activity result set
         * before finish.
         */
        fun createIntent(context: Context): Intent = Intent(context, BankIdActivity::class.java)
    }

    /**
     * Shown when no installed app can handle the BankID view intent. OK runs the back action
     * without setting a result, so the caller gets the platform default RESULT_CANCELED unless a
     * result was already set.
     */
    private fun showNotInstalledDialog() {
        AlertDialog.Builder(this)
                .setTitle(R.string.bank_id_not_installed_title)
                .setMessage(R.string.bank_id_not_installed_description)
                .setPositiveButton(R.string.ok) { _, _ ->
                    onBackPressed()
                }
                .show()
    }

    override fun showBankIdStatus(result: BankIdStatusResult) {
        Intent().run {
            putExtra("AuthenticationSuccessful.result", true)
            setResult(RESULT_OK, this)
        }
        finish()
    }

    override fun showMessage(messageId: Int) {
        binding.statusText.text = getString(messageId)
    }

    override fun launchBankId(autoStartToken: String) {
        val bankIdIntent = Intent()
        bankIdIntent.action = Intent.ACTION_VIEW
        bankIdIntent.data = Uri.parse("https://app.bankid.com/?autostarttoken=" + autoStartToken + "&redirect=null")
        // Opens BankID in its own task instead of on top of this activity's task.
        bankIdIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        presenter.retry()

        binding.statusText.setText(getString(R.string.bank_id_waiting))
        // startActivity throws ActivityNotFoundException when no app handles the view intent;
        // catching it shows the dialog instead of crashing.
        try {
            startActivity(bankIdIntent)
        } catch (e: ActivityNotFoundException) {
            showNotInstalledDialog()
        }
    }

    /**
     * Hides the progress and status text so only the dialog is visible. Because the dialog cannot
     * be cancelled, OK is the only way out, and it sets the false result.
     */
    override fun showErrorState(throwable: Throwable) {
        binding.progress.hide()
        binding.statusText.visibility = View.GONE
        AlertDialog.Builder(this)
            .setTitle(R.string.bank_id_session_error_title_generic)
            .setMessage(R.string.bank_id_session_status_error)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ ->
                Intent().run {
                    putExtra("AuthenticationSuccessful.result", false)
                    setResult(RESULT_OK, this)
                }
                finish()
            }
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first, because the restore call at the end of onCreate uses the
        // presenter.
        BankIdComponent.builder()
                .appComponent(ActivityComponentProvider.get(this))
                .build()
                .inject(this)

        binding = BankIdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.root.title = ""
        val materialToolbar = binding.toolbar.root
        ToolbarHelper.setupToolbar(this, materialToolbar, true)
        // The up button is shown as a close icon, and onOptionsItemSelected maps it to the back
        // action.
        ToolbarHelper.setHomeAsUp(this, true, R.drawable.ic_close)
        showMessage(R.string.bank_id_starting)

        // Runs last so that both the presenter and the binding exist before any restored state
        // reaches the view callbacks.
        PresenterStateRestorer.restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
