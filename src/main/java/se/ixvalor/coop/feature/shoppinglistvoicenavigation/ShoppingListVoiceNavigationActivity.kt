/*
 * Hosts the voice shopping-list flow, whose presenter picks each screen. The activity reads the
 * list id from its intent and builds the injection component with that id. It then attaches itself
 * to the presenter and restores the saved presenter state. The presenter calls navigate, and the
 * base class turns each VoiceNavigation into a fragment through createFragment. Fragments report
 * back through the listener interfaces, and each callback is forwarded to the presenter.
 */
package se.ixvalor.coop.feature.shoppinglistvoicenavigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import core.BaseNavigationActivity
import app.ixradex.ActivityComponentProvider
import javax.inject.Inject
import se.ixvalor.coop.R
import voicedi.ShoppingListVoiceComponent
import voicedi.ShoppingListVoiceModule
import voicehelp.VoiceHelpFragment
import app.shopping.parse.ShoppingListVoiceFragment
import voicenavigation.ShoppingListVoiceNavigationPresenter
import voicenavigation.ShoppingListVoiceNavigationView
import shoppinglist.voiceonboarding.VoiceOnboardingFragment
import app.shoppinglist.voiceinput.VoiceInfoFragment

class ShoppingListVoiceNavigationActivity : BaseNavigationActivity<VoiceNavigation>(),
        ShoppingListVoiceNavigationView,
        VoiceHelpFragment.HelpListener,
        VoiceInfoFragment.VoicePermissionListener,
        VoiceOnboardingFragment.OnboardingListener {

    companion object {

        /**
         * The id is stored under the same key that onCreate reads, and onCreate rejects a value of
         * -1.
         */
        fun createIntent(context: Context, shoppingListId: Int): Intent {
            return Intent(context, ShoppingListVoiceNavigationActivity::class.java).apply {
                putExtra("ShoppingListId.key", shoppingListId)
            }
        }
    }

    @Inject lateinit var presenter: ShoppingListVoiceNavigationPresenter

    /**
     * Sets this activity as the callback for the three fragment kinds that report back; any other
     * fragment, such as the list voice fragment, gets no listener.
     */
    override fun Fragment.attachListener() {
        when (this) {
            is VoiceOnboardingFragment -> setListener(this@ShoppingListVoiceNavigationActivity)
            is VoiceHelpFragment -> setListener(this@ShoppingListVoiceNavigationActivity)
            is VoiceInfoFragment -> setVoiceListener(this@ShoppingListVoiceNavigationActivity)
        }
    }

    /**
     * Each call builds a new fragment, and only ShoppingListVoice passes data on, its
     * shoppingListId.
     */
    override fun createFragment(navigation: VoiceNavigation): Fragment {
        return when (navigation) {
            is VoiceNavigation.Intro -> VoiceOnboardingFragment()
            is VoiceNavigation.Help -> VoiceHelpFragment()
            is VoiceNavigation.Settings -> VoiceInfoFragment()
            is VoiceNavigation.ShoppingListVoice -> ShoppingListVoiceFragment.create(navigation.shoppingListId)
        }
    }

    override fun onOnboardingFinished() {
        presenter.onOnboardingFinished()
    }

    /**
     * Granting audio permission is what ends the settings screen, so it is forwarded to the
     * presenter as settings closed.
     */
    override fun onAudioPermissionGranted() {
        presenter.onSettingsClosed()
    }

    override fun onHelpClosed() {
        presenter.onHelpClosed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // -1 marks a missing extra
        val shoppingListId = intent.getIntExtra("ShoppingListId.key", -1).takeIf { it != -1 }
        // Throws IllegalArgumentException when the extra is absent or equal to -1, before any
        // injection happens.
        requireNotNull(shoppingListId)

        // Injection has to finish here, because presenter is a lateinit field that is first used a
        // few lines below.
        ShoppingListVoiceComponent.builder()
                .activityComponent(ActivityComponentProvider.get(this))
                .module(ShoppingListVoiceModule(shoppingListId))
                .build()
                .inject(this)

        setContentView(R.layout.activity_onboarding)

        presenter.attachView(this)
        // This runs after attachView, and the state is null on a first launch with no saved
        // bundle.
        presenter.restoreState(savedInstanceState?.getParcelable("se.meldenia.coop:PRESENTER_STATE"))
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onCreate reads back, so the presenter's state survives
        // recreation.
        outState.putParcelable("se.meldenia.coop:PRESENTER_STATE", presenter.saveState())
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
        // Re-attaches the listener to whichever fragment is current, so a fragment restored from
        // saved state also reports back; nothing happens when no fragment is shown.
        currentFragment()?.attachListener()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun navigate(navigation: VoiceNavigation) {
        // The presenter drives screen changes through this view method, and the base navigateTo
        // does the switch.
        super.navigateTo(navigation)
    }
}
