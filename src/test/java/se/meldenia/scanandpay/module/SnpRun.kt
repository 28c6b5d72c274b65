package se.meldenia.scanandpay.module

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import se.ixvalor.coop.feature.main.MainRun
import se.meldenia.scanandpay.store.CommunicationHandler
import se.meldenia.scanandpay.util.TestAndroidKeyStore
import com.google.mlkit.common.internal.CommonComponentRegistrar
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.internal.BarcodeRegistrar
import com.google.mlkit.vision.common.internal.VisionCommonRegistrar

/**
 * Runs the scan-and-pay module from the app's start: the backend stand-in on loopback, the
 * module's environment setting (scanandpay.env.*) pointed at it, the Firestore stand-in seeded from
 * its data file, then the app's main screen (MainRun) whose scan-and-pay tab starts the module's
 * MainActivity with its module_options extra.
 */
internal class SnpRun {
    // One backend stand-in for the test run: the app's classes live on between tests in the same
    // sandbox and keep the address they were given.
    val backend: Backend get() = shared
    private val fields = listOf(
        "extendaBaseUrl", "spockEndpoint", "kobeBaseUrl", "lockBaseUrl", "giftCardBaseUrl",
        "coopSsoBaseUrl", "articleBaseUrl", "coopOfferBaseUrl", "coopDigitalReceipt"
    )
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    init {
        ShadowChoreographer.setPaused(true)
        if (System.getProperty("snp.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out
        TestAndroidKeyStore.install()
        MainRun.pointAtBackend()
        fields.forEach { System.setProperty("scanandpay.env.$it", backend.url("snp.$it")) }
        System.setProperty("scanandpay.env.googleAuthBaseUrl", backend.url("snp.googleAuth"))
        System.setProperty("firestore.data", "stubs/com/google/firebase/firestore/data/firestore.json")
    }

    val context: Context get() = ApplicationProvider.getApplicationContext()

    /** Payment sessions the backend stand-in held before this run's launch (it lives on between tests). */
    private var earlierPayments: Set<String> = emptySet()

    /** The payment sessions created since [launch]. */
    fun newPaymentIds(): List<String> = backend.paymentIds() - earlierPayments

    /** Starts the app's main screen and taps its scan-and-pay tab; the module's host runs the intent the tab sends. */
    fun launch(): SnpRun {
        earlierPayments = backend.paymentIds().toSet()
        // What ML Kit's init provider does at the app's start (its manifest entries, see the AARs).
        MlKitContext.initializeIfNeeded(
            context,
            listOf(CommonComponentRegistrar(), VisionCommonRegistrar(), BarcodeRegistrar())
        )
        val main = MainRun.launch()
        main.findViewById<View>(se.ixvalor.coop.R.id.menu_main_scanandpay).performClick()
        MainRun.settle()
        val started = generateSequence { shadowOf(main).nextStartedActivity }
            .firstOrNull { it.component?.className == MainActivity::class.java.name }
            ?: throw AssertionError("the scan-and-pay tab started no module")
        // The tab was tapped, so the window opens in touch mode, as on a phone.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        controller = Robolectric.buildActivity(MainActivity::class.java, started).setup()
        settle()
        return this
    }

    /** From the app's start: logs in from the guide, chooses [store], closes its welcome and waits for the store's receipt. */
    fun inStore(store: String = "Stand-in Stormarknad Centrum", ssn: String = MEMBER): CommunicationHandler {
        launch()
        loginFromGuide(ssn)
        chooseStore(store)
        closeWelcome()
        val handler = activity.communicationHandler
        waitFor("receipt") { handler.receipt.value != null }
        return handler
    }

    /** Scans an article the store has and waits until the receipt holds one more. */
    fun scanArticle(ean: String) {
        val handler = activity.communicationHandler
        val before = handler.receipt.value?.numberOfItems ?: 0
        scan(ean)
        waitFor("article $ean") { handler.receipt.value?.numberOfItems == before + 1 }
    }

    /** Confirms the purchase at checkout and waits for the payment provider's session. */
    fun startPayment() {
        click(R.id.select_offer_confirm_payment_button)
        waitForDestination(R.id.paymentFragment)
        waitFor("payment session") { newPaymentIds().isNotEmpty() }
    }

    /**
     * Lets the main looper and the module's background work run for a while. The looper's clock
     * goes with the wall clock, one step at a time, so that the screens' endless waiting animations
     * draw frame by frame instead of holding the looper.
     */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) step()
    }

    private fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }

    /** Runs the main looper until [condition] holds (or fails after [millis]). */
    fun waitFor(what: String, millis: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; focus: ${activity.currentFocus}; screen: ${texts()}; fragments: ${names()}; views:\n${dump()}")
            step()
        }
    }

    val navHost: NavHostFragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    val destination: Int? get() = navHost.navController.currentDestination?.id

    /** The fragments on screen: the nav host's current one and any dialogs shown over it. */
    fun fragments(): List<Fragment> {
        val out = mutableListOf<Fragment>()
        fun walk(fm: FragmentManager) {
            fm.fragments.forEach { f ->
                out += f
                walk(f.childFragmentManager)
            }
        }
        walk(activity.supportFragmentManager)
        return out
    }

    /** Visible texts of the activity and of the dialogs shown over it. */
    fun texts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        roots().forEach(::walk)
        return out
    }

    /** The roots on screen: the activity's window and the windows of the dialogs shown over it. */
    private fun roots(): List<View> =
        listOf(activity.window.decorView) +
            fragments().filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }

    /** The shown view with this id (dialogs first, as they lie on top). */
    fun view(id: Int): View {
        for (root in roots().reversed()) {
            val v = root.findViewById<View>(id)
            if (v != null && v.isShown) return v
        }
        throw AssertionError("no view ${context.resources.getResourceEntryName(id)} on screen: ${texts()}")
    }

    /**
     * Waits for the view to be on screen first: a dialog destination is current in the nav
     * controller before its fragment has run and shown its dialog window.
     */
    fun click(id: Int) {
        waitFor("view ${context.resources.getResourceEntryName(id)}") { shown(id) }
        view(id).performClick()
        settle(300)
    }

    fun type(id: Int, text: String) {
        waitFor("view ${context.resources.getResourceEntryName(id)}") { shown(id) }
        (view(id) as TextView).text = text
        settle(100)
    }

    /** Logs in from the guide with a personal number (a member's), BankID signed on the other device. */
    fun loginFromGuide(ssn: String = MEMBER) {
        signInFromGuide(ssn)
        waitForDestination(R.id.scanFragment)
    }

    /** Gives a personal number at the guide's login and signs BankID on the other device. */
    fun signInFromGuide(ssn: String) {
        waitForDestination(R.id.guideFragment)
        click(R.id.login_ssn)
        waitForDestination(R.id.loginWithQrCodeFragment)
        click(R.id.qr_code_problem_message)
        waitForDestination(R.id.loginWithSsnFragment)
        type(R.id.ssn_input, ssn)
        click(R.id.login_btn)
    }

    /**
     * Taps the row of a list (RecyclerView [listId]) that shows [text]. As a person does, it scrolls
     * the list on, a part of its height at a time, until the row is on screen (a list lays out only
     * the rows it shows), and brings the row wholly into view before the tap.
     */
    fun clickRow(listId: Int, text: String, childId: Int = 0) {
        val row = scrollToRow(listId, text)
        (if (childId != 0) row.findViewById<View>(childId) else row).performClick()
        settle(300)
    }

    /** Scrolls the list [listId] until its row that shows [text] is wholly in view, as [clickRow] does, and returns the row. */
    fun scrollToRow(listId: Int, text: String): View {
        waitFor("list") { shown(listId) }
        val list = view(listId) as androidx.recyclerview.widget.RecyclerView
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { v -> textsOf(v).any { it.contains(text) } }
        var down = true
        waitFor("row $text") {
            row() != null || run {
                // Down the list to its end, then back up to its start (rows may have come in meanwhile).
                if (down && !list.canScrollVertically(1)) down = false
                else if (!down && !list.canScrollVertically(-1)) down = true
                if (list.canScrollVertically(if (down) 1 else -1)) list.scrollBy(0, (if (down) 1 else -1) * list.height / 2)
                false
            }
        }
        row()!!.let { r ->
            if (r.bottom > list.height) list.scrollBy(0, r.bottom - list.height)
            if (r.top < 0) list.scrollBy(0, r.top)
        }
        settle(100)
        waitFor("row $text in view") { row() != null }
        return row()!!
    }

    /** Chooses a store from the scan screen's store sheet, as a person does, starting with [button] of its details. */
    fun chooseStore(name: String = "Stand-in Stormarknad Centrum", button: Int = R.id.start_scan) {
        waitFor("store sheet") { shown(R.id.choose_store_bottom_sheet) }
        waitFor("choose-store button") { fragments().any { it is se.meldenia.scanandpay.ui.scan.choosestore.ChooseStoreBottomSheetFragment && it.view?.isShown == true } }
        (fragments().first { it is se.meldenia.scanandpay.ui.scan.choosestore.ChooseStoreBottomSheetFragment }
            as se.meldenia.scanandpay.ui.scan.choosestore.ChooseStoreBottomSheetFragment).onChooseStoreClicked()
        waitForDestination(R.id.mapBottomSheetDialogFragment)
        clickRow(R.id.search_store_list, name)
        waitFor("store details") { shown(button) }
        click(button)
    }

    fun textsOf(v: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(x: View) {
            if (x.visibility != View.VISIBLE) return
            if (x is TextView && x.text.isNotBlank()) out += x.text.toString()
            if (x is ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i))
        }
        walk(v)
        return out
    }

    /**
     * The camera hands the scan screen a barcode: ML Kit's detector is native code for Android
     * devices and cannot decode frames on the JVM, so the code goes in where the detector's result
     * does, the scan fragment's handleBarcode.
     */
    fun scan(ean: String) {
        val camera = fragments().filterIsInstance<se.meldenia.scanandpay.ui.scan.scanning.MLKitScanFragment>().first()
        camera.handleBarcode(ean)
        settle(500)
    }

    /** A QR code in front of the camera, handed in where the detector's QR result goes (see [scan]). */
    fun scanQr(code: String) {
        fragments().filterIsInstance<se.meldenia.scanandpay.ui.scan.scanning.MLKitScanFragment>().first().handleQrCode(code)
        settle(500)
    }

    /** Texts of the alert dialog shown last, while it is showing (the screens' MaterialAlertDialogBuilder dialogs). */
    fun alertTexts(): List<String> =
        org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::textsOf).orEmpty()

    /** Closes the store's welcome popup that opens over the scan screen once a store is chosen. */
    fun closeWelcome() {
        waitForDestination(R.id.welcomePopupDialogFragment)
        click(R.id.welcome_dialog_close)
        waitForDestination(R.id.scanFragment)
    }

    /** Opens the cart sheet from the footer and taps its checkout button, reaching the offers step. */
    fun openCheckout() {
        click(R.id.cartButton)
        waitFor("cart") { fragments().any { it is se.meldenia.scanandpay.ui.scan.cart.CartBottomSheetFragment && it.isResumed } }
        // The checkout button of the cart sheet (a view the layout gives no id).
        val cart = fragments().filterIsInstance<se.meldenia.scanandpay.ui.scan.cart.CartBottomSheetFragment>().first()
        val binding = se.meldenia.scanandpay.ui.scan.cart.CartBottomSheetFragment::class.java.getDeclaredField("binding")
            .apply { isAccessible = true }.get(cart) as se.meldenia.scanandpay.module.databinding.SnpFragmentBottomSheetCartBinding
        binding.checkoutButton.performClick()
        settle(300)
        waitForDestination(R.id.selectVoucherFragment)
    }

    /** Buys one article: scan it, go to checkout, confirm, and have the payment paid at the provider. */
    fun buy(ean: String) {
        scanArticle(ean)
        openCheckout()
        startPayment()
        newPaymentIds().forEach { backend.markPaid(it) }
        waitForDestination(R.id.checkoutCompletedFragment)
    }

    /** The view trees on screen, with sizes, for failure messages. */
    fun dump(): String {
        val sb = StringBuilder()
        fun walk(v: View, depth: Int) {
            val id = if (v.id > 0) runCatching { context.resources.getResourceEntryName(v.id) }.getOrDefault("${v.id}") else ""
            sb.append("  ".repeat(depth)).append(v.javaClass.simpleName).append(' ').append(id)
                .append(" vis=").append(v.visibility).append(" ${v.width}x${v.height} att=${v.isAttachedToWindow}")
                .append(if (v is TextView) " '${v.text}'" else "").append('\n')
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), depth + 1)
        }
        roots().forEach { walk(it, 0) }
        return sb.toString()
    }

    fun shown(id: Int) = runCatching { view(id) }.isSuccess

    fun names(): List<String> = fragments().map { it.javaClass.simpleName }

    /** Runs until the nav destination is [id]. */
    fun waitForDestination(id: Int) =
        waitFor("destination ${context.resources.getResourceEntryName(id)}") { destination == id }

    fun close() {
        if (::controller.isInitialized) runCatching { controller.pause().stop().destroy() }
        fields.forEach { System.clearProperty("scanandpay.env.$it") }
        System.clearProperty("scanandpay.env.googleAuthBaseUrl")
        System.clearProperty("firestore.data")
    }

    companion object {
        private val shared: Backend by lazy { Backend.start(0) }

        /** Personal numbers of users.json: a member, a shopper without membership, a member under 18. */
        const val MEMBER = "199001012385"
        const val NOT_MEMBER = "197803152383"
        const val UNDER_AGE = "201006152423"
    }
}
