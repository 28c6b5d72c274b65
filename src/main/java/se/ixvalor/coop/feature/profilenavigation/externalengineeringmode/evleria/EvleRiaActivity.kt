/*
 * Shows a group of API environment URLs passed in the launch intent and lets the user pick one or
 * add a custom URL. When the user leaves, it returns the presenter's group as the activity result.
 * onCreate reads the group from the intent, builds a Dagger component with it, injects the
 * presenter and then restores presenter state. The presenter answers through EnvironmentView.
 * showEnvironmentUrlGroup rebuilds the list, and setEnvironmentUrlGroup sets RESULT_OK with the
 * group and finishes. Row taps go to applyUrlData, and URLs from AddUrlDialogFragment go to
 * addCustomUrl.
 */
package se.ixvalor.coop.feature.profilenavigation.externalengineeringmode.evleria

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import presenterstate.PresenterStateRestorer
import app.core.BaseActivity
import app.core.BuildFlags
import app.binding.ExternalElroLinEditBinding
import di.DaggerEvleRiaComponent
import api.environment.ApiEnvironmentUrlData
import api.environment.ApiEnvironmentUrlDataWithStatus
import api.environment.EnvironmentType
import api.environment.isRecipeOrShoppingType
import api.environment.toLabel
import app.ixradex.ActivityComponentProvider
import app.ixradex.StringFormatter
import app.ixradex.setupToolbar
import extensions.showHomeAsUp
import java.util.Comparator
import javax.inject.Inject
import app.cart7.EnvironmentPresenterContract
import app.cart7.EnvironmentView
import se.ixvalor.coop.R
import app.environment.urls.EnvironmentUrlGroup

class EvleRiaActivity : BaseActivity(), AddUrlDialogFragment.UrlListener, EnvironmentView {
    @Inject
    lateinit var presenter: EnvironmentPresenterContract

    private lateinit var binding: ExternalElroLinEditBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // checkNotNull throws IllegalStateException when the extra is missing or is not an
        // EnvironmentUrlGroup, so the activity cannot start without a group.
        val availableEnvironments: EnvironmentUrlGroup = checkNotNull(intent.getParcelableExtra<Parcelable>(KEY_AVAILABLE_ENVIRONMENTS) as? EnvironmentUrlGroup)

        // The presenter is lateinit, so injection must happen before any use of it, including the
        // restore call below.
        DaggerEvleRiaComponent.builder()
            .withAppComponent(ActivityComponentProvider[this])
            .withEnvironmentUrlGroup(availableEnvironments)
            .build()
            .inject(this)

        binding = ExternalElroLinEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs after injection and setContentView because it is handed the injected presenter and
        // this activity as the view.
        PresenterStateRestorer.restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")

        binding.toolbar.root.setTitle(StringFormatter.getEnvironmentLabel(availableEnvironments.groupBaseUrlType, this))
        setupToolbar(binding.toolbar.root)
        showHomeAsUp(true)

        // The navigation icon goes through onBackPressed, so it also hands the group back as the
        // result.
        binding.toolbar.root.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is checked on every resume, so the screen closes even when the user returns to
        // it after the flag has turned off.
        if (!BuildFlags.isElroLinEnabled) {
            finish()
        }
    }

    private fun clearEnvironmentViews() {
        binding.environmentsLayout.removeAllViews()
    }

    private fun populateEnvironments(environmentUrlGroup: EnvironmentUrlGroup) {
        // sortedWith is a stable sort. PROD entries come first, and the others keep their relative
        // order. For example, [TEST, PROD, DEV] becomes [PROD, TEST, DEV].
        environmentUrlGroup.environmentUrlDataWithStatus.sortedWith(ProdFirstComparator()).forEach {
            addEnvironmentView(it.apiEnvironmentUrlData, it.isActive)
        }
    }

    private fun addEnvironmentView(environmentUrlData: ApiEnvironmentUrlData, isActive: Boolean) {
        val environmentView = layoutInflater.inflate(R.layout.item_external_engineering_selectable, null)
        // The check mark appears only on rows whose status is active.
        environmentView.findViewById<ImageView>(R.id.check_mark).visibility = if (isActive) View.VISIBLE else View.GONE
        // The row text is the environment label, a space and the URL.
        environmentView.findViewById<TextView>(R.id.environment_name).text = environmentUrlData.environmentType.toLabel() + ' ' + environmentUrlData.url
        environmentView.findViewById<LinearLayout>(R.id.root).setOnClickListener { onEnvironmentClicked(environmentUrlData) }
        binding.environmentsLayout.addView(environmentView)
    }

    private fun onEnvironmentClicked(environmentUrlData: ApiEnvironmentUrlData) {
        selectUrl(environmentUrlData)
    }

    private fun onAddUrlClicked() {
        showAddUrlDialog()
    }

    private fun showAddUrlDialog() {
        val addUrlDialog = AddUrlDialogFragment()
        // The listener is set directly. After recreation the dialog falls back to the activity,
        // which is itself a UrlListener.
        addUrlDialog.setListener(this)
        addUrlDialog.show(supportFragmentManager, "AddUrlDialog.tag")
    }

    /**
     * super is not called. The result and finish() come from setEnvironmentUrlGroup instead.
     */
    override fun onBackPressed() {
        setEnvironmentUrlGroup(presenter.getEnvironmentUrlGroup())
    }

    override fun setEnvironmentUrlGroup(environmentUrlGroup: EnvironmentUrlGroup) {
        val intent = Intent()
        // The caller must read the result under this exact key.
        intent.putExtra("ZalraBexActivity.result", environmentUrlGroup)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun selectUrl(apiEnvironmentUrlData: ApiEnvironmentUrlData) {
        presenter.applyUrlData(apiEnvironmentUrlData)
    }

    override fun onUrlEntered(url: String) {
        presenter.addCustomUrl(url)
    }

    override fun showEnvironmentUrlGroup(environmentUrlGroup: EnvironmentUrlGroup) {
        // Removing the old rows first keeps repeated calls from duplicating entries.
        clearEnvironmentViews()
        populateEnvironments(environmentUrlGroup)

        // The add button is visible only for recipe or shopping group types. Its click listener is
        // set again on each call.
        binding.addUrlButton.visibility = if (environmentUrlGroup.groupBaseUrlType.isRecipeOrShoppingType()) View.VISIBLE else View.GONE
        binding.addUrlButton.setOnClickListener { onAddUrlClicked() }
    }

    // Production environments are listed first
    internal class ProdFirstComparator : Comparator<ApiEnvironmentUrlDataWithStatus> {
        /**
         * Entries are compared with b's flag first, so a PROD entry sorts ahead. For example, if a
         * is PROD and b is TEST, compareValues(false, true) gives -1 and a comes first. A null
         * entry counts as not PROD.
         */
        override fun compare(a: ApiEnvironmentUrlDataWithStatus?, b: ApiEnvironmentUrlDataWithStatus?): Int {
            val is2Prod: Boolean = b?.apiEnvironmentUrlData?.environmentType == EnvironmentType.PROD
            val is1Prod: Boolean = a?.apiEnvironmentUrlData?.environmentType == EnvironmentType.PROD
            return compareValues(is2Prod, is1Prod)
        }
    }

    companion object {
        /**
         * invoke writes this key and onCreate reads it, so both must use the same value.
         */
        private const val KEY_AVAILABLE_ENVIRONMENTS = "EvleRiaActivity.availableEnvironments.key"

        /**
         * Use as EvleRiaActivity(context, group) to build a launch intent carrying the
         * group under the key read in onCreate.
         */
        operator fun invoke(context: Context, environmentUrlGroup: EnvironmentUrlGroup): Intent {
            return Intent(context, EvleRiaActivity::class.java).apply {
                putExtra(KEY_AVAILABLE_ENVIRONMENTS, environmentUrlGroup)
            }
        }
    }
}
