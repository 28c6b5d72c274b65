package se.ixvalor.coop.feature.main

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.login.LoginActivity
import se.ixvalor.coop.feature.onboarding.app.AppOnboardingActivity
import java.io.File
import java.time.Duration

/**
 * The app on a phone of 360 by 740 dp, walked by touch from its first start: the onboarding, each tab, and what the
 * shop's and the stores' controls open, the sign-in among them. On every screen each shown control and text of the
 * layouts must have a size, lie on the screen (or in the part of its list or scroll view that shows) and be what a
 * touch at its centre reaches. Each screen's views (class, id, place and size in dp) and picture go to target/walk.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest {

    private val faults = mutableListOf<String>()
    private val dir = File(System.getProperty("user.dir"), "target/walk").apply { mkdirs() }

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    @Test
    fun everyControlOnTheScreensNearTheStartHasASizeLiesOnTheScreenAndTakesATouch() {
        val main = MainRun.launch(onboardingSeen = false)
        val onboarding = started(main) as AppOnboardingActivity
        check(onboarding, "onboarding-privacy")
        touchText(onboarding, "Fortsätt")
        check(onboarding, "onboarding-welcome")
        touchText(onboarding, onboarding.getString(R.string.onboarding_get_started))
        assertEquals(true, onboarding.isFinishing)

        for (tab in listOf(R.id.menu_main_shop, R.id.menu_main_recipes, R.id.menu_main_stores, R.id.menu_main_profile)) {
            touch(main, main.findViewById(tab))
            check(main, main.resources.getResourceEntryName(tab))
        }
        touch(main, main.findViewById(R.id.menu_main_stores))
        touch(main, main.findViewById(R.id.log_in_btn))
        check(started(main) as LoginActivity, "sign-in")

        touch(main, main.findViewById(R.id.menu_main_shop))
        touch(main, main.findViewById(R.id.search_btn))
        check(main, "search")
        assertEquals("", faults.joinToString("\n"))
    }

    /** The activity that [from] started last, created and shown. */
    private fun started(from: Activity): Activity? {
        val intent = shadowOf(from.application).nextStartedActivity ?: return null
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get().also { MainRun.settle() }
    }

    private fun touch(activity: Activity, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        touchAt(activity, at[0] + view.width / 2f, at[1] + view.height / 2f)
    }

    /** Touches the composable button that shows [text]. */
    private fun touchText(activity: Activity, text: String) {
        val node = nodes(activity).filter { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
            .firstNotNullOf { generateSequence(it) { n -> n.parent }.firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null } }
        val bounds = node.boundsInWindow
        touchAt(activity, bounds.center.x, bounds.center.y)
    }

    private fun touchAt(activity: Activity, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        val root = activity.window.decorView
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        MainRun.settle()
        // The clock goes on for what the touch animates (a screen sliding in, a ripple).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun check(activity: Activity, screen: String) {
        val root = activity.window.decorView
        val density = root.resources.displayMetrics.density
        val report = StringBuilder()
        for (view in views(root).filter { it.isShown }) {
            val box = box(view)
            report.append("${view.javaClass.simpleName}${name(view)} ${(box[0] / density).toInt()},${(box[1] / density).toInt()} " +
                "${(view.width / density).toInt()}x${(view.height / density).toInt()}\n")
            if (!view.isClickable && !(view is TextView && view.text.isNotBlank())) continue
            // A toolbar's own title gives way to the views that the layout puts in the toolbar.
            if (view.parent is Toolbar && view.id == View.NO_ID && view is TextView) continue
            val fault = when {
                view.width == 0 || view.height == 0 -> "0 px"
                scrollers(view).any { !within(box(it), box) } -> null // scrolled away: the list shows it when scrolled
                !within(intArrayOf(0, 0, root.width, root.height), box) -> "off the screen"
                else -> reached(root, (box[0] + box[2]) / 2, (box[1] + box[3]) / 2)
                    .let { if (it == null) "not reached by a touch".takeIf { view.isClickable } else if (covers(it, view)) "covered by ${name(it)}" else null }
            }
            if (fault != null) faults += "$screen: ${view.javaClass.simpleName}${name(view)} ${(view as? TextView)?.text ?: ""} $fault"
        }
        File(dir, "$screen.txt").writeText(report.toString())
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        File(dir, "$screen.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The view that a touch at (x, y) reaches, the way a ViewGroup hands it on: topmost child first, then the view itself. */
    private fun reached(view: View, x: Int, y: Int): View? {
        val box = box(view)
        if (view.visibility != View.VISIBLE || x < box[0] || y < box[1] || x >= box[2] || y >= box[3]) return null
        if (view is ViewGroup) {
            val children = (0 until view.childCount).map { view.getChildAt(it) }.withIndex()
                .sortedWith(compareBy({ -it.value.z }, { -it.index })).map { it.value }
            for (child in children) reached(child, x, y)?.let { return it }
        }
        val takesTouch = view.isClickable || view.isLongClickable || view is ViewRootForTest || view is RecyclerView ||
            view.javaClass.simpleName.endsWith("ScrollView")
        return if (takesTouch) view else null
    }

    /**
     * Whether [top], which a touch on [view] reaches, lies over it: for a control, any view but the control and what it
     * holds; for a text, a view drawn above it (a text over a card that takes its touches is not covered).
     */
    private fun covers(top: View, view: View): Boolean {
        if (inside(top, view) || inside(view, top)) return false
        if (view.isClickable) return true
        val common = generateSequence(top.parent as? ViewGroup) { it.parent as? ViewGroup }.first { inside(view, it) }
        fun branch(v: View) = generateSequence(v) { it.parent as? View }.first { it.parent === common }
        val (a, b) = branch(top) to branch(view)
        return a.z > b.z || (a.z == b.z && common.indexOfChild(a) > common.indexOfChild(b))
    }

    /** The lists, scroll views and pagers around [view]. */
    private fun scrollers(view: View): Sequence<View> = generateSequence(view.parent as? View) { it.parent as? View }.filter {
        it is RecyclerView || it.javaClass.simpleName.endsWith("ScrollView") || it.javaClass.simpleName.contains("ViewPager")
    }

    private fun box(view: View): IntArray {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return intArrayOf(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    private fun within(outer: IntArray, inner: IntArray) =
        inner[0] >= outer[0] && inner[1] >= outer[1] && inner[2] <= outer[2] && inner[3] <= outer[3]

    private fun inside(view: View, ancestor: View) = generateSequence(view) { it.parent as? View }.any { it === ancestor }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun nodes(activity: Activity): List<SemanticsNode> = views(activity.window.decorView).filterIsInstance<ViewRootForTest>()
        .flatMap { root -> generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }.flatten() }

    private fun name(view: View) =
        if (view.id == View.NO_ID) "" else runCatching { "#" + view.resources.getResourceEntryName(view.id) }.getOrDefault("")
}
