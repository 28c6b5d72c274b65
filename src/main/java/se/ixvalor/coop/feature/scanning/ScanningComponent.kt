/*
 * Dagger component that depends on AppComponent and injects the barcode scanning activity and the
 * camera fragment; its builder needs AppComponent before build is called.
 */
package se.ixvalor.coop.feature.scanning

import app.di.AppComponent
import dagger.Component

@Component(dependencies = arrayOf(AppComponent::class))
interface ScanningComponent {

    @Component.Builder
    interface ScanningComponentBuilder {
        fun coopComponent(coopComponent: AppComponent): ScanningComponentBuilder
        fun build(): ScanningComponent
    }

    fun inject(activity: BarcodeScanningActivity)
    fun inject(fragment: CameraScannerFragment)
}
