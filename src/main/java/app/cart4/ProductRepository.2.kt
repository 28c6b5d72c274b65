package app.cart4

import se.ixvalor.network.search.PersonalizationSearch
import io.reactivex.functions.Function3
import io.reactivex.Observable
import r7.i_2

class ProductRepository(
        private val externalPersonalizationSearchApiService: PersonalizationSearch,
        private val sessionRepository: SessionRepository
) {


    private data class EventDynamicYieldData(
            val dyIdCookie: String?,
            val dySessionCookie: String?,
            val dyHasActiveConsent: Boolean
    )


    private fun observeEventData(): Observable<EventDynamicYieldData> {
        /**
         * combineLatest emits only after all three session streams have emitted once, then again
         * whenever any one changes, so each downstream event call can repeat on every cookie or
         * consent change.
         */
        return Observable.combineLatest<i_2<String>, i_2<String>, Boolean, EventDynamicYieldData>(
                sessionRepository.observeDyIdCookie(),
                sessionRepository.observeDySessionCookie(),
                sessionRepository.observeDyHasActiveConsent(),
                Function3 { idCookie, sessionCookie, hasActiveConsent ->
                    EventDynamicYieldData(idCookie.b(), sessionCookie.b(), hasActiveConsent)
                })
    }

    fun postLoginEvent2(): Observable<Unit> {
        // flatMapSingle runs the calls concurrently, so responses may arrive out of order and an
        // error from any call ends the stream.
        return observeEventData()
                .flatMapSingle { (dyIdCookie, dySessionCookie, dyHasActiveConsent) ->
                    externalPersonalizationSearchApiService.postLoginEvent(dyIdCookie, dySessionCookie = dySessionCookie, dyHasActiveConsent = dyHasActiveConsent)
                            .map {/* Send no results*/ }
                }
    }

    fun postMobileAppEvent2(): Observable<Unit> {
        return observeEventData()
                .flatMapSingle { eventData ->
                    externalPersonalizationSearchApiService.postMobileAppUserEvent(
                            dyIdCookie = eventData.dyIdCookie,
                            dySessionCookie = eventData.dySessionCookie,
                            dyHasActiveConsent = eventData.dyHasActiveConsent)
                            .map {/* Send no results*/ }
                }
    }

    fun postSignupEvent2(): Observable<Unit> {
        return observeEventData()
                .flatMapSingle { eventData ->
                    externalPersonalizationSearchApiService.postSignupEvent(
                            dyIdCookie = eventData.dyIdCookie,
                            dySessionCookie = eventData.dySessionCookie,
                            dyHasActiveConsent = eventData.dyHasActiveConsent)
                            .map  {/* Send no results*/ }
                }
    }
}
