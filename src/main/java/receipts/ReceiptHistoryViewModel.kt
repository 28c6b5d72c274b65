/*
 * Builds the digital receipt history address and tells the screen when a fresh access token is
 * ready. loadReceiptHistoryUrl refreshes the token on the IO scheduler and posts to
 * receiptHistoryUrl on the main thread. The posted value differs for success and failure.
 */
package receipts

import api.environment.EnvironmentType
import app.cart4.AccountRepository2
import app.core.BaseViewModel
import app.core.SingleEventLiveData
import app.di.context.AppPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReceiptHistoryViewModel(
    private val coopPreferences: AppPreferences,
    private val identityServerRepository: AccountRepository2
) : BaseViewModel() {
    /**
     * A single-event LiveData, so each posted value reaches observers as one event.
     */
    val receiptHistoryUrl = SingleEventLiveData<String>()

    private fun postReceiptHistoryUrl() {
        receiptHistoryUrl.postValue(coopPreferences.identityAccessToken)
    }

    /**
     * Uses the production host only when the stored environment type equals PROD's name, and the
     * development host otherwise.
     */
    private val baseUrl: String
        get() =
            if (coopPreferences.environmentType == EnvironmentType.PROD.name)
                "https://digital-receipts.production.example"
            else
                "https://digital-receipts.development.example"

    fun buildReceiptHistoryUrl(): String {
        // The token is read from preferences when the method is called, so call it after a refresh
        // has finished to get the new token.
        val accessToken = coopPreferences.identityAccessToken
        return "$baseUrl/digital-receipt-history?accessToken=$accessToken"
    }

    fun loadReceiptHistoryUrl() {
        identityServerRepository
            .refreshAccessTokenCompletable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ postReceiptHistoryUrl() }, { receiptHistoryUrl.postValue("") })
    }
}
