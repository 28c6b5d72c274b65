package se.ixvalor.coop.feature.profilenavigation.accountdeletion.bankid

import app.di.AppComponent

/**
 * Injection component for DeleteAccountWithBankIdFragment, built from the app component.
 */
interface DeleteAccountComponent {
    interface Builder {
        fun setCoopComponent(coopComponent: AppComponent): Builder
        fun build(): DeleteAccountComponent
    }

    fun inject(fragment: DeleteAccountWithBankIdFragment)
}
