/*
 * Turns the model's user summary stream into a list of sharing info rows and shows them in the
 * view. The subscription starts in onStart and is registered with disposeOnStop, so it is disposed
 * when the presenter stops. A Loading result gives one Loading row, while a Failure or an absent
 * summary gives one Spacer. An error thrown during mapping is reported, then replaced by a single
 * Spacer list, after which the stream completes.
 */
package app.sharing

import app.cache.ErrorReporter
import app.cache.Result2
import logging.Logger
import mvp.BasePresenter
import app.util2.nullIfEmpty
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.shoppinglist.shoppinglistsharinginfo.SharingInfoItem

class SharingInfoPresenterImpl(model: SharingInfoModel) : BasePresenter<SharingInfoView, SharingInfoModel>(model), SharingInfoPresenter {

    override fun onStart() {
        super.onStart()
        disposeOnStop(
            model.observeUserSummary()
                .map { userSummaryResult ->
                    val list = arrayListOf<SharingInfoItem>()

                    // The let block always returns a non-null value, so the Spacer fallback runs
                    // only when the Success value or its Optional content is null.
                    when (userSummaryResult) {
                        is Result2.Success -> userSummaryResult.value?.value
                            ?.let {
                                // A Progress row leads the list whenever a summary is present.
                                list.add(SharingInfoItem.Progress)
                                // A non-null medmeraId marks the list as shared; without one the
                                // rows are the not-shared description, a Divider and a Footer.
                                if (it.medmeraId != null) {
                                    list.add(SharingInfoItem.Description(R.string.shopping_list_share_list_shared_description))
                                    list.add(SharingInfoItem.SectionHeader(R.string.shopping_list_shared_with_title))
                                    // Example: two members give five rows (Progress, Description,
                                    // SectionHeader, then one account row each); if
                                    // householdMembers is null or nullIfEmpty yields null, run
                                    // adds a single row with the user's fullName instead.
                                    it.householdMembers?.nullIfEmpty()?.forEach {
                                        list.add(SharingInfoItem.SharedAccountItem(it))
                                    }
                                        ?: run {
                                            list.add(SharingInfoItem.SharedAccountItem(it.fullName))
                                        }
                                } else {
                                    list.add(SharingInfoItem.Description(R.string.shopping_list_share_list_not_shared_description))
                                    list.add(SharingInfoItem.Divider)
                                    list.add(SharingInfoItem.Footer)
                                }
                            } ?: list.add(SharingInfoItem.Spacer)
                        is Result2.Loading -> list.add(SharingInfoItem.Loading)
                        is Result2.Failure -> list.add(SharingInfoItem.Spacer)
                    }
                    // Copies into a read-only list before it is handed to the view.
                    list.toList()
                }
                .doOnError(MapErrorLogger)
                .onErrorReturnItem(listOf(SharingInfoItem.Spacer))
                .subscribe({ view.showItems(it) }, SubscribeErrorLogger)
        )
    }

    /**
     * Runs through doOnError before onErrorReturnItem swaps the failure for a single Spacer list.
     */
    private object MapErrorLogger : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            ErrorReporter.report(e)
            Logger.log2.e(e, "Error in shopping list sharing info flow")
        }
    }

    /**
     * Handles errors that reach subscribe, using the same report-then-log steps as MapErrorLogger.
     */
    private object SubscribeErrorLogger : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            ErrorReporter.report(e)
            Logger.log2.e(e, "Error in shopping list sharing info flow")
        }
    }
}
