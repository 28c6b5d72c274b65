package se.ixvalor.coop.feature.zipcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.binding.OnboardingBinding
import app.core.BaseActivity
import occ.model.OccStoreMarker
import se.ixvalor.coop.R
import zipcode.ZipcodeFragment

/**
 * Lets the user set the postcode (and with it the delivery mode or pickup store) that the shop
 * needs. Finishes with RESULT_OK once a postcode or a store is set, and without a result when the
 * user skips.
 */
class ZipcodeActivity : BaseActivity(), ZipcodeFragment.ZipcodeListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = OnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The listener is set on every attach, so a fragment restored after recreation reports
        // here as well.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            (fragment as? ZipcodeFragment)?.setListener(this)
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, ZipcodeFragment.create())
                .commit()
        }
    }

    override fun onZipcodeEntered(zipcode: String, marker: OccStoreMarker?) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onStoreChosen(store: OccStoreMarker?) {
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
