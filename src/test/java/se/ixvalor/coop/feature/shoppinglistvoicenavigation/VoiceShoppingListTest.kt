/*
 * Runs voice entry end to end. A list's microphone starts the voice activity for a result, and the
 * test skips the onboarding. It then injects a recognition result through Robolectric's
 * ShadowSpeechRecognizer, and adding the products finishes the activity. That result goes back to
 * the stopped lists activity, whose items fragment must show the parsed products. setUp registers
 * a recognition service, grants RECORD_AUDIO and plants a logger tree that gathers error messages
 * for the assertion texts; tearDown uproots the tree.
 */
package se.ixvalor.coop.feature.shoppinglistvoicenavigation

import android.Manifest
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.shopping.parse.ShoppingListVoiceFragment
import logging.Logger
import app.shoppinglist.ui.ShoppingListDetailAdapter
import app.shoppinglist.ui.ShoppingListItemsFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSpeechRecognizer
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun.shown
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun.holders
import se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.ShoppingListDetailFragment
import se.ixvalor.coop.feature.shoppinglist.shoppinglistoverview.ShoppingListOverviewAdapter
import shoppinglist.voiceonboarding.VoiceOnboardingFragment

/**
 * A list's microphone opens the voice list; after the intro, what the recogniser hears
 * (the run hands Android's SpeechRecognizer its text) is added to the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class VoiceShoppingListTest {

    @Before
    fun setUp() {
        MainRun.pointAtBackend()
        val context = MainRun.context
        // SpeechRecognizer treats recognition as unavailable when no service resolves for
        // RecognitionService.SERVICE_INTERFACE, so one is registered for the voice screen to use.
        shadowOf(context.packageManager).addResolveInfoForIntent(
            Intent(RecognitionService.SERVICE_INTERFACE),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "speech.standin"; name = "Recognizer" } })
        // Granted up front, so the voice screen does not stop to ask for microphone permission.
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        Logger.plant(object : Logger.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                // Only ERROR priority and above is kept, and errors builds up over the whole test
                // for logged() to join.
                if (priority >= Log.ERROR) errors += message
            }
        })
    }

    @After
    fun tearDown() {
        // Removes the planted tree so it cannot collect messages after this test.
        Logger.uprootAll()
        MainRun.closeAll()
    }

    /** What the app logged as errors, shown when a step does not happen. */
    private val errors = mutableListOf<String>()
    private fun logged() = errors.joinToString("\n")

    @Test
    fun spokenProductsLandInTheList() {
        val listsScreen = RecipesRun.openShoppingLists()
        val lists = listsScreen.get()
        val rows = {
            lists.shown()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view).holders()
                .filterIsInstance<ShoppingListOverviewAdapter.ShoppingListViewHolder>()
        }
        assertTrue(RecipesRun.idleUntil { rows().isNotEmpty() })
        // Tapping the first list row opens that list's detail fragment in the same activity.
        rows().first().itemView.performClick()
        MainRun.settle()
        val detail = lists.shown() as ShoppingListDetailFragment
        detail.requireView().findViewById<View>(R.id.mic).performClick()

        // The intent is kept so that the voice screen's result can later be delivered for this
        // same request.
        val started = shadowOf(lists).nextStartedActivityForResult.intent
        // The lists activity is stopped while the voice screen runs, as it would be behind it, and
        // is restarted only after that screen finishes.
        listsScreen.pause().stop()
        val voice = Robolectric.buildActivity(ShoppingListVoiceNavigationActivity::class.java, started).setup().get()
        val shown = { voice.supportFragmentManager.findFragmentById(R.id.fragment_container) }
        (shown() as VoiceOnboardingFragment).requireView().findViewById<View>(R.id.skip_btn).performClick()
        MainRun.settle()
        val listening = shown() as ShoppingListVoiceFragment

        // The recognizer's output is a single phrase under RESULTS_RECOGNITION, the key that
        // SpeechRecognizer results use.
        val heard = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("fem tomater och två liter mjölk")) }
        // Delivered to the most recently created recognizer, which the listening fragment is
        // expected to have made.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard)
        val add = listening.requireView().findViewById<TextView>(R.id.add_to_shopping_list_btn)
        // The add button becomes visible only once the phrase has been handled, so the test waits
        // before tapping it.
        assertTrue(RecipesRun.idleUntil { add.visibility == View.VISIBLE })
        add.performClick()
        // Uses a longer limit than the other waits, and if the activity never finishes, the logged
        // errors become the failure message.
        assertTrue(logged(), RecipesRun.idleUntil(20_000) { voice.isFinishing })

        listsScreen.restart()
        // The result is delivered between restart and resume, while the activity is started but
        // not yet resumed, the same order in which Android hands back activity results.
        shadowOf(lists).receiveResult(started, shadowOf(voice).resultCode, shadowOf(voice).resultIntent)
        listsScreen.resume()
        val titles = {
            detail.childFragmentManager.fragments.filterIsInstance<ShoppingListItemsFragment>().first()
                .requireView().findViewById<RecyclerView>(R.id.recycler_view).holders()
                .filterIsInstance<ShoppingListDetailAdapter.ProductViewHolder>()
                .map { it.itemView.findViewById<TextView>(R.id.title).text.toString() }
        }
        // The phrase must become two products with their quantities and units, in any order among
        // the list's items.
        assertTrue("${titles()} ${logged()}", RecipesRun.idleUntil { titles().containsAll(listOf("5 tomat", "2 liter mjölk")) })
        lists.finish()
    }
}
