/*
 * Standalone screen that builds its own Dagger component from the passed module options. It starts
 * external logging with the chosen environment and the app's package info, then shows a popup for
 * sending an error report.
 */
package se.meldenia.scanandpay.module

import android.content.pm.PackageInfo
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import se.meldenia.scanandpay.injection.component.DaggerScanAndPayComponent
import se.meldenia.scanandpay.injection.component.ScanAndPayComponent
import se.meldenia.scanandpay.injection.module.EnvironmentModule
import se.meldenia.scanandpay.injection.module.ScanAndPayModule
import se.meldenia.scanandpay.ui.common.SendErrorReportPopup
import se.meldenia.scanandpay.util.ExternalLogUtil

internal class SendErrorLogActivity : AppCompatActivity() {
    lateinit var scanAndPayComponent: ScanAndPayComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        // Missing extras fall back to default ModuleOptions, so the screen still starts without a
        // payload.
        val options = intent?.extras?.getParcelable<ModuleOptions>("module_options") ?: ModuleOptions()
        scanAndPayComponent = DaggerScanAndPayComponent.builder()
            .scanAndPayModule(ScanAndPayModule(this))
            .environmentModule(EnvironmentModule(options))
            .build()
        // Injection runs before super.onCreate, so injected fields are set before the base class
        // restores state.
        scanAndPayComponent.inject(this)
        super.onCreate(savedInstanceState)

        // Package info is optional: any lookup failure yields null, which is still passed to
        // logging.
        val packageInfo: PackageInfo? = try {
            packageManager.getPackageInfo(packageName, 0)
        } catch (ex: Exception) {
            null
        }

        ExternalLogUtil.exposeInitialize(this, options.getEnv(), packageInfo)

        // Show a dialog to send error report
        val popup = SendErrorReportPopup()
        popup.show(supportFragmentManager, null)
    }
}
