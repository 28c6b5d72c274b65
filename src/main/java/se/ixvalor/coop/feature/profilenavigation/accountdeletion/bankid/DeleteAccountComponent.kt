/*
 * Describes a component, built from the app component through its Builder, that injects
 * DeleteAccountWithBankIdFragment.
 */
package se.ixvalor.coop.feature.profilenavigation.accountdeletion.bankid

import app.di.AppComponent

interface DeleteAccountWithBankIdComponent {
    interface Builder {
        fun setCoopComponent(coopComponent: AppComponent): Builder
        fun build(): DeleteAccountWithBankIdComponent
    }

    fun inject(fragment: DeleteAccountWithBankIdFragment)
}
