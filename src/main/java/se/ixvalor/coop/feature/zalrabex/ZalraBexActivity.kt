/*
 * Runs the pickup store finder. onCreate builds a ZalraBexComponent from the optional initial
 * store id and the available-only flag in the intent, injects the presenter and ties it to the
 * lifecycle. Navigation arrives as Outcome values in showChoice, and createFragment maps Success
 * to the location permission fragment and Failure to the store map. Fragment callbacks either
 * forward to the presenter or finish. Picking a store returns it in a RESULT_OK intent.
 */
package se.ixvalor.coop.feature.zalrabex

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import app.cart4.CombinedPickupStore
import core.BaseNavigationActivity
import app.di.client.PickupStoreNavigator
import app.di.client.PickupStoreView
import app.pickupstore.find.ZalraBexComponent
import pickupstore.FindPickupStoreComponentFactory
import app.ixradex.ActivityComponentProvider
import occ.model.PickupStoreIdentifier
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.zalrabex.pickupstoremap.PickupStoreMapFragment
import se.ixvalor.coop.feature.locationpermission.LocationPermissionFragment
import state.ConfigProvider
import state.Outcome

class ZalraBexActivity : BaseNavigationActivity<Outcome>(), PickupStoreNavigator,
    PickupStoreMapFragment.StoreSelectionListener,
    LocationPermissionFragment.LocationPermissionListener, ConfigProvider {

    lateinit var presenter: PickupStoreView

    override lateinit var component: ZalraBexComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        val initialSelectedStoreId =
            intent.getParcelableExtra<PickupStoreIdentifier>(INTENT_INITIAL_SELECTED_STORE_ID)

        val showAvailableForSelectedStoreOnly =
            intent.getBooleanExtra(INTENT_SHOW_AVAILABLE_FOR_SELECTED_STORE_ONLY, false)

        // Built before super.onCreate, which may restore fragments that look the component up.
        component = FindPickupStoreComponentFactory.newBuilder()
            .activityComponent(ActivityComponentProvider.getAppComponent(this))
            .storeId(initialSelectedStoreId)
            .showAvailableForSelectedStoreOnly(showAvailableForSelectedStoreOnly)
            .build()

        super.onCreate(savedInstanceState)
        component.inject(this)
        setContentView(R.layout.activity_find_pickup_store)
        presenter.attachView(this)
        // restoreState gets null on a first launch and, after recreation, the bundle that
        // onSaveInstanceState saved.
        presenter.restoreState(savedInstanceState?.getParcelable(PRESENTER_STATE_KEY))
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.detachView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable(PRESENTER_STATE_KEY, presenter.saveState())
    }

    override fun onStart() {
        super.onStart()

        presenter.start()
    }

    override fun onStop() {
        super.onStop()

        presenter.stop()
    }

    /**
     * Only the two listener-bearing fragment types are wired; any other fragment is left without a
     * listener.
     */
    override fun Fragment.attachListener() {
        when (this) {
            is PickupStoreMapFragment -> {
                setListener(this@ZalraBexActivity)
            }
            is LocationPermissionFragment -> {
                setListener(this@ZalraBexActivity)
            }
        }
    }

    /**
     * This when has no else branch, so it compiles only while it covers every Outcome subtype; a
     * new subtype requires a branch here.
     */
    override fun createFragment(navigation: Outcome): Fragment {
        return when (navigation) {
            is Outcome.Success -> LocationPermissionFragment.newInstance()

            is Outcome.Failure -> PickupStoreMapFragment.create()
        }
    }

    /**
     * Passes the Outcome straight to the base class's navigateTo.
     */
    override fun showChoice(navigation: Outcome) {
        super.navigateTo(navigation)
    }

    /**
     * Finishes with no result set, so the caller sees RESULT_CANCELED; onBack takes the same path.
     */
    override fun navigateBack() {
        finish()
    }

    /*** PickupStoreMapFragment.StoreSelectionListener methods below ***/

    override fun showStoreDetails(store: CombinedPickupStore) {
        // The chosen store is the whole result payload, stored under INTENT_STORE_DETAILS_RESULT.
        val data = Intent().apply {
            putExtra(INTENT_STORE_DETAILS_RESULT, store)
        }
        setResult(RESULT_OK, data)
        finish()
    }

    /*** LocationPermissionFragment.LocationPermissionListener methods below ***/

    override fun onEmitAction() {
        presenter.emitAction()
    }

    override fun onBack() {
        navigateBack()
    }

    override fun onClose() {
        presenter.close()
    }

    companion object {

        private const val PRESENTER_STATE_KEY = "se.meldenia.coop:PRESENTER_STATE"

        private const val INTENT_STORE_DETAILS_RESULT = "ZalraBexActivity.result"
        private const val INTENT_INITIAL_SELECTED_STORE_ID =
            "ZalraBexActivity.initialSelectedStoreId.key"

        private const val INTENT_SHOW_AVAILABLE_FOR_SELECTED_STORE_ONLY =
            "ZalraBexActivity.showAvailableForSelectedStoreOnly.key"

        /**
         * Both arguments are optional: a null store id is stored as a null extra and read back as
         * null, and the flag defaults to false on both sides.
         */
        fun createIntent(
            context: Context,
            initialSelectedPickupStoreId: PickupStoreIdentifier? = null,
            showAvailableForSelectedStoreOnly: Boolean = false
        ): Intent {
            return Intent(context, ZalraBexActivity::class.java).apply {
                putExtra(INTENT_INITIAL_SELECTED_STORE_ID, initialSelectedPickupStoreId)
                putExtra(
                    INTENT_SHOW_AVAILABLE_FOR_SELECTED_STORE_ONLY,
                    showAvailableForSelectedStoreOnly
                )
            }
        }
    }
}
