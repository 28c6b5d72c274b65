/*
 * On start, combines the user summary and the engagement flag into a list of member card items and
 * pushes each list to the view until stop.
 */
package app.cart.injection

import optional.Optional
import app.cache.ErrorReporter
import app.externalstore.UserSummary
import mvp.BasePresenter
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import se.ixvalor.coop.feature.profilenavigation.membercard.MemberCardItem
import timber.log.Timber

class MembercardPresenter(model: MembercardModel) : BasePresenter<MembercardView, MembercardModel>(model), MembercardScreen {

    override fun onStart() {
        super.onStart()
        // combineLatest emits only after both streams have produced a value, then again whenever
        // either changes; a LoadingItem list goes out first, and an upstream error is logged,
        // reported and turned into a single ErrorItem list that ends the stream.
        Observable.combineLatest(model.observeUserSummary(), model.observeHasEngagement(),
                BiFunction<Optional<UserSummary>, Boolean, List<MemberCardItem>> { summary, hasEngagement ->
                    val userSummary = summary.value
                    val medmeraId = userSummary?.medmeraId
                    // A card needs both a summary and its medmeraId; if either is null the view
                    // gets a single ErrorItem, and the card shows only the first consumer society
                    // membership.
                    if (userSummary != null && medmeraId != null) listOf(MemberCardItem.CardItem(
                            firstName = userSummary.firstName,
                            lastName = userSummary.lastName,
                            medMeraId = medmeraId.toInt(),
                            consumerSocietyText = userSummary.consumerSocietyMemberships.firstOrNull(),
                            isBankMember = hasEngagement))
                    else listOf(MemberCardItem.ErrorItem)
                })
                .startWith(listOf<MemberCardItem>(MemberCardItem.LoadingItem))
                .doOnError { e -> Timber.e(e, "Error observing user"); ErrorReporter.report(e) }
                .onErrorReturnItem(listOf(MemberCardItem.ErrorItem))
                .subscribe({ t: List<MemberCardItem> ->
                    view.showMembercards(t)
                }, { e -> Timber.e(e, "Error observing user"); ErrorReporter.report(e) })
                .disposeOnStop()
    }
}
