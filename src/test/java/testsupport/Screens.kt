package testsupport

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import app.ixradex.ActivityComponentProvider
import auth.identity.BankIdProgressState
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import se.ixvalor.coop.feature.main.MainActivity
import se.ixvalor.coop.feature.main.MainRun
import java.time.Duration

/** Steps and reads that the screen tests share. */
internal object Screens {

    /** [view] and every view below it. */
    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The texts of the text views at and below [view]. */
    fun texts(view: View): List<String> = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Runs the main looper until [text] shows in [activity], its clock going along in steps: a snackbar waits on that
     * clock for a frame, or for an earlier bar to go.
     */
    fun awaitText(activity: Activity, text: String) = BackendRule.idleUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        text in texts(activity.window.decorView)
    }

    /**
     * [view] and the views below it that the phone's screen shows, as the window laid them out (a list holds only the
     * rows in its view; scroll it to reach others).
     */
    fun shown(view: View): List<View> = views(view).filter { it.isShown }

    /** The texts of the text views at and below [view] that the screen shows. */
    fun shownTexts(view: View): List<String> = shown(view).filterIsInstance<TextView>().map { it.text.toString() }

    /** Lays [view] out 1080 wide (a RecyclerView binds its rows only then) and returns it and every view below it. */
    fun laidOut(view: View, height: Int = 20000): List<View> {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, height)
        return views(view)
    }

    fun laidOutTexts(view: View, height: Int = 20000): List<String> =
        laidOut(view, height).filterIsInstance<TextView>().map { it.text.toString() }

    /** The row (the child of a list) that holds [view]. */
    fun row(view: View): View {
        var row = view
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /** Starts the app and taps the bottom navigation's [tab] (R.id.menu_main_...). */
    fun launchAt(tab: Int): MainActivity {
        val activity = MainRun.launch()
        activity.findViewById<View>(tab).performClick()
        MainRun.settle()
        return activity
    }

    /** Waits until [compose] shows [text], then taps its first node and lets the app settle. */
    fun tapWhenShown(compose: ComposeTestRule, text: String) {
        BackendRule.idleUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText(text).onFirst().performClick()
        MainRun.settle()
    }

    /** Gives the remote-config stand-in [values] and fetches them as the splash does. */
    fun remoteConfig(values: Map<String, String>) {
        FirebaseRemoteConfig.setServerValues(values)
        runBlocking { ActivityComponentProvider[MainRun.context].getRemoteConfigRepository().fetchRemoteConfigs() }
    }

    /** Signs in a user of the stand-in's data (stubs/backend/data/users.json). */
    fun signIn(email: String, password: String) {
        ActivityComponentProvider[MainRun.context].getLoginManager().login(email, password).blockingGet()
    }

    /** Signs in, then raises the session to BankID level: the order completes once polled. */
    fun signInWithBankId(email: String, password: String) {
        signIn(email, password)
        val bankId = ActivityComponentProvider[MainRun.context].getBankIdRepository()
        val order = bankId.startBankIdSession().blockingGet()
        var polls = 0
        while (bankId.fetchBankIdSessionStatus(order.orderRef).blockingGet().getProgressState() != BankIdProgressState.COMPLETE && polls++ < 10) Unit
    }
}
