/*
 * Runs barcode scanning: it injects its dependencies, gets the Scanner view model and applies the
 * scan mode from the intent, then on each start checks the camera permission and, once it is
 * granted, opens the camera fragment. Navigation uses ScanNavigation values, which createFragment
 * turns into the camera scanner or a product detail fragment, and both fragments report back
 * through the listener methods here. Closing the scanner opens the cart for a result, and an OK
 * from the cart finishes this activity with OK too. On denial a permission layout is shown, with a
 * button that opens the app's system settings.
 */
package se.ixvalor.coop.feature.scanning

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import injection.PresenterInjector
import app.core.BackPressHandler
import core.BaseNavigationActivity
import app.core.VibratorHelper
import app.core.CheckoutResult as ViewModelFactory
import app.binding.BarcodeScanningBinding
import logging.Logger
import app.product.CartItem
import app.scanning.ScanMode
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.cartnavigation.CartActivity
import se.ixvalor.coop.feature.productdetail.ProductDetailFragment
import se.ixvalor.coop.repositories.ProductGroupInfo
import app.ixradex.getAppComponent as getCoopComponent

class BarcodeScanningActivity : BaseNavigationActivity<ScanNavigation>(),
    CameraScannerFragment.ScannerFragmentListener, ProductDetailFragment.ProductDetailListener {

    private var bounceAnimation: Animation? = null

    lateinit var viewModelFactory: ViewModelFactory

    lateinit var navigator: VibratorHelper

    private lateinit var scannerViewModel: Scanner

    private var settingsOpened = false

    private lateinit var binding: BarcodeScanningBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come first because initViewModel reads the lateinit viewModelFactory.
        PresenterInjector.create(this) {
            ScanningComponentFactory.builder()
                .coopComponent(getCoopComponent())
                .build()
        }.inject(this)
        binding = BarcodeScanningBinding.inflate(layoutInflater)
        setContentView(binding.rootContainer)

        bounceAnimation = AnimationUtils
            .loadAnimation(this, R.anim.scanner_bounce)
            ?.apply{
                repeatCount = Animation.INFINITE
            }

        binding.permissionButton.setOnClickListener { openAppSettings(it) }

        initViewModel()
        // Must follow initViewModel because it calls scannerViewModel.
        readScanOptionFromIntent()
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start, so coming back from the system settings checks the permission
        // again.
        checkCameraPermission()
    }

    private fun initViewModel() {
        scannerViewModel = ViewModelProvider(this, viewModelFactory).get(Scanner::class.java)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item!!.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        try {
            // Only fragments that implement BackPressHandler and return false cause a pop; other
            // fragments give null and are skipped, so the stack stays as it is when none match.
            if (supportFragmentManager.backStackEntryCount > 1) {
                // Pop the back stack at the first visible fragment that did not handle the back press itself.
                supportFragmentManager.fragments
                    .filter { it.isVisible }
                    .firstOrNull { fragment -> (fragment as? BackPressHandler)?.onBackPressed() == false }
                    ?.let { supportFragmentManager.popBackStack() }
            } else {
                super.onBackPressed()
            }
        } catch (e: Exception) {
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty grantResults array, which is what an interrupted request returns, counts as
            // a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                binding.layoutPermission.visibility = View.GONE
                showScanner()
            } else {
                binding.layoutPermission.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Stops repeated starts and permission results from opening the camera screen more than once
     * during this instance's life.
     */
    private var initialScreenShown: Boolean = false

    private fun showScanner() {
        if (initialScreenShown) {
            return
        }

        openInitialScreen()
        initialScreenShown = true
    }

    private fun openAppSettings(view: View?) {
        try {
            val packageName = packageName
            val intent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", packageName, null)
                data = uri
            }
            startActivity(intent)
            // Set only after startActivity succeeds; while it is true, checkCameraPermission stops
            // requesting the permission again.
            settingsOpened = true
        } catch (ignore: Exception) {
            Logger.warning("failed to open app settings")
        }
    }

    private fun checkCameraPermission() {
        val permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        if (permissionState == PackageManager.PERMISSION_DENIED) {
            // The scanner is reset on each start without permission, even when no new request
            // follows.
            scannerViewModel.resetScanner()
            if (!settingsOpened) {
                requestCameraPermission()
            }
        } else {
            binding.layoutPermission.visibility = View.GONE
            showScanner()
        }
    }

    private fun requestCameraPermission() {
        ActivityCompat.requestPermissions(this, arrayOf<String>(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
    }

    override fun onNavigateBack() {
        navigateBack(null)
    }

    override fun onProductAction(product: CartItem, fromGroup: ProductGroupInfo) {
        // A null EAN becomes an empty string, because ProductDetail needs a non-null value.
        navigateTo(ScanNavigation.ProductDetail(product.ean.orEmpty()))
    }

    override fun onProductUrlClicked(productEan: String) {
        navigateTo(ScanNavigation.ProductDetail(productEan = productEan))
    }

    override fun onCloseRequested() {
        startActivityForResult(CartActivity.createIntent(this), CART_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the cart's OK result on to whoever started this activity, then closes the
        // scanner.
        if (requestCode == CART_REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun createFragment(navigation: ScanNavigation): Fragment {
        // The when has no else branch, so every new ScanNavigation subtype needs a branch here.
        return when (navigation) {
            is ScanNavigation.Camera -> CameraScannerFragment.newInstance(navigation.selectedShoppingList)
            is ScanNavigation.ProductDetail ->
                ProductDetailFragment.newInstanceForEan(navigation.productEan, null)
        }
    }

    override fun Fragment.attachListener() {
        // Only the two known fragment types get this activity as their listener; any other
        // fragment gets none.
        if (this is CameraScannerFragment) {
            this.setListener(this@BarcodeScanningActivity)
        } else if (this is ProductDetailFragment) {
            this.setListener(this@BarcodeScanningActivity)
        }
    }

    private fun hasScanFragment(): Boolean {
        return fragmentManager().fragments.any { it is CameraScannerFragment }
    }

    private fun openInitialScreen() {
        // After the activity is recreated, initialScreenShown is false again while the restored
        // camera fragment is still present, so this check stops a second one from being added.
        if (hasScanFragment()) return

        // Without the extra, getIntExtra returns -1, so Camera gets -1 and not its default of 0;
        // for example, createIntent called without shoppingListId leads here to Camera(-1).
        val selectedShoppingList = intent?.getIntExtra(SELECTED_SHOPPING_LIST, -1)
        navigateTo(ScanNavigation.Camera(selectedShoppingList))
    }

    companion object ScanIntentFactory {

        private const val REQUEST_CAMERA_PERMISSION: Int = 23

        private const val CART_REQUEST_CODE: Int = 51

        const val SCAN_OPTION: String = "scan_option"
        const val SELECTED_SHOPPING_LIST: String = "selected_shopping_list"

        /**
         * The scan mode is stored as its toString text, and readScanOptionFromIntent passes that
         * text unchanged to setScanModeFromName.
         */
        fun createIntent(
            context: Context,
            scanOptionType: ScanMode,
            shoppingListId: Int? = null
        ): Intent {
            return Intent(context, BarcodeScanningActivity::class.java).apply {
                putExtra(SCAN_OPTION, scanOptionType.toString())
                shoppingListId?.let { putExtra(SELECTED_SHOPPING_LIST, it) }
            }
        }
    }

    private fun readScanOptionFromIntent() {
        intent?.let { intent ->
            if (!intent.hasExtra(SCAN_OPTION)) return
            val scanOption = intent.getStringExtra(SCAN_OPTION)

            scannerViewModel.setScanModeFromName(scanOption)
        }
    }

}
