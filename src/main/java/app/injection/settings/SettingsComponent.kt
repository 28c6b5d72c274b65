package app.injection.settings

import storefront.StorefrontFragment

/** Injects the storefront screen (DaggerSettingsComponent builds it). */
interface SettingsComponent {

    fun injectMembers(fragment: StorefrontFragment)

    fun inject(fragment: StorefrontFragment)
}
