/*
 * Collects either a personal or an organisation registration number, chosen by a boolean intent
 * extra that defaults to personal. The flag drives the injected module, the title, hint and format
 * texts, the input length limit, the error and failure messages, and the tracked screen. The
 * presenter is attached in onCreate and detached in onDestroy, started and stopped with onStart
 * and onStop, and its state is saved and restored under one bundle key. The activity finishes with
 * RESULT_OK on successful registration and with RESULT_CANCELED on back or toolbar home.
 */
package se.ixvalor.coop.feature.registrationnumber

import android.app.Activity
import android.os.Bundle
import android.text.InputFilter
import android.view.MenuItem
import android.view.View
import app.ixradex.ActivityComponentProvider
import app.ixradex.ToolbarHelper
import app.core.BaseActivity
import app.core.RegistrationNumberValidator
import app.binding.RegistrationNumberBinding
import javax.inject.Inject
import registrationdi.RegistrationNumberInjection
import registrationdi.RegistrationNumberModule
import registrationmvp.RegistrationNumberPresenter
import registrationmvp.RegistrationNumberView
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.SnackbarFactory
import app.screen.Screen
import common.util.showKeyboard

class RegistrationNumberActivity : BaseActivity(), RegistrationNumberView {

  @Inject
  lateinit var presenter: RegistrationNumberPresenter

  private lateinit var binding: RegistrationNumberBinding
  /**
   * This is set in onCreate before anything reads it; until then it is false.
   */
  private var isCompanyUser: Boolean = false

  /**
   * Lazy because binding is not inflated when the activity is constructed; its first use is in
   * onCreate, after inflation.
   */
  private val textWatcher by lazy {
    RegistrationNumberValidator.createTextWatcher(binding.registrationNumberInput, IsCompanyUserProvider(this))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    isCompanyUser = intent.getBooleanExtra("IsCompanyUser.key", false)

    // The flag is passed into the module, so the injected graph differs between company and
    // personal users.
    RegistrationNumberInjection.builder().appComponent(ActivityComponentProvider[this]).registrationNumberModule(RegistrationNumberModule(isCompanyUser)).build().inject(this)

    binding = RegistrationNumberBinding.inflate(layoutInflater)

    setContentView(binding.contentLayout)

    presenter.attachView(this)
    // On first launch savedInstanceState is null, so null is passed as the state; the view is
    // attached before any state is restored.
    presenter.restoreState(savedInstanceState?.getParcelable("se.meldenia.coop:PRESENTER_STATE"))

    binding.toolbar.root.title = ""
    ToolbarHelper.setupToolbar(this, binding.toolbar.root)
    ToolbarHelper.setHomeAsUp(this, true, R.drawable.ic_close)

    binding.saveBtn.setOnClickListener { submitNumber(it) }

    if (isCompanyUser) {
      binding.title.text = getString(R.string.registration_number_please_fill_org)
      binding.registrationNumberLayout.hint = getString(R.string.registration_org_number)
      // Company users get no format hint, so the text is blanked.
      binding.registrationNumberFormat.text = ""
    } else {
      binding.title.text = getString(R.string.registration_number_please_fill)
      binding.registrationNumberLayout.hint = getString(R.string.registration_number)
      binding.registrationNumberFormat.text = getString(R.string.registration_number_format)
    }

    // The length filter caps typing at the number of characters expected for the current mode.
    val maxLength = RegistrationNumberValidator.getExpectedLength(isCompanyUser)
    binding.registrationNumberInput.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    binding.registrationNumberInput.addTextChangedListener(textWatcher)

    binding.registrationNumberInput.requestFocus()
    binding.registrationNumberInput.showKeyboard()
  }

  override fun onBackPressed() {
    setResult(Activity.RESULT_CANCELED)
    finish()
  }

  /**
   * The presenter is detached after the base teardown, and only when the activity is destroyed,
   * not when it is stopped.
   */
  override fun onDestroy() {
    super.onDestroy()
    presenter.detachView()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return if (item.itemId == android.R.id.home) {
      setResult(Activity.RESULT_CANCELED)
      finish()
      true
    } else {
      super.onOptionsItemSelected(item)
    }
  }

  private fun submitNumber(v: View) {
    presenter.onSaveClicked(binding.registrationNumberInput.text.toString())
  }

  override fun onResume() {
    super.onResume()
    val screen = if (isCompanyUser) {
      Screen.AddOrgNumber()
    } else {
      Screen.AddPersonalNumber()
    }
    firebaseTracker.logScreen(this, screen)
  }

  /**
   * Stored under the same key that onCreate reads, so presenter state survives recreation.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putParcelable("se.meldenia.coop:PRESENTER_STATE", presenter.saveState())
  }

  override fun onStart() {
    super.onStart()
    presenter.start()

    // Each start resets the save button to idle, so a spinner left over from before the activity
    // was stopped does not stay visible.
    binding.saveBtn.isClickable = true
    binding.saveBtnText.visibility = View.VISIBLE
    binding.saveBtnLoading.visibility = View.GONE
  }

  override fun onStop() {
    super.onStop()
    presenter.stop()
  }

  override fun showInvalidNumberError() {
    binding.registrationNumberLayout.error = if (isCompanyUser) getString(R.string.registration_org_number_invalid) else getString(R.string.registration_number_invalid)
  }

  override fun clearError() {
    binding.registrationNumberLayout.error = null
  }

  override fun showLoading() {
    binding.saveBtn.isClickable = false
    binding.saveBtnText.visibility = View.GONE
    binding.saveBtnLoading.visibility = View.VISIBLE
  }

  /**
   * On failure the button returns to idle so the user can retry, and the message is chosen by
   * mode.
   */
  override fun showFailure() {
    binding.saveBtn.isClickable = true
    binding.saveBtnText.visibility = View.VISIBLE
    binding.saveBtnLoading.visibility = View.GONE
    val messageTxt = if (isCompanyUser) getString(R.string.registration_org_number_failure) else getString(R.string.registration_number_failure)
    SnackbarFactory.makeNegativeSnackbarText(binding.toolbar.root, messageTxt, 0).show()
  }

  override fun onRegistrationSuccess() {
    setResult(Activity.RESULT_OK)
    finish()
  }

  // Reads the activity's current company-user flag for the text watcher
  private class IsCompanyUserProvider(private val activity: RegistrationNumberActivity) : () -> Boolean {
    /**
     * The field is read on every call, so the text watcher sees the value set in onCreate.
     */
    override fun invoke(): Boolean = activity.isCompanyUser
  }

  companion object
}
