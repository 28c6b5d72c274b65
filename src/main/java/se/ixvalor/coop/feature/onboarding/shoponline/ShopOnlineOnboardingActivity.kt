/*
 * Runs an onboarding flow in which a zipcode entry screen leads to a zipcode info screen, with
 * both stacked in one container. The activity listens to both fragments. A skip, a chosen store or
 * a selected store ends the activity, while onSelectStore steps back one screen.
 */
package se.ixvalor.coop.feature.onboarding.shoponline

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.binding.OnboardingBinding
import app.core.BaseActivity
import occ.model.OccStoreMarker
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.zipcode.zipcodeinfo.ZipcodeInfoFragment
import zipcode.ZipcodeFragment

class ShopOnlineOnboardingActivity : BaseActivity(), ZipcodeFragment.ZipcodeListener, ZipcodeInfoFragment.Listener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = OnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // New fragments are created only on a fresh start. After recreation the fragment manager
        // restores them, and the loop below gives each restored fragment this new activity
        // instance as its listener.
        if (savedInstanceState == null) {
            showFragment(ZipcodeFragment.create().apply {
                setListener(this@ShopOnlineOnboardingActivity)
            })
        } else {
            supportFragmentManager.fragments.forEach {
                (it as? ZipcodeFragment)?.setListener(this)
                (it as? ZipcodeInfoFragment)?.listener = this
            }
        }
    }

    /**
     * Each fragment is added on top of the container rather than replacing it. It is also pushed
     * onto the back stack, so Back or popBackStack removes it again.
     */
    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .add(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onSelectStore() {
        // Removes the most recently added fragment, which shows the one beneath it again.
        supportFragmentManager.popBackStack()
    }

    override fun onSkip() {
        finish()
    }

    override fun onStoreChosen(store: OccStoreMarker?) {
        finish()
    }

    override fun onStoreSelected(completedWithStore: OccStoreMarker) {
        finish()
    }

    override fun onZipcodeEntered(zipCode: String, service: OccStoreMarker?) {
        // Passes the entered zipcode and the optional service into the info fragment, which is
        // pushed on top of the zipcode screen.
        showFragment(ZipcodeInfoFragment.newInstance(zipCode, service).apply {
            listener = this@ShopOnlineOnboardingActivity
        })
    }
}
