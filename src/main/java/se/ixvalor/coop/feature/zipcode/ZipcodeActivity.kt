package se.ixvalor.coop.feature.zipcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.binding.OnboardingBinding
import app.core.BaseActivity
import occ.model.OccStoreMarker
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.zipcode.zipcodeinfo.ZipcodeInfoFragment
import zipcode.ZipcodeFragment

/**
 * Lets the user set the postcode (and with it the delivery mode or pickup store) that the shop
 * needs: the postcode screen, then the postcode information screen that sets it on the cart.
 * Finishes with RESULT_OK once a postcode or a store is set, and without a result when the user
 * skips.
 */
class ZipcodeActivity : BaseActivity(), ZipcodeFragment.ZipcodeListener, ZipcodeInfoFragment.Listener {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The listener is set on every attach (registered before super.onCreate restores the
        // fragments), so a fragment restored after recreation reports here as well.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            (fragment as? ZipcodeFragment)?.setListener(this)
            (fragment as? ZipcodeInfoFragment)?.listener = this
        }
        super.onCreate(savedInstanceState)
        val binding = OnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, ZipcodeFragment.create())
                .commit()
        }
    }

    override fun onZipcodeEntered(zipcode: String, marker: OccStoreMarker?) {
        supportFragmentManager.beginTransaction()
            .add(R.id.container, ZipcodeInfoFragment.newInstance(zipcode, marker))
            .addToBackStack(null)
            .commit()
    }

    override fun onSelectStore() {
        supportFragmentManager.popBackStack()
    }

    override fun onStoreChosen(store: OccStoreMarker?) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onStoreSelected(completedWithStore: OccStoreMarker) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onSkip() {
        finish()
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, ZipcodeActivity::class.java)
    }
}
