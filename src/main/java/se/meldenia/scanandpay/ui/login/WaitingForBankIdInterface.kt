/*
 * Defines the callbacks through which the BankID waiting screen asks its host to cancel the login
 * or to open BankID by hand.
 */
package se.meldenia.scanandpay.ui.login

interface WaitingForBankIdInterface {
    fun cancelLogin()
    fun manuallyLaunchBankId()
}
