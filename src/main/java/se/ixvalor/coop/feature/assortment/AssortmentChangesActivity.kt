/*
 * Lists cart entries removed by an assortment change and lets the user confirm them. createIntent
 * packs the entries, zip code and pickup store into extras. onCreate reads those extras to build
 * the injection module, then wires up the view model, toolbar and list, and observes the saving
 * state and the retry event. onStart loads rows once into the adapter, or closes with
 * RESULT_CANCELED when both zip code and store are missing or there are no products. Confirming
 * calls persistSelection, and a retry event returns RESULT_OK with the store.
 */
package se.ixvalor.coop.feature.assortment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import obviria.PickupCart
import app.core.BaseActivity
import app.core.CheckoutResult
import app.binding.CartChangesBinding
import app.ixradex.ActivityComponentProvider
import app.ixradex.ToolbarHelper
import app.ixradex.setupToolbar
import app.ixradex.FloatUtils
import javax.inject.Inject
import logging.Logger
import occ.model.CartEntryRemoval
import occ.model.OccPickupStore
import app.screen.Screen
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.SectionDividerDecoration
import se.ixvalor.coop.feature.assortment.AssortmentRow as AssortmentChangesListItem

class AssortmentChangesActivity : BaseActivity() {
    companion object {
        private const val KEY_PRODUCTS = "key_products.key"
        private const val KEY_ZIPCODE = "key_zipcode.key"
        private const val KEY_STORE = "key_store.key"

        /**
         * The three extras written here are the ones the read helpers below read back under the
         * same keys.
         */
        fun createIntent(
            context: Context,
            basePickupStore: OccPickupStore?,
            items: List<CartEntryRemoval>,
            zipCode: String?
        ) = Intent(context, AssortmentChangesActivity::class.java).apply {
            putExtra(KEY_PRODUCTS, FloatUtils.toArrayList(items))
            putExtra(KEY_ZIPCODE, zipCode)
            putExtra(KEY_STORE, basePickupStore)
        }

        /**
         * Reads the store from a result intent, such as the one the retry observer sets. A null
         * intent, null extras or a missing store all give null.
         */
        fun getStoreFromIntent(intent: Intent?) = intent?.run { getStoreFromBundle(extras) }

        fun getStoreFromBundle(bundle: Bundle?) = bundle?.getParcelable<OccPickupStore?>(KEY_STORE)
    }

    @Inject
    lateinit var viewModelFactory: CheckoutResult
    private lateinit var assortmentChangesViewModel: AssortmentViewModel
    private lateinit var adapter: AssortmentAdapter
    private lateinit var binding: CartChangesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appComponent = ActivityComponentProvider.getAppComponent(this)
        // Injection must happen before viewModelFactory is used below. The module is built from
        // this intent's extras, so they must be present when the activity is created.
        DaggerAssortmentComponent.builder()
                .setAppComponent(appComponent)
                .setAssortmentChangesModule(PickupCart(readZipcodeExtra(), readProductsExtra(), readStoreExtra()))
                .build()
                .inject(this)

        binding = CartChangesBinding.inflate(layoutInflater).apply {
            setContentView(container)
            toolbar.setTitle(getString(R.string.assortment_changes_title))
            this@AssortmentChangesActivity.setupToolbar(toolbar, true)
            ToolbarHelper.setHomeAsUp(this@AssortmentChangesActivity, true, R.drawable.ic_close)
        }
        // The view model is scoped to this activity, so the same instance is returned when
        // onCreate runs again after a configuration change.
        assortmentChangesViewModel = ViewModelProvider(this, viewModelFactory)[AssortmentViewModel::class.java]
        adapter = AssortmentAdapter(context = this)
        binding.recyclerView.apply {
            val layoutManager = LinearLayoutManager(this@AssortmentChangesActivity)
            setLayoutManager(layoutManager)
            adapter = this@AssortmentChangesActivity.adapter
            // Product rows (view type 11) get dividers
            val sectionViewTypes = listOf(11)
            addItemDecoration(SectionDividerDecoration(this@AssortmentChangesActivity, sectionViewTypes, 16, 16))
        }
        binding.saveButton.setOnClickListener { onConfirmClick(it) }
        assortmentChangesViewModel.savingState.observe(this, Observer {
            // The value is nullable, so only true turns loading on; null and false both restore
            // the idle button.
            setLoading(it == true)
        })

        // A retry ends the screen with RESULT_OK and hands back the incoming store extra under the
        // key that getStoreFromIntent reads.
        assortmentChangesViewModel.retryEvent.observe(this, Observer {
            val data = Intent().apply {
                putExtra(KEY_STORE, readStoreExtra())
            }
            setResult(Activity.RESULT_OK, data)
            finish()
        })
    }

    override fun onOptionsItemSelected(item: MenuItem) = when {
        item.itemId == android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        firebaseTracker.logScreen(this, Screen.AssortmentChangesConfirmation())
    }

    /**
     * This runs on every start, not only on creation, so rows are requested again each time the
     * screen becomes visible.
     */
    override fun onStart() {
        super.onStart()
        val products = readProductsExtra()
        // Requires a zip code or a store, plus a non-empty product list. For example, a null zip
        // code with a store and one product loads rows, while an empty product list cancels the
        // screen.
        if ((readZipcodeExtra() != null || readStoreExtra() != null) &&
                products != null &&
                products.isNotEmpty()) {
            // Only the first emission is used. On error the list is replaced with a single Spacer
            // row and the error is logged.
            assortmentChangesViewModel.getAssortmentItems()
                    .take(1)
                    .subscribe({
                       adapter.submitItems(it)
                    }, {
                        adapter.submitItems(listOf(AssortmentChangesListItem.Spacer))
                        Logger.log.d(it)
                    })
            // Resets the button to its idle look in case an earlier loading state left it
            // disabled.
            binding.apply {
                saveButton.isClickable = true
                saveButtonText.visibility = View.VISIBLE
                saveButtonLoading.visibility = View.GONE
            }
        } else {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    private fun onConfirmClick(view: View) {
        // Results of the save reach the screen through savingState and retryEvent. Only an
        // exception thrown by the call itself cancels the screen.
        try {
            assortmentChangesViewModel.persistSelection()
        } catch (exception: Exception) {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    /**
     * While loading, clicks are blocked, the label is blanked and the spinner is shown; otherwise
     * the proceed text returns and the spinner hides.
     */
    private fun setLoading(loading: Boolean) = binding.run {
        saveButton.isClickable = !loading
        if (loading) {
            saveButtonText.text = ""
            saveButtonLoading.visibility = View.VISIBLE
        } else {
            saveButtonText.text = getText(R.string.proceed)
            saveButtonLoading.visibility = View.GONE
        }
    }

    /**
     * Returns null when the extra is missing, which onStart treats as having no products.
     */
    private fun readProductsExtra() =
            intent.getParcelableArrayListExtra<CartEntryRemoval>(KEY_PRODUCTS)

    private fun readStoreExtra() =
            intent.getParcelableExtra<OccPickupStore?>(KEY_STORE)

    private fun readZipcodeExtra() = intent.getStringExtra(KEY_ZIPCODE)
}
